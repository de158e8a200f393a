/* Stand-in for Jay-Goo RangeSeekBar (not served here): a horizontal track with a left and a right thumb
   between min and max; dragging the nearer thumb reports the range. Min and max come from the layout's
   app:rsb_min / app:rsb_max (floats, default 0 and 100). */
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {

    private static final String NS_APP = "http://schemas.android.com/apk/res-auto";

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mThumbRadius;
    private final float mTrackHeight;
    private final float mMin;
    private final float mMax;
    private float mLeftValue;
    private float mRightValue;
    private boolean mTrackingLeft;
    private OnRangeChangedListener mListener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mThumbRadius = 10 * density;
        // The track height is fixed at 2dp, and rsb_progress_height is ignored, unlike the
        // library, which takes it from the layout.
        mTrackHeight = 2 * density;
        mMin = attrs == null ? 0 : attrs.getAttributeFloatValue(NS_APP, "rsb_min", 0);
        mMax = attrs == null ? 100 : attrs.getAttributeFloatValue(NS_APP, "rsb_max", 100);
        mLeftValue = mMin;
        mRightValue = mMax;
    }

    public void setProgress(float leftValue, float rightValue) {
        mLeftValue = Math.max(mMin, Math.min(leftValue, mMax));
        mRightValue = Math.max(mLeftValue, Math.min(rightValue, mMax));
        invalidate();
        if (mListener != null) {
            mListener.onRangeChanged(this, mLeftValue, mRightValue, false);
        }
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        mListener = listener;
    }

    private float trackStart() {
        return getPaddingLeft() + mThumbRadius;
    }

    private float trackWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight() - 2 * mThumbRadius;
    }

    private float xOf(float value) {
        return trackStart() + (mMax == mMin ? 0 : (value - mMin) / (mMax - mMin)) * trackWidth();
    }

    private float valueAt(float x) {
        float fraction = trackWidth() <= 0 ? 0 : (x - trackStart()) / trackWidth();
        return mMin + Math.max(0, Math.min(1, fraction)) * (mMax - mMin);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * mThumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
        float left = xOf(mLeftValue);
        float right = xOf(mRightValue);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawRect(trackStart(), cy - mTrackHeight / 2, trackStart() + trackWidth(), cy + mTrackHeight / 2, mPaint);
        // The track colours are fixed here, and rsb_progress_color and rsb_progress_default_color
        // are ignored, unlike the library, which reads them from the layout.
        mPaint.setColor(Color.parseColor("#E743DA"));
        canvas.drawRect(left, cy - mTrackHeight / 2, right, cy + mTrackHeight / 2, mPaint);
        canvas.drawCircle(left, cy, mThumbRadius, mPaint);
        canvas.drawCircle(right, cy, mThumbRadius, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toLeft = Math.abs(x - xOf(mLeftValue));
                float toRight = Math.abs(x - xOf(mRightValue));
                // when the thumbs overlap, a touch right of them moves the right one
                mTrackingLeft = toLeft < toRight || (toLeft == toRight && x < xOf(mLeftValue));
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this, mTrackingLeft);
                }
                moveThumb(x);
                break;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mListener != null) {
                    mListener.onStopTrackingTouch(this, mTrackingLeft);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void moveThumb(float x) {
        float value = valueAt(x);
        if (mTrackingLeft) {
            mLeftValue = Math.min(value, mRightValue);
        } else {
            mRightValue = Math.max(value, mLeftValue);
        }
        invalidate();
        if (mListener != null) {
            mListener.onRangeChanged(this, mLeftValue, mRightValue, true);
        }
    }
}
