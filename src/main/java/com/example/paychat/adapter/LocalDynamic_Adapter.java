/*
 * Binds rows of nearby dynamic posts. Each row shows a like icon, a sex/age badge, title, author,
 * comment and like counts, time and avatar, plus a three-column grid of the post's photos taken
 * from a comma-separated string. Clicks on the buttons and the avatar are registered as child
 * clicks for whoever listens to this adapter. Errors during binding are logged and the row is left
 * as it stands.
 */
package com.example.paychat.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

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

public class LocalDynamic_Adapter extends BaseQuickAdapter<Dynamic, BaseViewHolder> {

    private  String TAG = "Dynamic_Adapter";
    private Context context;

    public LocalDynamic_Adapter(int layoutResId, List<Dynamic> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Dynamic item) {

        try {
            // An is_praise of 0 shows the not-liked icon; any other value shows the liked one.
            if(item.getIs_praise()==0){
                helper.getView(R.id.islike).setBackgroundResource(R.mipmap.dt2);
            }else {
                helper.getView(R.id.islike).setBackgroundResource(R.mipmap.dt2_2);
            }
            // Sex 0 shows the female badge; any other value shows the male badge.
            if(item.getSex()==0){
                helper.setText(R.id.sex_age,"♀"+item.getAge());
                helper.getView(R.id.sex_age).setBackgroundResource(R.drawable.shape_sex_gril);
            }else{
                helper.setText(R.id.sex_age,"♂"+item.getAge());
                helper.getView(R.id.sex_age).setBackgroundResource(R.drawable.shape_sex);
            }






            helper.setText(R.id.text, item.getAction_title() + "");
            helper.setText(R.id.name, item.getNick_name() + "");
            helper.setText(R.id.ll_text_1, item.getComment_cnt() + "");
            helper.setText(R.id.ll_text_2, item.getPraise_cnt() + "");
            helper.setText(R.id.time, DateFormatUtils.long2Str(item.getCreate_time(), false));
            Glide.with(mContext).load(item.getPhoto()).placeholder(R.mipmap.occupation_map).error(R.mipmap.occupation_map).into((ImageView) helper.getView(R.id.photo));

            List<String> urls = new ArrayList<>();
            // Photos are a comma-separated string; empty pieces such as those from ",," are
            // dropped, so an empty or null string yields no images.
            for (String s : (item.getAction_photo() == null ? "" : item.getAction_photo()).split(",")) {


                if(!s.equals("")){
                    urls.add(s);
                }

                Log.i(TAG, "convert: ---"+s);
            }
            Log.i(TAG, "urls: --"+urls.size());
            // A new grid manager and image adapter are made on each bind, so a recycled row always
            // shows the current item's photos.
            RecyclerView recyclerView = helper.getView(R.id.recyclerView);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            Dynamic_img_Adapter dynamic_img_adapter = new Dynamic_img_Adapter(R.layout.item_dynameic_img, urls);
            recyclerView.setAdapter(dynamic_img_adapter);

            // Child clicks reach the adapter's item-child-click listener, which the caller must
            // set to handle them.
            helper.addOnClickListener(R.id.ll_btn_2);
            helper.addOnClickListener(R.id.ll_btn_3);
            helper.addOnClickListener(R.id.ll_btn_4);
            helper.addOnClickListener(R.id.photo);
        } catch (Exception e)
        {
            // Catching here keeps a malformed item from breaking the whole list.
            Log.i(TAG, "Dynamic_Adapter崩溃了: --"+e);
        }



    }



    @Override
    public int getItemViewType(int position) {

    return  super.getItemViewType(position);
    }
}
