/* Stand-in for BigImageViewPager's ImagePreview (not served here): shows the chosen image full screen
   in a dialog, loaded with Glide; a tap closes it. */
package cc.shinichi.library;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ImagePreview {

    private static final ImagePreview INSTANCE = new ImagePreview();

    private WeakReference<Context> mContext;
    private final List<String> mImages = new ArrayList<>();
    private int mIndex;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        mContext = new WeakReference<>(context);
        return this;
    }

    public ImagePreview setIndex(int index) {
        mIndex = index;
        return this;
    }

    public ImagePreview setImage(String image) {
        mImages.clear();
        mImages.add(image);
        return this;
    }

    /**
     * Shows a plain full-screen Dialog with one unzoomable image, closed by a tap. The library
     * instead opens its own preview activity.
     */
    public void start() {
        Context context = mContext.get();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(imageView);
        Glide.with(context).load(mImages.get(mIndex)).into(imageView);
        dialog.show();
    }
}
