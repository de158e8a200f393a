/*
 * Callbacks the presenter invokes with successful results only. All three list requests share
 * getDynamicList, and postDynamicLike carries no data.
 */
package com.example.paychat.dynamic.interfaces;

import com.example.paychat.bean.Dynamic;
import com.example.paychat.bean.GetPostPriceBean;
import com.example.paychat.bean.IsAllowVideoBean;

import java.util.List;

public interface IDynamicView {
    void getDynamicList(List<Dynamic> dynamicList);

    void getPostPrice(GetPostPriceBean getPostPriceBean);

    void isAllowVideo(IsAllowVideoBean isAllowVideoBean);

    void postDynamicLike();
}
