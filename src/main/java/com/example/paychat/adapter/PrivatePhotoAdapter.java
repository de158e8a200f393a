/*
 * Shows a user's private photos in a RecyclerView and turns taps into pay, view and delete
 * actions. Each bind reads one PriPhoto: readStatus picks the blur argument, the lock icon and
 * what a tap on the photo does; allowDelete shows the delete icon; likeStatus and likeCount fill
 * the like row. Paying and deleting are not done here: once the user answers a reminder dialog,
 * the photo id is handed to the IUserPrivatePhotosView given to the constructor. Viewing starts
 * PhotoActivity directly.
 */
package com.example.paychat.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.paychat.R;
import com.example.paychat.bean.FetchPrice;
import com.example.paychat.bean.PriPhoto;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.my.PhotoActivity;
import com.example.paychat.my.interfaces.IUserPrivatePhotosView;
import com.example.paychat.util.Utils;
import com.example.paychat.view.BlurTransformation;
import com.example.paychat.view.CustomRoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class PrivatePhotoAdapter extends BaseRecyclerViewAdapter<PriPhoto, PrivatePhotoAdapter.ViewHolder> {

    private String wopcustomerId;
    private IUserPrivatePhotosView iUserPrivatePhotosView;

    public PrivatePhotoAdapter(Context context, List<PriPhoto> data, String wopcustomerId, IUserPrivatePhotosView iUserPrivatePhotosView) {
        super(context, data);
        this.wopcustomerId = wopcustomerId;
        this.iUserPrivatePhotosView = iUserPrivatePhotosView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater().inflate(R.layout.item_private_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        PriPhoto priPhoto = getData().get(position);

        // BlurTransformation gets 1 as its first argument when readStatus is 1 and 25 for any
        // other value; one mipmap serves as both placeholder and error image.
        Glide.with(getContext())
                .load(priPhoto.getUrl())
                .placeholder(R.mipmap.occupation_map)
                .error(R.mipmap.occupation_map)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(priPhoto.getReadStatus() == 1 ? 1 : 25, 1)))
                .into(holder.ivPrivatePhoto);

        holder.ivDelete.setVisibility(priPhoto.getAllowDelete() == 1 ? View.VISIBLE : View.GONE);

        // The lock uses the same test inverted: hidden for readStatus 1, shown for 0 and any other
        // value.
        holder.ivLock.setVisibility(priPhoto.getReadStatus() == 1 ? View.GONE : View.VISIBLE);

        // Listeners are set again on every bind, each capturing this row's priPhoto, so a recycled
        // holder acts on the photo it now shows. Only readStatus 0 and 1 react; other values
        // ignore the tap.
        holder.ivPrivatePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (priPhoto.getReadStatus()) {

                    case 0:
                        // 解锁 私密照
                        // 获取费用
                        Utils.fetchPrice(getContext(), 6, new CallbackListener<FetchPrice>() {
                            @Override
                            public void onSuccess(FetchPrice data) {
                                // Every underscore in the hint is replaced by the price text; for
                                // example, a hint "Unlock for _" with data "30" becomes "Unlock
                                // for 30". Because replaceAll is used, a '$' or '\' in the price
                                // would be read as a replacement escape.
                                String content = getContext().getResources().getString(R.string.private_photo_hint_2).replaceAll("_", data.getData());
                                Utils.showFriendlyReminderDialog(getContext(), "",
                                        content, "",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The payment is left to the view, keyed by photo
                                                // id; this adapter does not change its list here.
                                                iUserPrivatePhotosView.payThePhoto(priPhoto.getPhotoId());
                                            }
                                        }, "", null);
                            }

                            @Override
                            public void onFail(Object o) {

                            }
                        });
                        break;
                    case 1:
                        // 查看私密照
                        Intent intent = new Intent(getContext(), PhotoActivity.class);
                        // The viewer gets a one-item path list, so 0 is its only valid index; the
                        // whole PriPhoto also travels as a Gson JSON string under "priPhoto".
                        intent.putExtra("photoPosition", 0);
                        ArrayList<String> pathList = new ArrayList<>();
                        pathList.add(priPhoto.getUrl());
                        intent.putStringArrayListExtra("pathList", pathList);
                        intent.putExtra("priPhoto", Utils.getGson().toJson(priPhoto));
                        getContext().startActivity(intent);
                        break;
                }
            }
        });

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.showFriendlyReminderDialog(getContext(), "",
                        getContext().getResources().getString(R.string.delete_private_photo_hint), "",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletion is confirmed first and then carried out by the view by
                                // photo id.
                                iUserPrivatePhotosView.deletePrivatePhoto(priPhoto.getPhotoId());
                            }
                        }, "", null);
            }
        });

        // Appending "" turns a numeric count into a String, so it is shown as text rather than
        // passed to the setText overload that takes a resource id.
        holder.tvLikeNum.setText(priPhoto.getLikeCount() + "");
        // A likeStatus of 0 gives the unliked colour and icon; any other value gives the liked
        // pair.
        holder.tvLikeNum.setTextColor(priPhoto.getLikeStatus() == 0 ? getContext().getColor(R.color.like_color) : getContext().getColor(R.color.liked_color));
        holder.ivLike.setImageResource(priPhoto.getLikeStatus() == 0 ? R.mipmap.icon_like : R.mipmap.icon_liked);

    }

    /**
     * The fields have no access modifier so the generated binding class can assign them;
     * ButterKnife.bind fills all five once, when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_private_photo)
        CustomRoundAngleImageView ivPrivatePhoto;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.iv_lock)
        ImageView ivLock;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.tv_like_num)
        TextView tvLikeNum;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
