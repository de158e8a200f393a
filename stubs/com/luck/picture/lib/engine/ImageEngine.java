/* Stand-in for PictureSelector v2 (not served here): how the picker loads images into its views.
   The system picker used by this stand-in draws its own thumbnails, so it never calls an engine. */
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public interface ImageEngine {
    void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);
}
