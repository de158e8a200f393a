/*
 * Binds the rows of the user's own dynamic posts: title, author, comment and like counts, time,
 * avatar and a three-column grid of photos from a comma-separated string. Unlike
 * LocalDynamic_Adapter it sets no like icon or sex badge and registers no avatar click. Exceptions
 * during binding are logged and swallowed.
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

public class My_Dynamic_Adapter extends BaseQuickAdapter<Dynamic, BaseViewHolder> {

    private  String TAG = "Dynamic_Adapter";
    private Context context;

    public My_Dynamic_Adapter(int layoutResId, List<Dynamic> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Dynamic item) {

        try {


            helper.setText(R.id.text, item.getAction_title() + "");
            helper.setText(R.id.name, item.getNick_name() + "");
            helper.setText(R.id.ll_text_1, item.getComment_cnt() + "");
            helper.setText(R.id.ll_text_2, item.getPraise_cnt() + "");
            helper.setText(R.id.time, DateFormatUtils.long2Str(item.getCreate_time(), false));
            Glide.with(mContext).load(item.getPhoto()).placeholder(R.mipmap.occupation_map).error(R.mipmap.occupation_map).into((ImageView) helper.getView(R.id.photo));

            List<String> urls = new ArrayList<>();
            // Empty segments from the comma split are skipped; a null photo string gives no photos.
            for (String s : (item.getAction_photo() == null ? "" : item.getAction_photo()).split(",")) {


                if(!s.equals("")){
                    urls.add(s);
                }

                Log.i(TAG, "convert: ---"+s);
            }
            Log.i(TAG, "urls: --"+urls.size());
            // The grid gets a new manager and image adapter on each bind, so a recycled row never
            // keeps an older post's photos.
            RecyclerView recyclerView = helper.getView(R.id.recyclerView);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            Dynamic_img_Adapter dynamic_img_adapter = new Dynamic_img_Adapter(R.layout.item_dynameic_img, urls);
            recyclerView.setAdapter(dynamic_img_adapter);

            // Only the three button areas report child clicks here; the avatar is not clickable.
            helper.addOnClickListener(R.id.ll_btn_2);
            helper.addOnClickListener(R.id.ll_btn_3);
            helper.addOnClickListener(R.id.ll_btn_4);

        } catch (Exception e)
        {
            Log.i(TAG, "Dynamic_Adapter崩溃了: --"+e);
        }



    }



    @Override
    public int getItemViewType(int position) {

    return  super.getItemViewType(position);
    }
}
