/*
 * Shows one user's posts as a paged list and handles the actions on each row: opening details,
 * liking, sending a gift from a popup and starting a paid video call. Requests go through a
 * dynamic presenter and a gift presenter, which answer on the IDynamicView and IGiftView callbacks
 * below. The fragment keeps the row being acted on in fields so that a later callback knows which
 * post it belongs to. The target user's id lives in the arguments and is read back in initView.
 * refreshData and loadMoreData page through that user's posts ten at a time and pass along the
 * refresh layout whose spinners the answer closes.
 */
package com.example.paychat.my.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.paychat.R;
import com.example.paychat.adapter.Dynamic_Adapter;
import com.example.paychat.bean.Dynamic;
import com.example.paychat.bean.GetPostPriceBean;
import com.example.paychat.bean.Gift;
import com.example.paychat.bean.IsAllowVideoBean;
import com.example.paychat.bean.PostGiftBean;
import com.example.paychat.dynamic.DynamicDetailsActivity;
import com.example.paychat.dynamic.interfaces.IDynamicPresenter;
import com.example.paychat.dynamic.interfaces.IDynamicView;
import com.example.paychat.dynamic.presenter.DynamicPresenter;
import com.example.paychat.homepage.LazyLoadBaseFragment;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.main.interfaces.IGiftPresenter;
import com.example.paychat.main.interfaces.IGiftView;
import com.example.paychat.main.presenter.GiftPresenter;
import com.example.paychat.main.view.SendGiftView;
import com.example.paychat.my.PhotoActivity;
import com.example.paychat.util.SpUtil;
import com.example.paychat.util.Utils;
import com.example.zhouwei.library.CustomPopWindow;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class UserNewsFragment extends LazyLoadBaseFragment implements IDynamicView, IGiftView {
    @BindView(R.id.rv_user_news)
    RecyclerView rvUserNews;
    private IDynamicPresenter dynamicPresenter;
    private Dynamic_Adapter dynamicAdapter;
    private List<Dynamic> data;
    /**
     * page is one-based and only moves forward here: refreshData resets it to 1 and loadMoreData
     * adds one, so the third load asks for page 3 with a page size of 10.
     */
    private int page=1,pageSize=10;
    /**
     * Refresh layout from the last refreshData or loadMoreData call, whose spinners getDynamicList
     * closes; it is null when this class started the load itself.
     */
    private RefreshLayout refreshlayout;
    /**
     * Row position of the last like tap, read by postDynamicLike; it is -1 until the first tap.
     */
    private int handlerDynamicPos=-1;
    /**
     * Post whose author the video flow targets; it is set on the video button tap and read again
     * in the price dialog and in isAllowVideo.
     */
    private Dynamic handlerDynamic;
    private LayoutInflater inflater;
    /**
     * Per-minute video price from the last getPostPrice answer, which isAllowVideo compares
     * against the balance.
     */
    private int priceVideo;
    private IGiftPresenter giftPresenter;
    private List<Gift> gifts;
    private SendGiftView sendGiftView;
    /**
     * The gift popup and its SendGiftView are built together on the first gift tap and then
     * reused.
     */
    private CustomPopWindow sendGiftViewPopWindow;
    private String wopcustomerId;
    /**
     * Stores the id both in the field and in the arguments, so a fragment recreated through the
     * empty constructor still finds it.
     */
    public UserNewsFragment(String wopcustomerId) {
        this.wopcustomerId=wopcustomerId;
        Bundle args = new Bundle();
        args.putString("wopcustomerId", wopcustomerId);
        setArguments(args);
    }
    /** The system recreates the tab with this one; the id comes back from the arguments. */
    public UserNewsFragment() {
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_user_news;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        // The id is read from the arguments here, which covers both constructors; binding runs
        // first so that rvUserNews is set before initView() uses it.
        wopcustomerId = getArguments().getString("wopcustomerId");
        initView();
    }
    private void initView() {
        inflater = LayoutInflater.from(getActivity());
        this.dynamicPresenter=new DynamicPresenter(this);
        this.gifts=new ArrayList<>();
        giftPresenter = new GiftPresenter(this);
        // The gift list is fetched up front so the popup has items by the first gift tap; the
        // answer fills gifts in getGiftList.
        giftPresenter.getGiftList(this);
        data=new ArrayList<>();
        // The adapter holds the same list object as data, so any change to data only needs a
        // notify call.
        dynamicAdapter = new Dynamic_Adapter(R.layout.item_dynamic, data);
        rvUserNews.setAdapter(dynamicAdapter);
        rvUserNews.setLayoutManager(new LinearLayoutManager(getContext()));

        dynamicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), DynamicDetailsActivity.class);
                intent.putExtra("bean",data.get(position));
                // Request code 1001 lets onActivityResult reload the list when the details screen
                // returns RESULT_OK.
                startActivityForResult(intent,1001);
            }
        });
        dynamicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_btn_2:
                        // Saved for postDynamicLike, which receives only a signal and not the
                        // position.
                        handlerDynamicPos=position;
                        dynamicPresenter.postDynamicLike(UserNewsFragment.this,Utils.getUserId(getActivity()),""+data.get(position).getAction_id());
                        break;
                    case R.id.ll_btn_3:
                        // The gift goes to the user whose posts are listed, whichever row was
                        // tapped.
                        showGiftList(view,wopcustomerId);
                        break;
                    case R.id.ll_btn_4:
                        // Video is offered only when the viewer's gender value is "1" and the
                        // post's sex is 0; everyone else gets the limit hint. On a match the chain
                        // runs getPostPrice, then a confirm dialog, then isAllowVideo, then the
                        // call.
                        if(Utils.getUserGender(getContext()).equals("1")&&data.get(position).getSex()==0){
                            handlerDynamic=data.get(position);
                            dynamicPresenter.getPostPrice(UserNewsFragment.this,""+handlerDynamic.getCustomer_id());
                        }else{
                            Toast.makeText(getActivity(), getContext().getResources().getString(R.string.video_chat_limit_hint), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        dynamicAdapter.setOnImageItemClickListener(new Dynamic_Adapter.OnImageItemClickListener() {
            @Override
            public void onImageItemClick(View view, int position) {

            }

            @Override
            public void onAllImage(ArrayList<String> photosList,int position) {
                Intent intent=new Intent(getContext(), PhotoActivity.class);
                intent.putExtra("photoPosition",position);
                intent.putStringArrayListExtra("pathList",photosList);
                startActivity(intent);
            }
        });
        // Loads the first page; the answer arrives in getDynamicList with refreshlayout still
        // null.
        dynamicPresenter.findMyAction(this,wopcustomerId,page,pageSize);
    }
    /**
     * Updates the liked row locally instead of reloading the list: the count goes up by one and
     * the row is marked liked, so a count of 4 shows 5. Only that row is redrawn.
     */
    private void refreshLike(int handlerDynamicPos) {
        Dynamic dynamic = data.get(handlerDynamicPos);
        if(dynamic!=null){
            dynamic.setPraise_cnt(dynamic.getPraise_cnt()+1);
            dynamic.setIs_praise(1);
            dynamicAdapter.notifyItemChanged(handlerDynamicPos);
        }
    }
    /**
     * Empties the list before the request so the reloaded first page is not appended after the old
     * rows.
     */
    public void refreshData(RefreshLayout refreshlayout){
        this.refreshlayout=refreshlayout;
        page=1;
        data.clear();
        dynamicAdapter.notifyDataSetChanged();
        dynamicPresenter.findMyAction(this,wopcustomerId,page,pageSize);
    }
    public void loadMoreData(RefreshLayout refreshlayout){
        this.refreshlayout=refreshlayout;
        // The page number is raised before the request is sent.
        page++;
        dynamicPresenter.findMyAction(this,wopcustomerId,page,pageSize);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==Activity.RESULT_OK&&requestCode==1001){
            // Reloads from page 1 with no refresh layout to close.
            refreshData(null);
        }
    }

    @Override
    public void getDynamicList(List<Dynamic> bean) {
        // The user may have left the page meanwhile (or it was recreated): nothing is shown then.
        if (getActivity() == null) {
            return;
        }
        // Both finish calls run on every answer because the same callback serves both refresh and
        // load more.
        if(refreshlayout!=null){
            refreshlayout.finishLoadMore();
            refreshlayout.finishRefresh();
        }
        // An empty page ends paging: the layout stops offering load more and a no-data toast
        // shows. This also happens on a fresh load that finds no posts.
        if(bean.isEmpty()){
            if(refreshlayout!=null){
                refreshlayout.finishLoadMoreWithNoMoreData();
            }
            Toast.makeText(getActivity(), getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }else{
            data.addAll(bean);
        }
        dynamicAdapter.notifyDataSetChanged();
    }

    @Override
    public void getPostPrice(GetPostPriceBean bean) {
        // Example: a price of 20 is kept here, so isAllowVideo later needs a balance of at least
        // 60.
        priceVideo=bean.getData().getPrice();
        // The message joins the price text, the price, the per-minute currency unit and the
        // confirm text, in that order.
        String remindVideo=getContext().getResources().getString(R.string.tuber_video_price_is)+priceVideo+String.format(getContext().getResources().getString(R.string.app_currency_minute), getContext().getResources().getString(R.string.app_currency))+ getContext().getResources().getString(R.string.confirm_video);
        Utils.showFriendlyReminderDialog(getActivity(), getContext().getResources().getString(R.string.warm_prompt_), remindVideo, "", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming asks the server whether a call to the same author may go ahead; the
                // answer arrives in isAllowVideo.
                dynamicPresenter.isAllowVideo(UserNewsFragment.this,""+ handlerDynamic.getCustomer_id(),Utils.getUserId(getActivity()));
            }
        }, "", null);
    }

    @Override
    public void isAllowVideo(IsAllowVideoBean bean) {
        // Any code2 other than 1 ends the flow with nothing shown.
        if(bean.getData().getCode2()==1){
            // the balance has to cover at least three minutes of video
            if(bean.getData().getBlance()>=priceVideo*3){
                // Starts the IM video call with the author's id and nickname and the user
                // signature kept in shared preferences.
                Utils.callUserIMVideo(getActivity(),""+ handlerDynamic.getCustomer_id(),""+ handlerDynamic.getNick_name(),SpUtil.getParam(getActivity(),"usersign","").toString());
            }else{
                Utils.showChargeHint(getActivity(), getResources().getString(R.string.not_sufficient_funds_3_minute));
            }
        }
    }

    @Override
    public void postDynamicLike() {
        refreshLike(handlerDynamicPos);
        Toast.makeText(getActivity(), getResources().getString(R.string.nice_success), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getGift(PostGiftBean bean) {
        if(sendGiftView!=null){
            // Plays the gift animation in the open popup, keyed by the prefixed gift id.
            sendGiftView.showGiftRain("yb"+bean.getData().getGiftId());
        }
    }

    @Override
    public void getGiftList(List<Gift> listBean) {
        // Replaces the list rather than appending to it, so a second fetch does not double it.
        this.gifts.clear();
        this.gifts.addAll(listBean);
    }
    private void showGiftList(View view,String customerId) {
        // With no gifts loaded yet, this tap only asks for the list again; the popup opens on a
        // later tap.
        if(gifts.isEmpty()){
            giftPresenter.getGiftList(this);
        }else{
            // The first tap builds the popup and opens it through openPopWindow. Later taps reuse
            // it, refresh its gift list and show it again at the bottom.
            if(sendGiftView==null&&sendGiftViewPopWindow==null){
                View popView = inflater.inflate(R.layout.popwindow_layout_giftall, null);
                sendGiftViewPopWindow = Utils.openPopWindow(getActivity(),view , popView, true);
                sendGiftView = new SendGiftView(getActivity(), popView, sendGiftViewPopWindow);
                sendGiftView.setGifts(gifts);
                sendGiftView.setSendGiftListener(new CallbackListener<Integer>() {
                    @Override
                    public void onSuccess(Integer data) {
                        // data is the chosen index into gifts; the answer to the send arrives in
                        // getGift.
                        giftPresenter.sendGift(UserNewsFragment.this,customerId,""+gifts.get(data).getId());
                    }

                    @Override
                    public void onFail(Object tag) {

                    }
                });
            }else{
                sendGiftView.setGifts(gifts);
                sendGiftViewPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        }
    }
}
