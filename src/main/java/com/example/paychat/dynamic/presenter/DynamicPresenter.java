/*
 * Connects a view to DynamicModel. Each method forwards its arguments to the model together with
 * an anonymous CallbackListener, whose onSuccess hands the result to the matching view method. The
 * presenter keeps no per-request state, so overlapping calls are independent and results reach the
 * view in completion order. Errors never reach the view: the model toasts them itself, and every
 * onFail body here is empty.
 */
package com.example.paychat.dynamic.presenter;

import com.example.paychat.bean.BaseBean;
import com.example.paychat.bean.Dynamic;
import com.example.paychat.bean.GetPostPriceBean;
import com.example.paychat.bean.IsAllowVideoBean;
import com.example.paychat.dynamic.interfaces.IDynamicModel;
import com.example.paychat.dynamic.interfaces.IDynamicPresenter;
import com.example.paychat.dynamic.interfaces.IDynamicView;
import com.example.paychat.dynamic.model.DynamicModel;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;

import java.util.List;

public class DynamicPresenter implements IDynamicPresenter {
    /**
     * Always a concrete DynamicModel created in the constructor, so this class gives no way to
     * supply another IDynamicModel.
     */
    private IDynamicModel dynamicModel;
    /**
     * Receives every successful result; it is set once in the constructor.
     */
    private IDynamicView dynamicView;

    public DynamicPresenter(IDynamicView dynamicView) {
        this.dynamicView = dynamicView;
        this.dynamicModel = new DynamicModel();
    }

    @Override
    public void getDynamicAreaList(LoadingListener loadingListener, String user_id, int page, int pageSize, String actionArea) {
        // user_id is passed through, though the model's area request reads the id from the
        // listener's context instead.
        dynamicModel.getDynamicAreaList(loadingListener, user_id, page, pageSize, actionArea, new CallbackListener<List<Dynamic>>() {
            @Override
            public void onSuccess(List<Dynamic> dynamicList) {
                dynamicView.getDynamicList(dynamicList);
            }

            // Never reached, because every error path in DynamicModel returns before the
            // callback is used.
            @Override
            public void onFail(Object object) {

            }
        });
    }

    @Override
    public void getDynamicLocalList(LoadingListener loadingListener, String user_id, int page, int pageSize, String province, String city) {
        // The local feed also lands in getDynamicList, so the view cannot tell from the call alone
        // which request produced a list.
        dynamicModel.getDynamicLocalList(loadingListener, user_id, page, pageSize, province, city, new CallbackListener<List<Dynamic>>() {
            @Override
            public void onSuccess(List<Dynamic> dynamicList) {
                dynamicView.getDynamicList(dynamicList);
            }

            @Override
            public void onFail(Object object) {

            }
        });
    }

    @Override
    public void getPostPrice(LoadingListener loadingListener, String user_id) {
        dynamicModel.getPostPrice(loadingListener, user_id, new CallbackListener<GetPostPriceBean>() {
            @Override
            public void onSuccess(GetPostPriceBean getPostPriceBean) {
                // The bean is passed through unchanged, including its code, which is always 0 on
                // this path.
                dynamicView.getPostPrice(getPostPriceBean);
            }

            @Override
            public void onFail(Object object) {

            }
        });
    }

    @Override
    public void isAllowVideo(LoadingListener loadingListener, String user_id, String my_user_id) {
        dynamicModel.isAllowVideo(loadingListener, user_id, my_user_id, new CallbackListener<IsAllowVideoBean>() {
            @Override
            public void onSuccess(IsAllowVideoBean isAllowVideoBean) {
                // The view receives the full bean and decides from its contents what to do.
                dynamicView.isAllowVideo(isAllowVideoBean);
            }

            @Override
            public void onFail(Object object) {

            }
        });
    }

    @Override
    public void postDynamicLike(LoadingListener loadingListener, String user_id, String dynamic_id) {
        dynamicModel.postDynamicLike(loadingListener, user_id, dynamic_id, new CallbackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // The BaseBean is discarded; the view is told only that the like request passed
                // both checks.
                dynamicView.postDynamicLike();
            }

            @Override
            public void onFail(Object object) {

            }
        });
    }

    @Override
    public void findMyAction(LoadingListener loadingListener, String user_id, int page, int pageSize) {
        dynamicModel.findMyAction(loadingListener, user_id, page, pageSize, new CallbackListener<List<Dynamic>>() {
            @Override
            public void onSuccess(List<Dynamic> dynamicList) {
                // Shares getDynamicList with the area and local feeds, so a pending feed request
                // can overwrite this result in the view.
                dynamicView.getDynamicList(dynamicList);
            }

            @Override
            public void onFail(Object error) {

            }
        });
    }
}
