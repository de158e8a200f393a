/*
 * Shows one user's short videos as a paged vertical list and lets the viewer delete, buy or watch
 * them, or add new ones when the list is their own. initView reads the owner id from the
 * arguments, builds the adapter and the upload-method listener, then loads page one through
 * getData. refreshData and loadMoreData are driven by an outside RefreshLayout and share the page
 * counter and the data list with getData, which appends each page it receives. Delete and buy go
 * through the server and, on success, reload from page one. Each network callback returns early
 * once the fragment has no activity.
 */
package com.example.paychat.my.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.paychat.R;
import com.example.paychat.adapter.ShortVideoAdapter;
import com.example.paychat.bean.BaseBean;
import com.example.paychat.bean.FetchPrice;
import com.example.paychat.bean.FetchShortVideoList;
import com.example.paychat.bean.HandlerShortVideo;
import com.example.paychat.bean.ShortVideo;
import com.example.paychat.homepage.LazyLoadBaseFragment;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.my.function.shortvideo.ShortVideoRecordActivity;
import com.example.paychat.my.function.shortvideo.ShortVideoViewActivity;
import com.example.paychat.my.function.shortvideo.UploadShortVideoActivity;
import com.example.paychat.util.ProjectConfig;
import com.example.paychat.util.Service;
import com.example.paychat.util.Utils;
import com.example.zhouwei.library.CustomPopWindow;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserShortVideoFragment extends LazyLoadBaseFragment {

    @BindView(R.id.ll_load_instant_music_video)
    LinearLayout llLoadInstantMusicVideo;
    @BindView(R.id.rv_private_photos)
    RecyclerView rvPrivatePhotos;
    @BindView(R.id.tv_divider)
    TextView tvDivider;
    /**
     * Id of the user whose videos are listed; it is sent with each list request and compared with
     * the signed-in user's id to decide whether the upload controls show.
     */
    private String wopcustomerId;
    /**
     * Page to request next, starting at 1; loadMoreData raises it before the call, and failures
     * put it back but never below 1.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Rows shown by the adapter; getData only appends to it, so refreshData clears it before
     * reloading, and each change is followed by notifyDataSetChanged.
     */
    private List<ShortVideo> data;
    private ShortVideoAdapter shortVideoAdapter;
    /**
     * Replaced on every showUploadShortVideoMethod call and null until the first one, which is why
     * closeMethodWindow checks it.
     */
    private CustomPopWindow uploadShortVideoMethodPopWindow;
    private View.OnClickListener uploadShortVideoMethodListener;

    /**
     * Stores the id both in the field and in the arguments, because initView reads it back from
     * the arguments; a fragment rebuilt by the system with the no-argument constructor has only
     * those.
     */
    public UserShortVideoFragment(String id) {
        this.wopcustomerId = id;
        Bundle args = new Bundle();
        args.putString("wopcustomerId", id);
        setArguments(args);
    }

    /** The system recreates the tab with this one; the id comes back from the arguments. */
    public UserShortVideoFragment() {
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_user_short_video;
    }

    @Override
    protected void initView(View v) {
        ButterKnife.bind(this, v);
        // Overwrites the field with the argument copy, so both constructors end with the same id.
        wopcustomerId = getArguments().getString("wopcustomerId");
        // The upload row and its divider appear only on the signed-in user's own list.
        llLoadInstantMusicVideo.setVisibility(Utils.getUserId(getActivity()).equals(wopcustomerId) ? View.VISIBLE : View.GONE);
        tvDivider.setVisibility(Utils.getUserId(getActivity()).equals(wopcustomerId) ? View.VISIBLE : View.GONE);
        data = new ArrayList<>();
        shortVideoAdapter = new ShortVideoAdapter(getActivity(), data, wopcustomerId);
        shortVideoAdapter.setCallbackListener(new CallbackListener<HandlerShortVideo>() {
            @Override
            public void onSuccess(HandlerShortVideo handlerInstantMusicVideo) {
                // The adapter reports a row position and an action type: 1 asks to confirm a
                // delete, and 2 opens or buys the video.
                ShortVideo shortVideo = data.get(handlerInstantMusicVideo.getPos());
                switch (handlerInstantMusicVideo.getType()) {
                    case 1:
                        Utils.showFriendlyReminderDialog(getActivity(), getResources().getString(R.string.warm_prompt_), getResources().getString(R.string.delete_instant_music_video_hint), "", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteShortVideo(shortVideo);
                            }
                        }, "", null);
                        break;
                    case 2:
                        // 0 means the viewer may not watch yet, so the price is fetched and a
                        // purchase is offered; 1 opens the player; any other value does nothing.
                        switch (shortVideo.getAllowViewing()) {
                            case 0:
                                Utils.fetchPrice(getContext(), 8, new CallbackListener<FetchPrice>() {
                                    @Override
                                    public void onSuccess(FetchPrice fetchPrice) {
                                        // The user may have left the page meanwhile: nothing is shown then.
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        // Each underscore in the hint text is replaced by the
                                        // fetched price before the dialog shows; confirming starts
                                        // the purchase with the video id turned into text.
                                        Utils.showFriendlyReminderDialog(getContext(), "", getContext().getResources().getString(R.string.private_photo_hint_2).replaceAll("_", fetchPrice.getData()), "", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                buyShortVideo(shortVideo.getVideoId() + "");
                                            }
                                        }, "", null);
                                    }

                                    @Override
                                    public void onFail(Object o) {

                                    }
                                });
                                break;
                            case 1:
                                Intent intent = new Intent(getActivity(), ShortVideoViewActivity.class);
                                // The player receives the whole ShortVideo as a JSON string under
                                // the key data.
                                intent.putExtra("data", Utils.getGson().toJson(shortVideo));
                                startActivity(intent);
                                break;
                        }
                        break;
                }

            }

            @Override
            public void onFail(Object msg) {

            }

        });
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        // The divider drawable depends on the project variant that ProjectConfig reports.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), ProjectConfig.isTaiWanProject()?R.drawable.shape_divider_tw:R.drawable.shape_divider));
        rvPrivatePhotos.addItemDecoration(dividerItemDecoration);
        rvPrivatePhotos.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPrivatePhotos.setAdapter(shortVideoAdapter);
        
        uploadShortVideoMethodListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                switch (v.getId()) {
                    case R.id.btn_from_myself:
                        intent = new Intent(getActivity(), ShortVideoRecordActivity.class);
                        // Started from the host activity, so the result for request code 1004 goes
                        // to the activity's onActivityResult rather than to this fragment.
                        getActivity().startActivityForResult(intent, 1004);
                        closeMethodWindow();
                        break;
                    case R.id.btn_from_album:
                        intent = new Intent(getActivity(), UploadShortVideoActivity.class);
                        getActivity().startActivityForResult(intent, 1004);
                        closeMethodWindow();
                        break;
                    case R.id.btn_cancel:
                        closeMethodWindow();
                        break;
                }
            }
        };

        // The first load passes no RefreshLayout, so no spinner is stopped.
        getData(null);
    }

    /**
     * Safe to call before any popup exists; it then does nothing.
     */
    private void closeMethodWindow() {
        if (uploadShortVideoMethodPopWindow != null) {
            uploadShortVideoMethodPopWindow.dissmiss();
        }
    }

    @OnClick(R.id.ll_load_instant_music_video)
    public void onClick(View view) {
        // Only the upload row is bound to this handler, and it opens the choice of recording or
        // picking a video.
        switch (view.getId()) {
            case R.id.ll_load_instant_music_video:
                showUploadShortVideoMethod(view);
                break;
        }
    }

    /**
     * Builds a fresh full-width popup on each call, shows it at the bottom of the anchor's window
     * and dims the rest of the screen to 0.6 alpha; its three buttons share
     * uploadShortVideoMethodListener, which closes the popup after any choice.
     */
    public void showUploadShortVideoMethod(View anchor) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.view_select_short_video_upload_method, null);
        contentView.findViewById(R.id.btn_from_myself).setOnClickListener(uploadShortVideoMethodListener);
        contentView.findViewById(R.id.btn_from_album).setOnClickListener(uploadShortVideoMethodListener);
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(uploadShortVideoMethodListener);
        uploadShortVideoMethodPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .enableBackgroundDark(true)
                .setAnimationStyle(R.style.Popupwindow)
                .setBgDarkAlpha(0.6f)
                .create().showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Resets to page 1 and empties the list before loading, so the reloaded page replaces the old
     * rows instead of adding to them; passing null, as delete and buy do, skips the spinner
     * handling.
     */
    public void refreshData(RefreshLayout refreshLayout) {
        page = 1;
        data.clear();
        shortVideoAdapter.notifyDataSetChanged();
        getData(refreshLayout);
    }

    /**
     * Advances the page before requesting; the result is appended to what is already loaded, and
     * a failed request puts the page back.
     */
    public void loadMoreData(RefreshLayout refreshLayout) {
        page++;
        getData(refreshLayout);
    }

    /**
     * Requests the current page for the owner id; for example, after two loadMoreData calls page
     * is 3, so page 3 is asked for with pageSize 10.
     */
    public void getData(final RefreshLayout refreshLayout) {
        Service service = BaseApplication.retrofit.create(Service.class);
        Call<FetchShortVideoList> call = service.fetchShortVideoList(wopcustomerId, page, pageSize);
        call.enqueue(new Callback<FetchShortVideoList>() {
            @Override
            public void onResponse(Call<FetchShortVideoList> call, Response<FetchShortVideoList> response) {
                // Stops once the fragment is detached, since toasts and resources need an
                // activity.
                if (getActivity() == null) {
                    return;
                }
                // The same callback serves both pull-to-refresh and load-more, so both spinners
                // are stopped.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                if (response.code() == 200) {
                    // HTTP 200 alone is not success: the body code must also be 0. Any other code
                    // only shows the server message and leaves page advanced.
                    if (response.body().getCode() == 0) {
                        data.addAll(response.body().getData());
                        shortVideoAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A non-200 reply undoes the page step, so page 3 goes back to 2, while page 1
                    // stays 1.
                    if (page > 1) {
                        page--;
                    }
                    // Falls back to the generic failure text when the error reply has no body.
                    Toast.makeText(getActivity(), response.body() == null ? getResources().getString(R.string.request_fail) : response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<FetchShortVideoList> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                // Network failures stop the spinners and put back the page advanced by loadMoreData.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                if (page > 1) {
                    page--;
                }
                Toast.makeText(getActivity(), getResources().getString(R.string.request_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Deletes by video id and, on body code 0, reloads the list from page 1 through refreshData.
     */
    public void deleteShortVideo(ShortVideo shortVideo) {
        Service service = BaseApplication.retrofit.create(Service.class);
        Call<BaseBean> call = service.deleteShortVideo(shortVideo.getVideoId() + "");
        call.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (getActivity() == null) {
                    return;
                }
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        refreshData(null);
                    } else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), response.body() == null ? getResources().getString(R.string.request_fail) : response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), getResources().getString(R.string.request_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Buys by video id. The outcome is reported by toast or by the top-up hint, and the list
     * reloads after a success.
     */
    private void buyShortVideo(String shortVideoId) {
        Service service = BaseApplication.retrofit.create(Service.class);
        Call<BaseBean> call = service.buyShortVideo(shortVideoId);
        call.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (getActivity() == null) {
                    return;
                }
                if (response.code() == 200) {
                    // Code 0 falls through into default, so a purchase reloads the list and also
                    // shows the server message; code -2 shows the top-up hint for insufficient
                    // funds instead.
                    switch (response.body().getCode()) {
                        case 0:
                            refreshData(null);
                        default:
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            break;
                        case -2:
                            Utils.showChargeHint(getActivity(), getResources().getString(R.string.not_sufficient_funds));
                            break;
                    }
                } else {
                    Toast.makeText(getActivity(), response.body() == null ? getResources().getString(R.string.request_fail) : response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), getResources().getString(R.string.request_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
