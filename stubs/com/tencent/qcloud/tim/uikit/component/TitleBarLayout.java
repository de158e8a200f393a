/* Stand-in for TUIKit 5.1 (not served here): a title bar with a back area on the left, the title in the middle and a
   more area on the right. */
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarLayout extends LinearLayout {
    private final TextView mLeft;
    private final TextView mTitle;
    private final TextView mRight;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        mLeft = new TextView(context);
        // The back and more areas are text glyphs here, where TUIKit's title bar shows icon
        // images.
        mLeft.setText("<");
        mLeft.setPadding(pad, pad, pad, pad);
        addView(mLeft, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setSingleLine(true);
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mRight = new TextView(context);
        mRight.setText("···");
        mRight.setPadding(pad, pad, pad, pad);
        addView(mRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getMiddleTitle() {
        return mTitle;
    }

    public void setOnLeftClickListener(OnClickListener listener) {
        mLeft.setOnClickListener(listener);
    }

    public void setOnRightClickListener(OnClickListener listener) {
        mRight.setOnClickListener(listener);
    }
}
