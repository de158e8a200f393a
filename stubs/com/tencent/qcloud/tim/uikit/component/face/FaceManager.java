/* Stand-in for TUIKit 5.1 (not served here): TUIKit swaps emoji codes like "[微笑]" for images from its own assets;
   those assets are not here, so the codes stay as text. */
package com.tencent.qcloud.tim.uikit.component.face;

import android.widget.TextView;

public class FaceManager {

    public static void handlerEmojiText(TextView textView, String content, boolean typing) {
        textView.setText(content);
    }
}
