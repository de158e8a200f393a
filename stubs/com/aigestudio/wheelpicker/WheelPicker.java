/* Stand-in for aigestudio WheelPicker (not served here): a vertical wheel of the data's toString()
   values; dragging or flinging scrolls it, it settles on one item and reports that item. */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    private static final int VISIBLE_ITEMS = 7;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mItemHeight;
    private final Scroller mScroller;
    private final int mMinFling;
    private final int mMaxFling;
    private VelocityTracker mTracker;
    private float mLastY;

    private List mData = new ArrayList();
    private OnItemSelectedListener mListener;
    /** Scroll distance in pixels; item i is centred when mOffset == i * mItemHeight. */
    private int mOffset;
    private int mSelected;

    public WheelPicker(Context context) {
        this(context, null);
    }

    /**
     * The AttributeSet goes only to View, so wheel attributes set in XML, such as text size or
     * visible item count, are ignored here, unlike the library, which reads them. Text is fixed at
     * 18sp and the count at 7.
     */
    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        mPaint.setTextSize(textSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mItemHeight = (int) (textSize * 2);
        mScroller = new Scroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        mMinFling = config.getScaledMinimumFlingVelocity();
        mMaxFling = config.getScaledMaximumFlingVelocity();
    }

    public void setData(List data) {
        mData = data;
        mScroller.forceFinished(true);
        mOffset = 0;
        mSelected = 0;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    private int maxOffset() {
        return Math.max(0, mData.size() - 1) * mItemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        for (Object item : mData) {
            width = Math.max(width, (int) mPaint.measureText(String.valueOf(item)));
        }
        width += getPaddingLeft() + getPaddingRight();
        int height = mItemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        float centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
        float baseline = -(mPaint.ascent() + mPaint.descent()) / 2f;
        int current = Math.round(mOffset / (float) mItemHeight);
        for (int i = current - VISIBLE_ITEMS / 2 - 1; i <= current + VISIBLE_ITEMS / 2 + 1; i++) {
            if (i < 0 || i >= mData.size()) {
                continue;
            }
            float y = centerY + i * mItemHeight - mOffset;
            mPaint.setColor(i == current ? Color.BLACK : Color.GRAY);
            canvas.drawText(String.valueOf(mData.get(i)), centerX, y + baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTracker == null) {
            mTracker = VelocityTracker.obtain();
        }
        mTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                mOffset = Math.max(0, Math.min(maxOffset(), mOffset + (int) (mLastY - event.getY())));
                mLastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTracker.computeCurrentVelocity(1000, mMaxFling);
                int velocity = (int) mTracker.getYVelocity();
                mTracker.recycle();
                mTracker = null;
                if (Math.abs(velocity) > mMinFling) {
                    mScroller.fling(0, mOffset, 0, -velocity, 0, 0, 0, maxOffset());
                    mScroller.setFinalY(Math.round(mScroller.getFinalY() / (float) mItemHeight) * mItemHeight);
                } else {
                    int target = Math.round(mOffset / (float) mItemHeight) * mItemHeight;
                    mScroller.startScroll(0, mOffset, 0, target - mOffset, 200);
                }
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (mScroller.isFinished()) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            mOffset = mScroller.getCurrY();
            invalidate();
        }
        if (mScroller.isFinished()) {
            int position = Math.round(mOffset / (float) mItemHeight);
            if (position != mSelected && position < mData.size()) {
                mSelected = position;
                if (mListener != null) {
                    mListener.onItemSelected(this, mData.get(position), position);
                }
            }
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
