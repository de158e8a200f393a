/*
 * Fills a profile section from a FindCustomerInfoBean response: up to five received-gift icons, up
 * to five visitor avatars and five labelled detail lines. It also makes the two row containers
 * open the gift list and the visitor list for the customer id given at construction. The
 * constructor binds the annotated fields against the passed view through ButterKnife, so every
 * @BindView id must exist in that view before initView runs. Each helper reads
 * response.body().getData() without null checks, so callers must pass a response that has a body.
 * The stored context loads images, resolves strings and starts the target activities.
 */
package com.example.paychat.my.bean;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.paychat.R;
import com.example.paychat.bean.CustomerInfo;
import com.example.paychat.bean.FindCustomerInfoBean;
import com.example.paychat.my.GiftsReceivedActivity;
import com.example.paychat.my.VisitorActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Response;

public class UserInfoView implements View.OnClickListener {
    /**
     * The five gift slots are filled in order; a slot is made visible only when a gift lands in
     * it, and any slot past the list size keeps the layout's own state.
     */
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
     * Passed unchanged as the "customerId" extra to both screens opened from onClick.
     */
    private String wopcustomerId;

    private Context context;

    public UserInfoView(Context context, View view, String wopcustomerId) {
        this.context = context;
        this.wopcustomerId = wopcustomerId;
        // Runs last so the context and id are already set, and it must finish before initView
        // touches any bound field.
        ButterKnife.bind(this, view);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Both row listeners use this object, so onClick tells them apart by view id.
     */
    public void initView(Response<FindCustomerInfoBean> response) {
        setReceivedGift(response);
        whoAccess(response);
        setUserInfo(response);
        llGo1.setOnClickListener(this);
        llGo2.setOnClickListener(this);

    }

    public void setReceivedGift(Response<FindCustomerInfoBean> response) {
        List<FindCustomerInfoBean.DataBean.GiftList> giftList = response.body().getData().getGiftList();
        // A null or empty list leaves the gift slots untouched, so images from an earlier call on
        // the same views would stay.
        if (giftList == null || giftList.size() == 0) {

        } else {

            CircleImageView circleImageView[] = {imgHead1, imgHead2, imgHead3, imgHead4, imgHead5};
            // Caps the count at the five slots to avoid an index overflow, e.g. 7 gifts give num 5
            // and fill slots 1 to 5, while 3 gifts fill slots 1 to 3.
            int num = giftList.size() >= 5 ? 5 : giftList.size();
            for (int i = 0; i < num; i++) {
                FindCustomerInfoBean.DataBean.GiftList bean = giftList.get(i);
                // The same mipmap serves as placeholder while loading and as fallback when the
                // load fails.
                Glide.with(getContext()).load(bean.getGiftImage()).placeholder(R.mipmap.occupation_map).error(R.mipmap.occupation_map).into(circleImageView[i]);
                circleImageView[i].setVisibility(View.VISIBLE);
            }
        }
    }

    public void whoAccess(Response<FindCustomerInfoBean> response) {
        List<FindCustomerInfoBean.DataBean.AccessList> accessList = response.body().getData().getAccessList();
        // The same guard and five-slot cap as for gifts apply here, e.g. 2 visitors fill only the
        // first two avatars.
        if (accessList == null || accessList.size() == 0) {
        } else {
            CircleImageView circleImageViewAccess[] = {imgHead12, imgHead22, imgHead32, imgHead42, imgHead52};
            //访问者头像最多只有5个。
            int num = accessList.size() >= 5 ? 5 : accessList.size();
            for (int i = 0; i < num; i++) {
                FindCustomerInfoBean.DataBean.AccessList bean = accessList.get(i);
                Glide.with(getContext()).load(bean.getPhoto()).placeholder(R.mipmap.occupation_map).error(R.mipmap.occupation_map).into(circleImageViewAccess[i]);
                circleImageViewAccess[i].setVisibility(View.VISIBLE);
            }
        }
    }

    public void setUserInfo(Response<FindCustomerInfoBean> response) {
        // Any null customerInfo here makes the next line throw, because it is read without a
        // check.
        CustomerInfo customerInfo = response.body().getData().getCustomerInfo();
        // Each line is a localized label joined with the raw value; by Java string concatenation a
        // null value shows as the text "null".
        info1.setText(getContext().getResources().getString(R.string.affective_state_) + customerInfo.getAffective_status());
        info2.setText(getContext().getResources().getString(R.string.hometown_) + customerInfo.getNative_place());
        info3.setText(getContext().getResources().getString(R.string.location_) + customerInfo.getCity_name());
        info4.setText(getContext().getResources().getString(R.string.haunted_places) + customerInfo.getAppear_place());
        // Codes 0, 1 and 2 map to no, yes and don't mind; any other value leaves info5 with its
        // previous text.
        switch (customerInfo.getIs_date()) {
            case 0:
                info5.setText(getContext().getResources().getString(R.string.is_date_) + getContext().getResources().getString(R.string.no));
                break;
            case 1:
                info5.setText(getContext().getResources().getString(R.string.is_date_) + getContext().getResources().getString(R.string.yes));
                break;
            case 2:
                info5.setText(getContext().getResources().getString(R.string.is_date_) + getContext().getResources().getString(R.string.dont_mind));
                break;
            default:
                break;
        }


    }

    @Override
    public void onClick(View view) {
        // Each case builds its own intent, and both use the key "customerId" for the same stored
        // id.
        switch (view.getId()) {
            case R.id.ll_go_1:
                Intent intent = new Intent(getContext(), GiftsReceivedActivity.class);
                intent.putExtra("customerId", wopcustomerId);
                getContext().startActivity(intent);
                break;
            case R.id.ll_go_2:
                Intent intent1 = new Intent(getContext(), VisitorActivity.class);
                intent1.putExtra("customerId", wopcustomerId);
                getContext().startActivity(intent1);
                break;
            default:
                break;
        }
    }
}
