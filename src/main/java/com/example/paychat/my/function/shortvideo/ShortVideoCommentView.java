/*
 * Shows one short video's comments in a paged list inside an existing view tree, and lets the user
 * post a comment or like one. The constructor binds the annotated views from the parent view, and
 * then initView sets up the send key, the adapter's like callback and pull-to-refresh with
 * load-more, and fetches the first page. The fields page and data are the shared state: getData
 * appends each fetched page to data, refreshData resets both before fetching, and load-more raises
 * page first. Every request is queued with Retrofit, and every failure is shown as a Toast.
 */
package com.example.paychat.my.function.shortvideo;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.paychat.R;
import com.example.paychat.adapter.ShortVideoCommentAdapter;
import com.example.paychat.bean.BaseBean;
import com.example.paychat.bean.DoLlike;
import com.example.paychat.bean.FetchShortVideoCommentList;
import com.example.paychat.bean.HandlerShortVideo;
import com.example.paychat.bean.ShortVideoComment;
import com.example.paychat.bean.ShortVideoDetail;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.util.Service;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShortVideoCommentView {
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.sl_refresh)
    SmartRefreshLayout slRefresh;
    @BindView(R.id.et_input_comment)
    EditText etInputComment;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * Page number sent to the server, starting at 1; refreshData resets it to 1, and the failure
     * paths in getData lower it again only when it is above 1.
     */
    private int page = 1;
    /**
     * Number of comments asked for per request; it is never changed.
     */
    private int pageSize = 10;
    private String videoId;
    private ShortVideoDetail shortVideo;
    private ShortVideoCommentAdapter shortVideoCommentAdapter;
    /**
     * Comments in the order they were fetched; every change to it is followed by
     * notifyDataSetChanged on the adapter built from it.
     */
    private List<ShortVideoComment> data;
    private Context context;
    /**
     * The views must be bound before initView runs, because initView uses them at once; the parent
     * must hold all five ids, or binding fails.
     */
    public ShortVideoCommentView(Context context, View parent, String videoId, ShortVideoDetail shortVideo) {
        this.context = context;
        this.videoId = videoId;
        this.shortVideo = shortVideo;
        ButterKnife.bind(this, parent);
        initView();
    }

    /**
     * This class sets no click listener on the close button; its owner reaches the button through
     * this getter.
     */
    public ImageView getIvClose() {
        return ivClose;
    }

    private void initView() {
        // The count comes from the detail passed in, joined to a string resource, for example 5
        // becomes "5" followed by the suffix; it is set only here, so it is not refreshed after a
        // comment is posted.
        tvCommentNum.setText(shortVideo.getCommentCnt() + getContext().getResources().getString(R.string.comment_num_));
        etInputComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action with non-empty text posts a comment; text made only of
                // spaces still counts as non-empty, and returning true consumes every editor
                // action, even when nothing is sent.
                if (!TextUtils.isEmpty(v.getText().toString())&&actionId==EditorInfo.IME_ACTION_SEND){
                    sendComment();
                }
                return true;
            }
        });

        data = new ArrayList<>();
        shortVideoCommentAdapter = new ShortVideoCommentAdapter(getContext(), data);
        shortVideoCommentAdapter.setCallbackListener(new CallbackListener<HandlerShortVideo>() {
            @Override
            public void onSuccess(HandlerShortVideo handlerShortVideo) {
                // Type 0 is a like on the comment at getPos(); all other types are ignored.
                if (handlerShortVideo.getType()==0) {//点赞
                    likeShortVideoComment(handlerShortVideo.getPos());
                }
            }

            @Override
            public void onFail(Object t) {

            }
        });
        rvComment.setAdapter(shortVideoCommentAdapter);
        rvComment.setLayoutManager(new LinearLayoutManager(getContext()));


        slRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
        slRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        slRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData(refreshLayout);
            }
        });
        slRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request and put back if the request fails.
                page++;
                getData(refreshLayout);
            }
        });
        // The first load passes no layout, so no loading indicator is finished, and page stays at
        // 1 whatever the result.
        getData(null);
    }

    /**
     * The list is emptied before the request, so it shows nothing until page 1 arrives;
     * pull-to-refresh calls this with its layout, and a posted comment calls it with null.
     */
    private void refreshData(RefreshLayout refreshLayout) {
        page = 1;
        data.clear();
        shortVideoCommentAdapter.notifyDataSetChanged();
        getData(refreshLayout);
    }

    private void getData(RefreshLayout refreshlayout) {
        // Fetches page number page of size pageSize for this video; the same callback serves the
        // first load, refresh and load-more, and tells them apart only by whether refreshlayout is
        // null.
        BaseApplication.retrofit.create(Service.class).fetchShortVideoCommentList(videoId, page, pageSize).enqueue(new Callback<FetchShortVideoCommentList>() {
            @Override
            public void onResponse(Call<FetchShortVideoCommentList> call, Response<FetchShortVideoCommentList> response) {
                // A status other than 200 shows the message from the response body, or the request
                // failure text when it has none.
                if (response.code() != 200) {
                    Toast.makeText(getContext(), response.body() == null ? getContext().getResources().getString(R.string.request_fail) : response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    if (refreshlayout!=null) {
                        // A failed page is asked for again by the next load-more.
                        if (page > 1) {
                            page--;
                        }
                        refreshlayout.finishLoadMore();
                        refreshlayout.finishRefresh();
                    }
                } else {
                    // Code 0 in the body means success; any other code ends paging.
                    if (response.body().getCode() == 0) {
                        if (refreshlayout!=null) {
                            refreshlayout.finishLoadMore();
                            refreshlayout.finishRefresh();
                        }
                        // Appends the page to the end of the list; after refreshData the list was
                        // emptied first, so it then holds only page 1.
                        data.addAll(response.body().getData());
                        shortVideoCommentAdapter.notifyDataSetChanged();
                    } else {
                        if (refreshlayout!=null) {
                            // A non-zero code marks the footer as having no more data and leaves
                            // page at its raised value.
                            refreshlayout.finishLoadMoreWithNoMoreData();
                        }
                        Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<FetchShortVideoCommentList> call, Throwable t) {
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.request_fail), Toast.LENGTH_SHORT).show();
                if (refreshlayout!=null) {
                    // A failed page is asked for again by the next load-more.
                    if (page > 1) {
                        page--;
                    }
                    refreshlayout.finishLoadMore();
                    refreshlayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Posts the current input text for this video; only a 200 status with code 0 reloads the list
     * and empties the input.
     */
    private void sendComment() {
        BaseApplication.retrofit.create(Service.class).commentShortVideo(videoId, etInputComment.getText().toString()).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.code() != 200) {
                    Toast.makeText(getContext(), response.body() == null ? getContext().getResources().getString(R.string.request_fail) : response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    if (response.body().getCode() == 0) {
                       // Reloads from page 1 with no layout, so the new comment appears once the
                       // fresh first page arrives.
                       refreshData(null);
                       etInputComment.setText("");
                    } else {
                        Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.request_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * pos indexes data; the comment id is sent as a string by joining it to an empty string.
     */
    private void likeShortVideoComment(int pos) {
        BaseApplication.retrofit.create(Service.class).likeShortVideoComment(""+data.get(pos).getCommentId()).enqueue(new Callback<DoLlike>() {
            @Override
            public void onResponse(Call<DoLlike> call, Response<DoLlike> response) {
                if (response.code() != 200) {
                    Toast.makeText(getContext(), response.body() == null ? getContext().getResources().getString(R.string.request_fail) : response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    if (response.body().getCode() == 0) {
                        ShortVideoComment shortVideoComment = data.get(pos);
                        // The server's like status replaces the local one, and the count is then
                        // moved to match it.
                        shortVideoComment.setLikeStatus(response.body().getData().getLikeStatus());
                        // Status 0 means not liked and subtracts one; any other value adds one,
                        // for example a count of 3 becomes 4 on status 1 and 2 on status 0.
                        int likeCnt = shortVideoComment.getLikeCnt() + (shortVideoComment.getLikeStatus()==0?-1:1);
                        shortVideoComment.setLikeCnt(likeCnt);
                        shortVideoCommentAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<DoLlike> call, Throwable t) {
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.request_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * The context given to the constructor, used for toasts, resources, the adapter and the layout
     * manager.
     */
    public Context getContext() {
        return context;
    }
}
