/*
 * Reuses the crop screen without cropping: edit returns the decoded bitmap unchanged, so confirm
 * only saves it again as a new file.
 */
package com.calmenix.xspzb.ui.activity;

import android.graphics.Bitmap;

/**
 * 照片滤镜：原图重新编码，确定后以新文件返回"path"
 */
public class FilterPhotoActivity extends CropPhotoActivity {

    @Override
    protected String titleText() {
        return "照片滤镜";
    }

    @Override
    protected Bitmap edit(Bitmap source) {
        return source;
    }
}
