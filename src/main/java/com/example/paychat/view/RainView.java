package com.example.paychat.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Random;

/**
 * Gift rain: copies of the gift image fall over the view for a few seconds. It draws nothing
 * otherwise and takes no touches, so it can lie over a screen.
 */
public class RainView extends View {

    private static final int COUNT = 24;
    private static final long DURATION = 4000;
    private static final int MIN_SIZE_DP = 32;
    private static final int MAX_SIZE_DP = 56;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Random random = new Random();
    private final RectF dst = new RectF();
    private final UrlTarget urlTarget = new UrlTarget();
    /**
     * The image every drop draws, from a resource or from urlTarget.
     */
    private Bitmap bitmap;
    /** Per drop: x, size, y at the start, speed in px/ms; null while not raining. */
    private float[][] drops;
    private float elapsed;
    private ValueAnimator animator;
    /**
     * loading means a URL load is running. waiting means start(true) came during that load, so the
     * rain begins when the image arrives.
     */
    private boolean loading;
    private boolean waiting;

    public RainView(Context context) {
        super(context);
    }

    public RainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The image from a drawable/mipmap id; 0 (no such resource) leaves no image. */
    public void setImgResId(int resId) {
        loading = false;
        bitmap = resId == 0 ? null : BitmapFactory.decodeResource(getResources(), resId);
    }

    /** The image from a URL; a start before it has arrived rains once it is there. */
    public void setImageUrl(String url) {
        loading = true;
        bitmap = null;
        // The same target is reused for every URL, and bitmap was cleared just above, so a start
        // before arrival waits.
        Glide.with(getContext()).asBitmap().load(url).into(urlTarget);
    }

    /** true: (re)starts the rain with the current image; false: stops it. */
    public void start(boolean show) {
        // Always stops first, so a second start restarts the rain instead of adding an animator.
        stop();
        if (!show) {
            return;
        }
        if (bitmap == null) {
            // Waits only while a URL load is running; with no image and nothing loading, nothing
            // happens.
            waiting = loading;
            return;
        }
        rain();
    }

    private void stop() {
        waiting = false;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void rain() {
        float density = getResources().getDisplayMetrics().density;
        // The size is read now, so the view must already be laid out.
        int width = getWidth();
        int height = getHeight();
        drops = new float[COUNT][];
        for (int i = 0; i < COUNT; i++) {
            // Sizes run from 32 to 56 dp inclusive, hence the bound of 25.
            float size = (MIN_SIZE_DP + random.nextInt(MAX_SIZE_DP - MIN_SIZE_DP + 1)) * density;
            // Each drop starts above the top by its own size plus up to one view height, so drops
            // enter at different times.
            float startY = -size - random.nextFloat() * height;
            // each drop has left the view by 60% to 100% of the duration
            float speed = (height - startY) / (DURATION * (0.6f + 0.4f * random.nextFloat()));
            // x keeps the drop within the width. Example: height 1000, startY -500, factor 0.6
            // gives speed 1500 / 2400 = 0.625 px/ms, so the drop leaves at 2400 ms.
            drops[i] = new float[]{random.nextFloat() * (width - size), size, startY, speed};
        }
        elapsed = 0;
        // Runs linearly from 0 to DURATION, so the animated value is the elapsed time in ms.
        animator = ValueAnimator.ofFloat(0, DURATION);
        animator.setDuration(DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                elapsed = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs after cancel, so stop() clears the drops as well.
                drops = null;
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drops == null || bitmap == null) {
            return;
        }
        // Drops keep the image's aspect ratio: drawn height is size times height/width.
        float ratio = (float) bitmap.getHeight() / bitmap.getWidth();
        for (float[] drop : drops) {
            float y = drop[2] + drop[3] * elapsed;
            // Drops below the view are skipped. Drops still above the top are drawn outside the
            // view.
            if (y > getHeight()) {
                continue;
            }
            dst.set(drop[0], y, drop[0] + drop[1], y + drop[1] * ratio);
            canvas.drawBitmap(bitmap, null, dst, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the animator, and with it the invalidate calls, once the view has left the window.
        stop();
        super.onDetachedFromWindow();
    }

    private class UrlTarget extends CustomTarget<Bitmap> {
        private Bitmap resource;

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            // Remembered so onLoadCleared drops the bitmap only when it came from this load.
            this.resource = resource;
            loading = false;
            bitmap = resource;
            if (waiting) {
                waiting = false;
                rain();
            }
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            // A start that was waiting for this image is dropped.
            loading = false;
            waiting = false;
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            // Glide takes the bitmap back; it must not be drawn any more
            if (resource != null && bitmap == resource) {
                stop();
                bitmap = null;
            }
            resource = null;
        }
    }
}
