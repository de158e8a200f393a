/* Stand-in for PictureSelector v2 (not served here): the picker options; forResult starts the system picker. */
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;

public class PictureSelectionModel {

    private final PictureSelector mSelector;
    private final int mChooseMode;
    private int mMaxSelectNum = 9;

    PictureSelectionModel(PictureSelector selector, int chooseMode) {
        mSelector = selector;
        mChooseMode = chooseMode;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    /** The system picker draws its own thumbnails, so the engine is not needed. */
    public PictureSelectionModel loadImageEngine(ImageEngine engine) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mChooseMode == PictureMimeType.ofImage() ? "image/*" : "*/*");
        if (mMaxSelectNum > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        PictureSelector.sMaxSelectNum = mMaxSelectNum;
        mSelector.getActivity().startActivityForResult(intent, requestCode);
    }
}
