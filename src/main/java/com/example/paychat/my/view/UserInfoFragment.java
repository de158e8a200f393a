/*
 * Shows another user's profile tab: recently received gifts, recent visitors and five text
 * attributes. initView(View) overrides the lazy-loading base to bind views and restore the viewed
 * user's id from the fragment arguments. initView(Response), which takes the fetched profile,
 * writes into those bound views, so it has to come after binding; it fills the gift row, the
 * visitor row and then the text fields. Tapping either row opens the full gift or visitor list for
 * the same user id.
 */
package com.example.paychat.my.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.paychat.R;
import com.example.paychat.bean.CustomerInfo;
import com.example.paychat.bean.FindCustomerInfoBean;
import com.example.paychat.homepage.LazyLoadBaseFragment;
import com.example.paychat.my.GiftsReceivedActivity;
import com.example.paychat.my.VisitorActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Response;

public class UserInfoFragment extends LazyLoadBaseFragment {
    @BindView(R.id.imgHead1)
    CircleImageView imgHead1;
    @BindView(R.id.imgHead2)
    CircleImageView imgHead2;
    @BindView(R.id.imgHead3)
    CircleImageView imgHead3;
    @BindView(R.id.imgHead4)
    CircleImageView imgHead4;
    @BindView(R.id.imgHead5)
    CircleImageView imgHead5;
    @BindView(R.id.go_1)
    ImageView go1;
    @BindView(R.id.ll_go_1)
    LinearLayout llGo1;
    @BindView(R.id.imgHead1_2)
    CircleImageView imgHead12;
    @BindView(R.id.imgHead2_2)
    CircleImageView imgHead22;
    @BindView(R.id.imgHead3_2)
    CircleImageView imgHead32;
    @BindView(R.id.imgHead4_2)
    CircleImageView imgHead42;
    @BindView(R.id.imgHead5_2)
    CircleImageView imgHead52;
    @BindView(R.id.go_2)
    ImageView go2;
    @BindView(R.id.ll_go_2)
    LinearLayout llGo2;
    @BindView(R.id.info1)
    TextView info1;
    @BindView(R.id.info2)
    TextView info2;
    @BindView(R.id.info3)
    TextView info3;
    @BindView(R.id.info4)
    TextView info4;
    @BindView(R.id.info5)
    TextView info5;
    /**
     * Set by the one-argument constructor and read again from the arguments in initView(View), so
     * it is still available after the system recreates the fragment through the empty constructor.
     */
    private String wopcustomerId; //另一个用户的id


    public UserInfoFragment(String wopcustomerId) {
        this.wopcustomerId = wopcustomerId;
        // Saving the id in the arguments as well as the field is what lets initView(View) recover
        // it when only the empty constructor has run.
        Bundle args = new Bundle();
        args.putString("wopcustomerId", wopcustomerId);
        setArguments(args);
    }

    /** The system recreates the tab with this one; the id comes back from the arguments. */
    public UserInfoFragment() {
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_user_info;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        // Requires arguments carrying wopcustomerId, as put there by the one-argument constructor
        // and kept across recreation.
        wopcustomerId = getArguments().getString("wopcustomerId");
    }



    public void initView(Response<FindCustomerInfoBean> responseBeanResponse) {

        setReceivedGift(responseBeanResponse);
        whoAccess(responseBeanResponse);
        setUserInfo(responseBeanResponse);
    }


    /**
     * 在礼物时，并且有礼物，则设置最近收到的礼物图标
     * @param responseBeanResponse
     */
    public void setReceivedGift(Response<FindCustomerInfoBean> responseBeanResponse){

        // Gift icons go into five fixed slots; a null or empty list returns early and leaves the
        // slots with whatever visibility the layout gives them.
        List<FindCustomerInfoBean.DataBean.GiftList> giftLists = responseBeanResponse.body().getData().getGiftList();
        if (giftLists==null||giftLists.size()==0){
            return;
        }
        CircleImageView[] civGiftArray = {imgHead1,imgHead2,imgHead3,imgHead4,imgHead5};
        // Caps the count at five: with 7 gifts the first 5 are shown, with 3 gifts imgHead1 to
        // imgHead3 are filled and imgHead4 and imgHead5 are left untouched.
        int showGiftCount = giftLists.size()< 5?giftLists.size():5;
        for (int i=0;i<showGiftCount;i++){
            FindCustomerInfoBean.DataBean.GiftList gift = giftLists.get(i);
            // The same fallback image serves as placeholder and as error image, so a slot shown
            // for a gift whose image fails to load still displays the fallback.
            Glide.with(getContext())
                    .load(gift.getGiftImage())
                    .placeholder(R.mipmap.occupation_map)
                    .error(R.mipmap.occupation_map)
                    .into(civGiftArray[i]);
            civGiftArray[i].setVisibility(View.VISIBLE);
        }

    }

    /**
     * 设置最近拜访的用户头像
     * @param responseBeanResponse
     */
    public void whoAccess(Response<FindCustomerInfoBean> responseBeanResponse){

        // Same pattern as setReceivedGift, using the second row of five heads and each visitor's
        // photo.
        List<FindCustomerInfoBean.DataBean.AccessList> accessList = responseBeanResponse.body().getData().getAccessList();
        if (accessList==null||accessList.size()==0){
            return;
        }

        CircleImageView[] civAccessArray = {imgHead12,imgHead22,imgHead32,imgHead42,imgHead52};
        int showCount= accessList.size()< 5?accessList.size():5;
        for (int i=0;i<showCount;i++){
            FindCustomerInfoBean.DataBean.AccessList access = accessList.get(i);
            Glide.with(getContext())
                    .load(access.getPhoto())
                    .placeholder(R.mipmap.occupation_map)
                    .error(R.mipmap.occupation_map)
                    .into(civAccessArray[i]);
            civAccessArray[i].setVisibility(View.VISIBLE);
        }
    }


    /**
     * Each text line is a localized label from string resources concatenated with the raw value
     * from CustomerInfo, for example the hometown label followed by getNative_place().
     */
    public void setUserInfo(Response<FindCustomerInfoBean> responseBeanResponse){

        //获取具体信息
        CustomerInfo customerInfo =responseBeanResponse.body().getData().getCustomerInfo();
        //设置信息显示
        info1.setText(getContext().getResources().getString(R.string.affective_state_)+customerInfo.getAffective_status());
        info2.setText(getContext().getResources().getString(R.string.hometown_)+customerInfo.getNative_place());
        info3.setText(getContext().getResources().getString(R.string.location_)+customerInfo.getCity_name());
        info4.setText(getContext().getResources().getString(R.string.haunted_places)+customerInfo.getAppear_place());
        // Values other than 0, 1 and 2 match no case, so info5 keeps whatever text it already had.
        switch (customerInfo.getIs_date()){//0否，1是，2无所谓
            case 0:
                info5.setText(getContext().getResources().getString(R.string.is_date_)+getContext().getResources().getString(R.string.no));
                break;
            case 1:
                info5.setText(getContext().getResources().getString(R.string.is_date_)+getContext().getResources().getString(R.string.yes));
                break;
            case 2:
                info5.setText(getContext().getResources().getString(R.string.is_date_)+getContext().getResources().getString(R.string.dont_mind));
                break;
        }

    }




    @OnClick({R.id.ll_go_1, R.id.ll_go_2})
    public void onClick(View view) {
        // Both rows pass the viewed user's id under the extra key customerId; only the activity
        // being started differs.
        switch (view.getId()) {
            case R.id.ll_go_1:
                Intent intent = new Intent(getContext(), GiftsReceivedActivity.class);
                intent.putExtra("customerId", wopcustomerId);
                // Starts the activity through the fragment's context, so the fragment must be
                // attached when the click arrives.
                getContext().startActivity(intent);

                break;
            case R.id.ll_go_2:
                Intent intent1 = new Intent(getContext(), VisitorActivity.class);
                intent1.putExtra("customerId", wopcustomerId);
                getContext().startActivity(intent1);
                break;
        }
    }
}
