/* Stand-in for Tencent IM SDK (imsdk 5.1, not loadable here): the older profile API; the profile is kept by the
   in-process V2TIMManager. */
package com.tencent.imsdk;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.HashMap;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager sInstance = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return sInstance;
    }

    /** Keys as the SDK names them, e.g. "Tag_Profile_IM_Nick", "Tag_Profile_IM_Image". */
    public void modifySelfProfile(HashMap<String, Object> profileMap, final TIMCallBack callBack) {
        V2TIMManager.getInstance().modifySelfProfile(profileMap, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callBack != null) callBack.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                if (callBack != null) callBack.onError(code, desc);
            }
        });
    }
}
