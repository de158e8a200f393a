/* Stand-in for UGCKit's video recorder view (not served here): an empty view; nothing is recorded. */
package com.tencent.qcloud.ugckit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class UGCKitVideoRecord extends RelativeLayout {

    public UGCKitVideoRecord(Context context) {
        super(context);
    }

    public UGCKitVideoRecord(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
