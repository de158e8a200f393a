/* Stand-in for PictureSelector v2 (not served here): one picked file; here its path is the picked content Uri as text. */
package com.luck.picture.lib.entity;

public class LocalMedia {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
