/*
 * Shows a swipeable full-screen viewer built from the "pathList" extra, one ImageView page per
 * path, started at "photoPosition", with a "current/total" counter in tv_index that the
 * page-change listener keeps up to date. When the "priPhoto" extra holds JSON, it is parsed into
 * the priPhoto field and the like row is shown. Each tap on the like icon then calls
 * likePrivatePhoto, and the reply's like state updates priPhoto before showLike redraws the icon
 * and count from it. showLike and likePrivatePhoto both read priPhoto, so they are reached only
 * after the JSON branch in onCreate has set it.
 */
package com.example.paychat.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.example.paychat.R;
import com.example.paychat.adapter.CustomPagerAdapter;
import com.example.paychat.bean.DoLlike;
import com.example.paychat.bean.PriPhoto;
import com.example.paychat.main.BaseActivity;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.util.Service;
import com.example.paychat.util.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Full-screen pager over the photos in "pathList", opened at "photoPosition". With a "priPhoto"
 * JSON extra (a private photo) it also shows the like count and a like toggle (likePrivatePhoto).
 */
public class PhotoActivity extends BaseActivity {

    /**
     * Counter text such as "3/7", set once in onCreate and again on each page change.
     */
    private TextView tvIndex;
    private ImageView ivLike;
    private TextView tvLikeCount;
    /**
     * Parsed from the "priPhoto" extra; it stays null when that extra is empty, and then the like
     * icon gets no listener.
     */
    private PriPhoto priPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        ArrayList<String> pathList = getIntent().getStringArrayListExtra("pathList");
        // A missing extra gives an empty pager instead of failing in the loop below.
        if (pathList == null) {
            pathList = new ArrayList<>();
        }
        int position = getIntent().getIntExtra("photoPosition", 0);
        tvIndex = findViewById(R.id.tv_index);
        ViewPager viewPager = findViewById(R.id.vp_photo);

        // Pages are built in pathList order, so page index i shows pathList.get(i).
        List<View> pages = new ArrayList<>();
        for (String path : pathList) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // A tap on the photo closes the viewer.
            imageView.setOnClickListener(v -> finish());
            Utils.loadImage(this, path, imageView, 0);
            pages.add(imageView);
        }
        // Final so the listener below can read it; it equals pathList.size().
        final int count = pages.size();
        viewPager.setAdapter(new CustomPagerAdapter(pages));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                // Pages are zero-based but shown one-based: page 0 of 4 reads "1/4".
                tvIndex.setText((pos + 1) + "/" + count);
            }
        });
        viewPager.setCurrentItem(position);
        // Set directly because selecting page 0 fires no page change. Reading getCurrentItem
        // instead of position uses the pager's clamped index, so position 9 with 4 pages shows
        // "4/4". With no pages the counter stays blank instead of "1/0".
        tvIndex.setText(count == 0 ? "" : (viewPager.getCurrentItem() + 1) + "/" + count);

        ivLike = findViewById(R.id.iv_like);
        tvLikeCount = findViewById(R.id.tv_like_count);
        String priPhotoJson = getIntent().getStringExtra("priPhoto");
        if (!TextUtils.isEmpty(priPhotoJson)) {
            // Gson fills a PriPhoto from the JSON; the like row becomes visible only in this
            // branch.
            priPhoto = Utils.getGson().fromJson(priPhotoJson, PriPhoto.class);
            findViewById(R.id.ll_like).setVisibility(View.VISIBLE);
            ivLike.setOnClickListener(v -> likePrivatePhoto());
            showLike();
        }
    }

    private void showLike() {
        // Like status 1 picks the filled icon; any other value picks the plain one.
        ivLike.setImageResource(priPhoto.getLikeStatus() == 1 ? R.mipmap.icon_liked : R.mipmap.icon_like);
        // Concatenating with "" turns the int into text, because an int passed to setText would be
        // taken as a string resource id.
        tvLikeCount.setText("" + priPhoto.getLikeCount());
    }

    private void likePrivatePhoto() {
        // The request carries only the photo id, and nothing changes locally until the reply gives
        // the state after the toggle.
        BaseApplication.retrofit.create(Service.class).likePrivatePhoto(priPhoto.getPhotoId())
                .enqueue(new Callback<DoLlike>() {
                    @Override
                    public void onResponse(Call<DoLlike> call, Response<DoLlike> response) {
                        // A non-200 HTTP status or an empty body shows the HTTP reason phrase and
                        // keeps the old like state.
                        if (response.code() != 200 || response.body() == null) {
                            Toast.makeText(PhotoActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // A non-zero code in the body is an error that the server explains in its
                        // message.
                        if (response.body().getCode() != 0) {
                            Toast.makeText(PhotoActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The answer is the new like state; the count moves by one with it.
                        int likeStatus = response.body().getData().getLikeStatus();
                        // The count moves only when the state really changed: going from 0 to 1
                        // turns a count of 5 into 6, going from 1 to 0 turns it into 4, and
                        // receiving the same state leaves it at 5.
                        if (likeStatus != priPhoto.getLikeStatus()) {
                            priPhoto.setLikeCount(priPhoto.getLikeCount() + (likeStatus == 1 ? 1 : -1));
                        }
                        priPhoto.setLikeStatus(likeStatus);
                        showLike();
                    }

                    @Override
                    public void onFailure(Call<DoLlike> call, Throwable t) {
                        // On a network or parse failure the like state and count stay as they
                        // were.
                        Utils.requestFailToast(PhotoActivity.this);
                    }
                });
    }
}
