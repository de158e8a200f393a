/*
 * An ImageView that clips its content to a rectangle with rounded corners. On every draw it builds
 * the rounded path from the view's current width and height, with the radius fixed in the
 * constructor.
 */
package com.example.paychat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose content is clipped to rounded corners.
 */
public class CustomRoundAngleImageView extends ImageView {

    /**
     * The corner radius in dp, converted once to pixels in the constructor: 8 at density 3.0 gives
     * 24px.
     */
    private static final int RADIUS_DP = 8;

    private final Path path = new Path();
    private final RectF rect = new RectF();
    private float radius;

    public CustomRoundAngleImageView(Context context) {
        this(context, null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path and rect are reused and rebuilt on each draw, so size changes are picked up
        // without new allocations.
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // save and restore limit the clip to this view's own drawing; without restore the clip
        // would stay on the canvas for later drawing.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
