package com.example.paychat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The send-code button; the screens run the countdown on it (setText/setEnabled from a CountDownTimer).
 */
public class TimerTextView extends TextView {

    /**
     * Adds no behaviour; the three constructors let layouts inflate it like a TextView.
     */
    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
