/* Stand-in for Tencent IM SDK 5.1 (not loadable here): base of message elements. The published SDK keeps the element
   type constants on V2TIMMessage only; the app reads V2TIM_ELEM_TYPE_CUSTOM here, so it is given here too. */
package com.tencent.imsdk.v2;

public class V2TIMElem {
    public static final int V2TIM_ELEM_TYPE_CUSTOM = V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
}
