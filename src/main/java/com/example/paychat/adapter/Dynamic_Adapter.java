/*
 * Binds feed posts. Each row shows the like icon and colour, a sex-and-age badge, the post text,
 * the name, comment and like counts, the time, the avatar, and a three-column grid of the post's
 * photos. A photo tap goes from the nested Dynamic_img_Adapter up through this adapter's
 * OnImageItemClickListener.onAllImage, carrying the full URL list and the tapped index. Taps on
 * ll_btn_2, ll_btn_3, ll_btn_4 and the avatar go through BaseQuickAdapter's child-click listener
 * instead. Every bind builds a new grid adapter, and any exception is logged, leaving the row
 * partly filled.
 */
package com.example.paychat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.paychat.R;
import com.example.paychat.bean.Dynamic;
import com.example.paychat.util.DateFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class Dynamic_Adapter extends BaseQuickAdapter<Dynamic, BaseViewHolder> {

    private String TAG = "Dynamic_Adapter";
    private Context context;

    public Dynamic_Adapter(@LayoutRes int layoutResId, @Nullable List<Dynamic> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Dynamic item) {
        try {
            // An is_praise of 0 gets the dt2 icon and grey #999999 count text. Any other value
            // gets dt2_2 and red #FF3F3F.
            if (item.getIs_praise() == 0) {
                helper.getView(R.id.islike).setBackgroundResource(R.mipmap.dt2);
            } else {
                helper.getView(R.id.islike).setBackgroundResource(R.mipmap.dt2_2);
            }
            helper.setTextColor(R.id.ll_text_2, Color.parseColor(item.getIs_praise() == 0 ? "#999999" : "#FF3F3F"));

            // Here 0 gives ♀ and every other value gives ♂. This is the opposite default from the
            // address-book and blacklist adapters, where only 1 gives ♂.
            if (item.getSex() == 0) {
                helper.setText(R.id.sex_age, "♀" + item.getAge());
                helper.getView(R.id.sex_age).setBackgroundResource(R.drawable.shape_sex_gril);
            } else {
                helper.setText(R.id.sex_age, "♂" + item.getAge());
                helper.getView(R.id.sex_age).setBackgroundResource(R.drawable.shape_sex_boy);
            }

            helper.setText(R.id.text, "" + item.getAction_title());
            helper.setText(R.id.name, "" + item.getNick_name());

            // Counts are prefixed with "" so that setText receives text rather than an int, which
            // it would treat as a string resource id.
            helper.setText(R.id.ll_text_1, "" + item.getComment_cnt());

            helper.setText(R.id.ll_text_2, "" + item.getPraise_cnt());

            helper.setText(R.id.time, DateFormatUtils.long2Str(item.getCreate_time(), false));

            Glide.with(mContext)
                    .load(item.getPhoto())
                    .placeholder(R.mipmap.occupation_map)
                    .error(R.mipmap.occupation_map)
                    .into((ImageView) helper.getView(R.id.photo));

            // Photo URLs come as one comma-separated string; splitting "a,,b" gives an empty part,
            // which is skipped. A null string gives no photos.
            String[] photoUrls = (item.getAction_photo() == null ? "" : item.getAction_photo()).split(",");

            // Declared final so the click callback below can pass this same list to onAllImage.
            final ArrayList<String> urls = new ArrayList<String>();

            for (String s : photoUrls) {

                if(!s.equals("")) {
                    urls.add(s);
                }
                Log.i(TAG, "convert: ---" + s);
            }

            Log.i(TAG, "urls: --" + urls.size());


            RecyclerView recyclerView_dt = helper.getView(R.id.recyclerView);

            // Three columns per row. A new layout manager and adapter are set on every bind, so a
            // recycled row never keeps photos from the post bound to it before.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            recyclerView_dt.setLayoutManager(gridLayoutManager);

            final Dynamic_img_Adapter dynamic_img_adapter = new Dynamic_img_Adapter(R.layout.item_dynameic_img, urls);
            recyclerView_dt.setAdapter(dynamic_img_adapter);
            // The view argument from the nested adapter is dropped, and only the URL list and
            // index are passed on. Nothing happens if no listener has been set.
            dynamic_img_adapter.setOnImageItemClickListener(new Dynamic_img_Adapter.OnImageItemClickListener() {
                @Override
                public void onImageItemClick(View view, int position) {
                    if (mOnImageItemClickListener != null){
                        mOnImageItemClickListener.onAllImage(urls,position);
                    }
                }
            });

            // Each of these ids reports its clicks, with the post's position, through the
            // adapter's item-child click listener.
            helper.addOnClickListener(R.id.ll_btn_2);
            helper.addOnClickListener(R.id.ll_btn_3);
            helper.addOnClickListener(R.id.ll_btn_4);
            helper.addOnClickListener(R.id.photo);

        } catch (Exception e){

            Log.i(TAG, "Dynamic_Adapter崩溃了: --" + e);

        }
    }

    /**
     * Returns the base type unchanged, so every post uses the one layout.
     */
    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }

    /**
     * Read on each photo tap rather than at bind time, so it can be set after rows are bound.
     */
    private OnImageItemClickListener mOnImageItemClickListener;

    public void setOnImageItemClickListener(OnImageItemClickListener onImageItemClickListener) {
        mOnImageItemClickListener = onImageItemClickListener;
    }

    public interface OnImageItemClickListener{
        void onImageItemClick(View view, int position);
        /**
         * This adapter calls only this method, passing every photo URL of the post and the index
         * of the tapped photo.
         */
        void onAllImage(final ArrayList<String> photo_src, int pos);
    }
}
