/*
 * Binds the home feed list, which mixes one kind of banner row with user card rows, and picks each
 * row's layout from the item's type constant. The constructor copies the image URL of each ad into
 * img_banner_list. The banner loads pictures from that list and opens WebActivity with the jump
 * URL from img_list at the same position, so both lists must stay in the same order. Any exception
 * thrown while binding a row is logged and swallowed, which can leave that row only partly filled.
 */
package com.example.paychat.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.paychat.R;
import com.example.paychat.bean.ADListBean;
import com.example.paychat.bean.ShouYe_1_Fragment_Bean;
import com.example.paychat.main.WebActivity;
import com.example.paychat.util.DateFormatUtils;
import com.example.paychat.util.ProjectConfig;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.List;

public class Home_Adapter_3 extends BaseMultiItemQuickAdapter<ShouYe_1_Fragment_Bean.DataBean, BaseViewHolder> {

    private String TAG = "TuiJian_Adapter";

    /**
     * Filled once in the constructor, so ads added to img_list later never show in the banner.
     */
    private List<String> img_banner_list = new ArrayList<>();
    private List<ADListBean.DataBean> img_list;
    public Home_Adapter_3(List<ShouYe_1_Fragment_Bean.DataBean> data, List<ADListBean.DataBean> img_list) {
        super(data);
        // Each type constant is tied to its own layout, and convert switches on the same
        // constants.
        addItemType(ShouYe_1_Fragment_Bean.DataBean.TYPE_BANNER, R.layout.item_layout_1);
        addItemType(ShouYe_1_Fragment_Bean.DataBean.TYPE_USER, R.layout.item_layout_local_user);
        this.img_list = img_list;
        // img_list must not be null here; an empty list gives a banner with no pages.
        for (int i = 0; i <img_list.size() ; i++) {
            img_banner_list.add(   img_list.get(i).getImage_url());
        }
    }




    @Override
    protected void convert(BaseViewHolder helper, ShouYe_1_Fragment_Bean.DataBean item) {

        try {
            switch (helper.getItemViewType()) {
                case ShouYe_1_Fragment_Bean.DataBean.TYPE_BANNER:

                    XBanner xBanner = helper.getView(R.id.xbanner);
                    // Every bind of the banner row hands the banner the full URL list again and
                    // installs new loader and click listeners.
                    xBanner.setData(img_banner_list, null);
                    xBanner.loadImage(new XBanner.XBannerAdapter() {
                        @Override
                        public void loadBanner(XBanner banner, Object model, View view, int position) {
                            // The page position indexes the URL list; the same placeholder image
                            // shows while loading and on failure.
                            Glide.with(mContext).load(img_banner_list.get(position)).placeholder(R.mipmap.occupation_map).error(R.mipmap.occupation_map).into((ImageView) view);
                        }
                    });
//设置点击事件
                    xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                        @Override
                        public void onItemClick(XBanner banner, Object model, View view, int position) {
                            Intent intent = new Intent(mContext, WebActivity.class);
                            // Uses the same position on img_list, which matches img_banner_list
                            // because that list was built from it in order.
                            intent.putExtra("url", img_list.get(position).getJump_url());
                            mContext.startActivity(intent);
                        }
                    });
                    break;
                case ShouYe_1_Fragment_Bean.DataBean.TYPE_USER:

                    // Sex is compared as text, so only 1 counts as male; any other value shows
                    // the female style.
                    if ((item.getSex() + "").equals("1")) {
                        helper.setText(R.id.tv_age, "♂" + item.getAge());
                        helper.setBackgroundRes(R.id.tv_age, R.drawable.shape_sex_boy);
                    } else {
                        helper.setText(R.id.tv_age, "♀" + item.getAge());
                        helper.setBackgroundRes(R.id.tv_age, R.drawable.shape_sex_gril);
                    }
                    // A null or empty job hides the label.
                    if (TextUtils.isEmpty(item.getJob())) {
                        helper.getView(R.id.tv_job).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.tv_job).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_job, item.getJob() + "");
                    }
                    helper.setText(R.id.tv_name, item.getNick_name() + "");
                    helper.setText(R.id.tv_time, DateFormatUtils.long2Str(item.getLast_login_time(), false));

                    helper.getView(R.id.tv_price).setVisibility(View.VISIBLE);
                    // The price number is put in front of the unit text, which is the per-minute
                    // string resource with the currency string filled in by String.format.
                    helper.setText(R.id.tv_price, item.getPost_price() + (String.format(mContext.getResources().getString(R.string.app_currency_minute), mContext.getResources().getString(R.string.app_currency))));

                    // Falls back to the video frame when the photo is null or empty.
                    String url = TextUtils.isEmpty(item.getPhoto()) ? item.getVideo_frame() : item.getPhoto();
                    Glide.with(mContext).load(url).placeholder(R.mipmap.occupation_map).error(R.mipmap.occupation_map).into((ImageView) helper.getView(R.id.iv_photo));
                    ((ImageView) helper.getView(R.id.iv_video_icon)).setImageResource(item.getService_status() == 0 ? R.mipmap.icon_video_offline : ProjectConfig.isTaiWanProject() ? R.mipmap.dt4_tw : R.mipmap.video_call);
                    helper.getView(R.id.post_video).setBackground(mContext.getResources().getDrawable(item.getService_status() == 0 ? R.drawable.shape_video_offline : ProjectConfig.isTaiWanProject() ? R.drawable.shape_video_online_tw : R.drawable.shape_video_online));
                    ((TextView) helper.getView(R.id.tv_video_call)).setTextColor(mContext.getResources().getColor(item.getService_status() == 0 ? R.color.filter_unselect_text_color : R.color.filter_selected_text_color));
                    break;

            }

            // These child-click ids are registered for both row kinds, after the switch has run.
            helper.addOnClickListener(R.id.huodong_ll);

            helper.addOnClickListener(R.id.post_video);

        } catch (Exception e) {
            // Swallowing the exception keeps one bad item from stopping the list from scrolling.
            Log.i(TAG, "TuiJian_Adapter崩溃了: --" + e);
        }

    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
