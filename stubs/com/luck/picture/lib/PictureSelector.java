/* Stand-in for PictureSelector v2 (not served here): opens the system image picker for a request code
   and reads the picked Uris back from the result Intent. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /** maxSelectNum of the last picker opened; the system picker cannot enforce it, so results are cut to it. */
    static int sMaxSelectNum = 9;

    private final WeakReference<Activity> mActivity;

    private PictureSelector(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode);
    }

    Activity getActivity() {
        return mActivity.get();
    }

    /** The picked items, empty when the Intent carries none. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount() && result.size() < sMaxSelectNum; i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(clip.getItemAt(i).getUri().toString());
                    result.add(media);
                }
            }
        } else if (data.getData() != null && sMaxSelectNum > 0) {
            LocalMedia media = new LocalMedia();
            media.setPath(data.getData().toString());
            result.add(media);
        }
        return result;
    }
}
