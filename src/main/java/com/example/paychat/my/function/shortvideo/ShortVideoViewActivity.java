/*
 * Shows one short video. The ShortVideo passed as JSON supplies the title, the like state and
 * count, and the id; the detail request then supplies the playable URL and the comment count, and
 * starts looped playback. The like button sends a request whose answer is the new like state, and
 * the count on screen is adjusted locally from it. The comment panel is built from the fetched
 * detail, so both the panel and playback wait for getDetail to succeed. onPause and onResume pause
 * and restart playback, but a restart happens only once a URL has been set.
 */
package com.example.paychat.my.function.shortvideo;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.example.paychat.R;
import com.example.paychat.bean.DoLlike;
import com.example.paychat.bean.ShortVideo;
import com.example.paychat.bean.ShortVideoDetail;
import com.example.paychat.bean.ShortVideoDetailed;
import com.example.paychat.main.BaseActivity;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.util.Service;
import com.example.paychat.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Plays a short video (extra "data", a ShortVideo JSON) in a loop, fetched via shortVideoDetailed,
 * with a like toggle (likeShortVideo) and the comment panel (ShortVideoCommentView).
 */
public class ShortVideoViewActivity extends BaseActivity {

    /**
     * Parsed from the "data" extra and changed locally as likes are toggled; every request uses
     * its video id.
     */
    private ShortVideo shortVideo;
    private VideoView videoView;
    private ImageView ivLike;
    private TextView tvLikeCount;
    private TextView tvCommentCount;
    private View commentPanel;
    /**
     * Set only by a successful getDetail; while it is null there is no video URL and no comment
     * panel.
     */
    private ShortVideoDetail detail;
    /**
     * Built on first open and then reused, so reopening the panel keeps the comments already
     * loaded.
     */
    private ShortVideoCommentView commentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video_view);
        // The "data" extra is required: the title, the like state and every request read from this
        // object.
        shortVideo = Utils.getGson().fromJson(getIntent().getStringExtra("data"), ShortVideo.class);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_video_title)).setText(shortVideo.getTitle());
        videoView = findViewById(R.id.vv_short_video);
        // The player is set to loop each time it is prepared, so playback repeats until it is
        // paused.
        videoView.setOnPreparedListener(mp -> mp.setLooping(true));
        ivLike = findViewById(R.id.iv_like);
        tvLikeCount = findViewById(R.id.tv_like_count);
        tvCommentCount = findViewById(R.id.tv_comment_count);
        commentPanel = findViewById(R.id.ll_comment_panel);
        // The first like state shown comes from the passed object, before any request has been
        // made.
        showLike();
        findViewById(R.id.ll_like).setOnClickListener(v -> likeShortVideo());
        findViewById(R.id.ll_comment).setOnClickListener(v -> showComments());
        getDetail();
    }

    private void showLike() {
        // Only status 1 counts as liked; any other value shows the plain icon.
        ivLike.setImageResource(shortVideo.getLikeStatus() == 1 ? R.mipmap.icon_liked : R.mipmap.icon_like);
        tvLikeCount.setText("" + shortVideo.getLikeCnt());
    }

    private void showComments() {
        // A tap before the detail arrives, or after the detail request has failed, does nothing.
        if (detail == null) {
            return;
        }
        // The panel loads its comments when it is built, so it is built on first open.
        if (commentView == null) {
            commentView = new ShortVideoCommentView(this, commentPanel, "" + shortVideo.getVideoId(), detail);
            commentView.getIvClose().setOnClickListener(v -> commentPanel.setVisibility(View.GONE));
        }
        commentPanel.setVisibility(View.VISIBLE);
    }

    private void getDetail() {
        // Every outcome below dismisses the loading indicator again.
        showLoading();
        BaseApplication.retrofit.create(Service.class).shortVideoDetailed("" + shortVideo.getVideoId())
                .enqueue(new Callback<ShortVideoDetailed>() {
                    @Override
                    public void onResponse(Call<ShortVideoDetailed> call, Response<ShortVideoDetailed> response) {
                        dismissLoading();
                        // There are two failure levels. A non-200 status or an empty body shows
                        // the HTTP message, and a nonzero code in the body shows the server's
                        // message; in both cases nothing plays.
                        if (response.code() != 200 || response.body() == null) {
                            Toast.makeText(ShortVideoViewActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (response.body().getCode() != 0) {
                            Toast.makeText(ShortVideoViewActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        detail = response.body().getData();
                        tvCommentCount.setText("" + detail.getCommentCnt());
                        // Playback starts right after the URI is set; looping comes from the
                        // prepared listener registered in onCreate.
                        videoView.setVideoURI(Uri.parse(detail.getVideoUrl()));
                        videoView.start();
                    }

                    @Override
                    public void onFailure(Call<ShortVideoDetailed> call, Throwable t) {
                        dismissLoading();
                        Utils.requestFailToast(ShortVideoViewActivity.this);
                    }
                });
    }

    private void likeShortVideo() {
        BaseApplication.retrofit.create(Service.class).likeShortVideo("" + shortVideo.getVideoId())
                .enqueue(new Callback<DoLlike>() {
                    @Override
                    public void onResponse(Call<DoLlike> call, Response<DoLlike> response) {
                        if (response.code() != 200 || response.body() == null) {
                            Toast.makeText(ShortVideoViewActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (response.body().getCode() != 0) {
                            Toast.makeText(ShortVideoViewActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The answer is the new like state; the count moves by one with it.
                        int likeStatus = response.body().getData().getLikeStatus();
                        // Example: status 0 with count 5 and an answer of 1 gives count 6 and
                        // status 1. An answer equal to the current state leaves the count
                        // unchanged.
                        if (likeStatus != shortVideo.getLikeStatus()) {
                            shortVideo.setLikeCnt(shortVideo.getLikeCnt() + (likeStatus == 1 ? 1 : -1));
                        }
                        shortVideo.setLikeStatus(likeStatus);
                        showLike();
                    }

                    @Override
                    public void onFailure(Call<DoLlike> call, Throwable t) {
                        // On failure the like state and count shown stay as they were.
                        Utils.requestFailToast(ShortVideoViewActivity.this);
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a detail no URI has been set yet, so starting is left to getDetail.
        if (detail != null) {
            videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the activity is torn down.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
