/*
 * Declares the network operations for the dynamics feed. Each takes a LoadingListener, which
 * supplies the progress indicator and the Context. Each delivers its parsed result later through a
 * CallbackListener instead of a return value.
 */
package com.example.paychat.dynamic.interfaces;

import com.example.paychat.bean.BaseBean;
import com.example.paychat.bean.Dynamic;
import com.example.paychat.bean.GetPostPriceBean;
import com.example.paychat.bean.IsAllowVideoBean;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;

import java.util.List;

public interface IDynamicModel {
    /**
     * actionArea is passed to the server as the area filter. The page and pageSize values are forwarded
     * unchanged.
     */
    void getDynamicAreaList(LoadingListener loadingListener, String user_id, int page, int pageSize, String actionArea, CallbackListener<List<Dynamic>> callbackListener);

    /**
     * province and city are sent as given. In DynamicModel the user_id parameter is not read; the
     * id comes from Utils.getUserId on the listener's context.
     */
    void getDynamicLocalList(LoadingListener loadingListener, String user_id, int page, int pageSize, String province, String city, CallbackListener<List<Dynamic>> callbackListener);

    void getPostPrice(LoadingListener loadingListener, String user_id, CallbackListener<GetPostPriceBean> callbackListener);

    void isAllowVideo(LoadingListener loadingListener, String user_id, String my_user_id, CallbackListener<IsAllowVideoBean> callbackListener);

    void postDynamicLike(LoadingListener loadingListener, String user_id, String dynamic_id,  CallbackListener<BaseBean> callbackListener);
    /**
     * DynamicModel sends the given user_id here, unlike the area and local lists.
     */
    void findMyAction(LoadingListener loadingListener, String user_id, int page, int pageSize, CallbackListener<List<Dynamic>> callbackListener);

}
