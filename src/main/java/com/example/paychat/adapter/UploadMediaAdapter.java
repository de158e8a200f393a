/*
 * Shows the media chosen for a new short video as RecyclerView thumbnails, one per Uri in the base
 * adapter's data. Glide loads each Uri into the row's photo view. Taps on the photo and on its
 * delete icon both go to one optional CallbackListener<Integer>, which receives only the row
 * position.
 */
package com.example.paychat.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.paychat.R;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.view.CustomRoundAngleImageView;

import java.util.List;

/**
 * 发布短视频时上传媒体文件
 */
public class UploadMediaAdapter extends BaseRecyclerViewAdapter<Uri, UploadMediaAdapter.ViewHolder> {

    /**
     * Null until set; while null, taps do nothing.
     */
    private CallbackListener<Integer> callbackListener;

    public UploadMediaAdapter(Context context, List<Uri> modelData) {
        super(context, modelData);
    }

    public void setCallbackListener(CallbackListener<Integer> callbackListener) {
        this.callbackListener = callbackListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = getInflater().inflate(R.layout.item_upload_media, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        Uri uri = getData().get(position);
        // The placeholder shows while loading, and the same image stays if the Uri cannot be
        // loaded.
        Glide.with(getContext()).load(uri).placeholder(R.mipmap.occupation_map).error(R.mipmap.occupation_map).into(holder.ivPhoto);

        // The first item never shows a delete icon: at position 0 it is hidden, and at 1, 2 and
        // later it is shown.
        holder.ivDelete.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        // Delete and photo taps both report the bound position and nothing else.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callbackListener != null) {
                    callbackListener.onSuccess(position);
                }
            }
        });

        holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callbackListener != null) {
                    callbackListener.onSuccess(position);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        CustomRoundAngleImageView ivPhoto;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
