/*
 * Drives a home feed that mixes an ad banner row with user video cards. The constructor registers
 * a layout per item type and copies each ad's image URL into img_banner_list, index-aligned with
 * img_list. For banner rows, convert loads the slides with Glide and opens the tapped ad's jump
 * URL in WebActivity. For user rows, it fills the cover, badge, count, name, price and call button
 * with one online style for every build, and it leaves slide images at their default scale type.
 */
package com.example.paychat.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.paychat.R;
import com.example.paychat.bean.ADListBean;
import com.example.paychat.bean.ShouYe_1_Fragment_Bean;
import com.example.paychat.main.WebActivity;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.List;

public class Home_Adapter_2 extends BaseMultiItemQuickAdapter<ShouYe_1_Fragment_Bean.DataBean, BaseViewHolder> {

    private String TAG = "TuiJian_Adapter";

    /**
     * Filled only in the constructor, so ads added to img_list later never reach the banner
     * images.
     */
    private List<String> img_banner_list = new ArrayList<>();
    private List<ADListBean.DataBean> img_list;


    /**
     * img_list must not be null, because its size is read right away.
     */
    public Home_Adapter_2(List<ShouYe_1_Fragment_Bean.DataBean> data, List<ADListBean.DataBean> img_list) {
        super(data);
        addItemType(ShouYe_1_Fragment_Bean.DataBean.TYPE_BANNER, R.layout.item_layout_1);
        addItemType(ShouYe_1_Fragment_Bean.DataBean.TYPE_USER, R.layout.item_layout_2);
        this.img_list = img_list;

        for (int i = 0; i < img_list.size(); i++) {

            img_banner_list.add(img_list.get(i).getImage_url());
        }
    }



    @Override
    protected void convert(BaseViewHolder helper, ShouYe_1_Fragment_Bean.DataBean item) {
        try {

            // The switch has no default, so a row of any other type gets no content, only the
            // click handlers below.
            switch (helper.getItemViewType()) {
                case ShouYe_1_Fragment_Bean.DataBean.TYPE_BANNER:

                    XBanner xBanner = helper.getView(R.id.xbanner);

                    // The URLs are the models and no tips are passed; loadBanner reads the
                    // images by position from img_banner_list.
                    xBanner.setData(img_banner_list, null);

                    xBanner.loadImage(new XBanner.XBannerAdapter() {
                        @Override
                        public void loadBanner(XBanner banner, Object model, View view, int position) {

                            Glide.with(mContext)
                                    .load(img_banner_list.get(position))
                                    .placeholder(R.mipmap.occupation_map)
                                    .error(R.mipmap.occupation_map)
                                    .into((ImageView) view);

                        }
                    });
                    xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                        @Override
                        public void onItemClick(XBanner banner, Object model, View view, int position) {

                            Intent intent = new Intent(mContext, WebActivity.class);
                            // Slide i takes its picture from img_banner_list[i] and its link from
                            // img_list[i]; for example, tapping slide 0 opens the first ad's jump
                            // URL.
                            intent.putExtra("url", img_list.get(position).getJump_url());
                            mContext.startActivity(intent);

                        }
                    });

                    break;
                case ShouYe_1_Fragment_Bean.DataBean.TYPE_USER:
                    Glide.with(mContext).load(item.getVideo_frame()).placeholder(R.mipmap.occupation_map).error(R.mipmap.occupation_map).into((ImageView) helper.getView(R.id.huodong_image1));

                    // Only sex 1 gets the male sign and its badge; any other value shows the
                    // female sign.
                    if (item.getSex() == 1) {

                        helper.setText(R.id.shouye_sex_age, "♂" + item.getAge());
                        helper.setBackgroundRes(R.id.shouye_sex_age, R.drawable.shape_sex_video);
                    } else {
                        helper.setText(R.id.shouye_sex_age, "♀" + item.getAge());
                        helper.setBackgroundRes(R.id.shouye_sex_age, R.drawable.shape_sex_gril);
                    }
                    helper.setText(R.id.shouye_goddess_cnt, item.getGoddess_cnt() + "");
                    helper.setText(R.id.nick_name, item.getNick_name() + "");
                    // The price is followed by the per-minute format filled with the currency
                    // name; with a format "%s/min" and a currency "coin", price 30 shows
                    // "30coin/min".
                    helper.setText(R.id.shouye_price, item.getPost_price() + String.format(mContext.getResources().getString(R.string.app_currency_minute), mContext.getResources().getString(R.string.app_currency)));

                    ImageView iv_icon = helper.getView(R.id.iv_video_icon);
                    // Status 0 picks the offline icon, background and grey text; any other status
                    // picks the online set.
                    iv_icon.setImageResource(item.getService_status() == 0 ? R.mipmap.icon_video_offline : R.mipmap.video_call);
                    LinearLayout post_video = helper.getView(R.id.post_video);
                    post_video.setBackground(mContext.getResources().getDrawable(item.getService_status() == 0 ? R.drawable.shape_video_offline : R.drawable.shape_video_online));
                    TextView tv_call = helper.getView(R.id.tv_video_call);
                    tv_call.setTextColor(mContext.getResources().getColor(item.getService_status() == 0 ? R.color.filter_unselect_text_color : R.color.filter_selected_text_color));
                    break;
            }
            // These are added for every row type, so taps on the card or the call button reach the
            // adapter's child-click listener.
            helper.addOnClickListener(R.id.huodong_ll);
            helper.addOnClickListener(R.id.post_video);


        } catch (Exception e) {
            // The exception is only logged, so the row keeps whatever was set before the failure.
            Log.i(TAG, "TuiJian_Adapter崩溃了: --" + e);
        }


    }

    /**
     * Delegates unchanged; the type that convert switches on comes from the base adapter.
     */
    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }
}
