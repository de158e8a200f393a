/*
 * Entry points a screen calls to start dynamics requests. They mirror IDynamicModel without the
 * callback argument, because results return through IDynamicView.
 */
package com.example.paychat.dynamic.interfaces;

import com.example.paychat.interfaces.LoadingListener;

public interface IDynamicPresenter {
    void getDynamicAreaList(LoadingListener loadingListener, String user_id, int page, int pageSize, String actionArea);

    void getDynamicLocalList(LoadingListener loadingListener, String user_id, int page, int pageSize, String province, String city);

    void getPostPrice(LoadingListener loadingListener, String user_id);

    void isAllowVideo(LoadingListener loadingListener, String user_id, String my_user_id);

    void postDynamicLike(LoadingListener loadingListener, String user_id, String dynamic_id);

    /**
     * Its result reaches the view through getDynamicList, the same method the area and local feeds
     * use.
     */
    void findMyAction(LoadingListener loadingListener, String user_id, int page, int pageSize);

}
