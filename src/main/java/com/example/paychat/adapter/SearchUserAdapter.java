/*
 * Binds search results to user cells: a sex-styled age badge, an optional job, nickname,
 * last-login time, a per-minute price and the avatar. Each view's text and visibility are set on
 * every bind, so recycled cells carry no stale state.
 */
package com.example.paychat.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.paychat.R;
import com.example.paychat.bean.SearchUser;
import com.example.paychat.util.DateFormatUtils;
import com.example.paychat.util.Utils;

import java.util.List;

public class SearchUserAdapter extends BaseQuickAdapter<SearchUser, BaseViewHolder> {

    private String TAG="Dynamic_Adapter";
    private Context context;

    public SearchUserAdapter(int layoutResId, List<SearchUser> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchUser item) {
        String sex=""+item.getSex();
        // Sex is compared as text, so only the value 1 gets the ♂ badge; 0 and any other value get
        // the ♀ one.
        if (sex.equals("1")){
            helper.setText(R.id.age, "♂" + item.getAge());
            helper.setBackgroundRes(R.id.age,R.drawable.shape_sex_boy);
        }else {
            helper.setText(R.id.age, "♀" + item.getAge());
            helper.setBackgroundRes(R.id.age,R.drawable.shape_sex_gril);
        }

        // An empty job hides the field; getJob gives "" for a null job.
        if (item.getJob().equals("")){
            helper.getView(R.id.job).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.job).setVisibility(View.VISIBLE);
            helper.setText(R.id.job, ""+item.getJob());
        }

        helper.setText(R.id.name,""+item.getNickName());

        // The time text is set even when last login is 0, but the view is then hidden.
        helper.setText(R.id.time, DateFormatUtils.long2Str(item.getLast_login_time(), false));
        helper.getView(R.id.time).setVisibility(item.getLast_login_time() != 0 ? View.VISIBLE : View.GONE);

        helper.getView(R.id.tv_price).setVisibility(View.VISIBLE);
        // The resource pattern is filled with the currency name and appended to the price; for
        // example, a post_price of 10 gives "10" followed by the formatted per-minute text.
        helper.setText(R.id.tv_price, item.getPost_price() + String.format(mContext.getResources().getString(R.string.app_currency_minute), mContext.getResources().getString(R.string.app_currency)));

        Utils.loadImage(mContext,item.getPhoto(),helper.getView(R.id.photo),1);

    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
