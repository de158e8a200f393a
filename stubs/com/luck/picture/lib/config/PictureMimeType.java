/* Stand-in for PictureSelector v2 (not served here): the choose-mode codes. */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }
}
