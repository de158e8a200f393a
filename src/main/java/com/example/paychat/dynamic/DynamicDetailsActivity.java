/*
 * Shows a single post with its photos and a paged comment list, and lets the user like the post
 * and send comments or replies. onCreate reads the post from the intent, binds the header and
 * photo grid, and wires the like, reply-target and send handlers, then loads the first comment
 * page. Likes are requested through the presenter, and the postDynamicLike view callback updates
 * the count locally. Comments are fetched and sent directly through Retrofit. The page counter is
 * shared state: refresh and a successful send reset it to 1, load-more increments it, and
 * getComments clears the list only on page 1.
 */
package com.example.paychat.dynamic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.R;
import com.example.paychat.adapter.Dynamic_Comment_Adapter;
import com.example.paychat.adapter.Dynamic_img_Adapter;
import com.example.paychat.bean.BaseBean;
import com.example.paychat.bean.Dynamic;
import com.example.paychat.bean.DynamicCommentBean;
import com.example.paychat.bean.GetPostPriceBean;
import com.example.paychat.bean.IsAllowVideoBean;
import com.example.paychat.dynamic.interfaces.IDynamicPresenter;
import com.example.paychat.dynamic.interfaces.IDynamicView;
import com.example.paychat.dynamic.presenter.DynamicPresenter;
import com.example.paychat.main.BaseActivity;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.util.DateFormatUtils;
import com.example.paychat.util.Service;
import com.example.paychat.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One post (extra "bean", a Dynamic) with its comments. Anyone may like it and comment; the
 * author may reply to a comment by tapping it. Any change sets RESULT_OK so the caller reloads.
 */
public class DynamicDetailsActivity extends BaseActivity implements IDynamicView {

    /**
     * The post being shown; it is changed in place on a like so the header can be redrawn without
     * a reload.
     */
    private Dynamic dynamic;
    private IDynamicPresenter dynamicPresenter;
    private SmartRefreshLayout refreshLayout;
    private View ivLike;
    private TextView tvLikeCount;
    private EditText etComment;
    /**
     * Backing list of the comment adapter. It is final so the adapter always holds the same
     * instance, which is cleared and refilled rather than replaced.
     */
    private final List<DynamicCommentBean.DataBean> list = new ArrayList<>();
    private Dynamic_Comment_Adapter adapter;
    /** The comment the author is replying to; null while writing a plain comment. */
    private DynamicCommentBean.DataBean replyTo;
    /**
     * 1-based page number of comments; the first request uses 1.
     */
    private int page = 1;
    /**
     * Page size sent with each request. A short page does not stop load-more; only an empty one
     * does.
     */
    private int pageItemCount = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_details);
        // Requires the extra "bean"; without it dynamic is null and the header binding below
        // throws a NullPointerException.
        dynamic = (Dynamic) getIntent().getSerializableExtra("bean");
        // Handed this activity, which implements IDynamicView, so the presenter can call the view
        // methods at the end of the class.
        dynamicPresenter = new DynamicPresenter(this);
        findViewById(R.id.back).setOnClickListener(v -> finish());

        // The "" + concatenation on the next lines turns a null nickname or title into the text
        // "null" rather than throwing.
        Utils.loadImage(this, dynamic.getPhoto(), findViewById(R.id.photo), 1);
        ((TextView) findViewById(R.id.name)).setText("" + dynamic.getNick_name());
        ((TextView) findViewById(R.id.time)).setText(DateFormatUtils.long2Str(dynamic.getCreate_time(), false));
        ((TextView) findViewById(R.id.text)).setText("" + dynamic.getAction_title());
        // action_photo is one comma-separated string of URLs. Skipping empty pieces means ",a,,b"
        // yields just a and b, and a null field leaves the grid empty.
        List<String> urls = new ArrayList<>();
        if (dynamic.getAction_photo() != null) {
            for (String s : dynamic.getAction_photo().split(",")) {
                if (!s.equals("")) {
                    urls.add(s);
                }
            }
        }
        RecyclerView rvImages = findViewById(R.id.rv_images);
        // Three images per row.
        rvImages.setLayoutManager(new GridLayoutManager(this, 3));
        rvImages.setAdapter(new Dynamic_img_Adapter(R.layout.item_dynameic_img, urls));

        ivLike = findViewById(R.id.islike);
        tvLikeCount = findViewById(R.id.ll_text_2);
        // Draws the like icon and count from the post before any tap.
        showLike();
        // Each tap only sends the request; the local count changes in postDynamicLike, not here.
        findViewById(R.id.ll_btn_2).setOnClickListener(v ->
                dynamicPresenter.postDynamicLike(this, Utils.getUserId(this), "" + dynamic.getAction_id()));

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new Dynamic_Comment_Adapter(R.layout.item_dynamic_comment, list, dynamic.getPhoto());
        // A tap stores the tapped comment as replyTo and puts its author's name in the hint, so
        // the next send goes out as a reply to that comment.
        adapter.setOnItemClickListener((a, view, position) -> {
            // Only the author of the post may reply to its comments.
            if (Utils.getUserId(this).equals("" + dynamic.getCustomer_id())) {
                // position indexes list directly, which is the adapter's own data, so the two stay
                // aligned.
                replyTo = list.get(position);
                etComment.setHint(getResources().getString(R.string.reply_to_) + list.get(position).getNick_name());
                etComment.requestFocus();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Pull-to-refresh restarts at page 1, so getComments clears the list before adding.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 1;
            getComments();
        });
        // Load-more advances the page before fetching, and the new page is appended.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            page++;
            getComments();
        });

        // etComment is assigned after the item click listener is set; that listener only reads it
        // later, when a tap happens.
        etComment = findViewById(R.id.et_comment);
        findViewById(R.id.tv_send).setOnClickListener(v -> send());
        // Initial load, with page still 1.
        getComments();
    }

    private void showLike() {
        // is_praise 0 selects the first icon and any other value selects the second.
        ivLike.setBackgroundResource(dynamic.getIs_praise() == 0 ? R.mipmap.dt2 : R.mipmap.dt2_2);
        tvLikeCount.setText("" + dynamic.getPraise_cnt());
    }

    /**
     * Fetches the current page of comments for this post and merges it into list: page 1 replaces
     * the list, and later pages append to it.
     */
    private void getComments() {
        BaseApplication.retrofit.create(Service.class)
                .getDynamic_Comment(Utils.getUserId(this), page, pageItemCount, "" + dynamic.getAction_id())
                .enqueue(new Callback<DynamicCommentBean>() {
                    @Override
                    public void onResponse(Call<DynamicCommentBean> call, Response<DynamicCommentBean> response) {
                        // Both spinners are stopped on every response, since the same method
                        // serves refresh and load-more.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // HTTP errors and empty bodies show the transport message and leave the
                        // list unchanged.
                        if (response.code() != 200 || response.body() == null) {
                            Toast.makeText(DynamicDetailsActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Any body code other than 0 shows the body's message and merges nothing.
                        if (response.body().getCode() != 0) {
                            Toast.makeText(DynamicDetailsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Clearing only after a good response keeps the old comments on screen
                        // when a refresh fails.
                        if (page == 1) {
                            list.clear();
                        }
                        List<DynamicCommentBean.DataBean> data = response.body().getData();
                        // An empty or null page ends paging by switching the footer to
                        // no-more-data. For example, if the server returns 10, 10 and 3 items, the
                        // 3-item page still appends, and load-more stops only when page 4 comes
                        // back empty. An empty page 1 leaves the list cleared.
                        if (data == null || data.isEmpty()) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            list.addAll(data);
                        }
                        // A full adapter refresh covers both the clear and the append.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<DynamicCommentBean> call, Throwable t) {
                        // On a network failure only the spinners stop; this handler leaves list
                        // and page untouched.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        Utils.requestFailToast(DynamicDetailsActivity.this);
                    }
                });
    }

    /**
     * Sends the input as a reply to replyTo when one is chosen, else as a new comment.
     */
    private void send() {
        // Trimmed so whitespace-only input counts as empty and sends nothing.
        String content = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        Service service = BaseApplication.retrofit.create(Service.class);
        // replyTo picks the endpoint. Null posts a new comment on this post; otherwise the reply
        // is keyed only by the chosen comment's id.
        Call<BaseBean> call = replyTo == null
                ? service.post_comment(Utils.getUserId(this), "" + dynamic.getAction_id(), content)
                : service.post_comment_reply(replyTo.getComment_id(), content);
        // The loading overlay is shown before enqueue, and each callback path dismisses it.
        showLoading();
        call.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                dismissLoading();
                if (response.code() != 200 || response.body() == null) {
                    Toast.makeText(DynamicDetailsActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The server's message is shown whether or not the code signals success.
                Toast.makeText(DynamicDetailsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                // On code 0 the input, hint and reply target are reset so the next send is a plain
                // comment.
                if (response.body().getCode() == 0) {
                    etComment.setText("");
                    etComment.setHint(R.string.dynamic_comment_hint);
                    replyTo = null;
                    setResult(RESULT_OK);
                    // page resets before getComments so the list is cleared and refetched from the
                    // top, making the new entry appear instead of being appended to old pages.
                    page = 1;
                    getComments();
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                dismissLoading();
                Utils.requestFailToast(DynamicDetailsActivity.this);
            }
        });
    }

    /**
     * View callback for a like: it bumps the local count by one and marks the post liked instead
     * of refetching it. For example, praise_cnt 4 with is_praise 0 becomes 5 with is_praise 1, and
     * showLike swaps the icon.
     */
    @Override
    public void postDynamicLike() {
        dynamic.setPraise_cnt(dynamic.getPraise_cnt() + 1);
        dynamic.setIs_praise(1);
        showLike();
        setResult(RESULT_OK);
        Toast.makeText(this, getResources().getString(R.string.nice_success), Toast.LENGTH_SHORT).show();
    }

    /**
     * The list, price and video-permission callbacks of IDynamicView are not used on this screen
     * and are left empty.
     */
    @Override
    public void getDynamicList(List<Dynamic> dynamicList) {
    }

    @Override
    public void getPostPrice(GetPostPriceBean getPostPriceBean) {
    }

    @Override
    public void isAllowVideo(IsAllowVideoBean isAllowVideoBean) {
    }
}
