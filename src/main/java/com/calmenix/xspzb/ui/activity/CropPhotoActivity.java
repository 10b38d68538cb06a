/*
 * Decodes the image at the "path" extra, lets edit transform it and shows the result. On confirm
 * it saves the bitmap through PhotoUtils.compressAndSave and returns the new path. titleText and
 * edit are the hooks FilterPhotoActivity overrides.
 */
package com.calmenix.xspzb.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmenix.xspzb.R;
import com.calmenix.xspzb.util.PhotoUtils;

/**
 * 裁剪照片：取中间的正方形，确定后以新文件返回"path"
 */
public class CropPhotoActivity extends BaseActivity {
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("path");
        Bitmap source = path == null ? null : PhotoUtils.getSmallBitmap(path);
        // A missing path and a failed decode both end here, before any layout is set.
        if (source == null) {
            showShortToast("图片读取失败");
            finish();
            return;
        }
        bitmap = edit(source);
        setContentView(R.layout.activity_photo_edit);
        ((TextView) findViewById(R.id.title_name)).setText(titleText());
        ((ImageView) findViewById(R.id.image_photo)).setImageBitmap(bitmap);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.btn_confirm) {
                    // Only confirm sets RESULT_OK; back finishes without setting any result.
                    setResult(RESULT_OK, new Intent().putExtra("path", PhotoUtils.compressAndSave(bitmap)));
                }
                finish();
            }
        };
        findViewById(R.id.back).setOnClickListener(listener);
        findViewById(R.id.btn_confirm).setOnClickListener(listener);
    }

    protected String titleText() {
        return "裁剪照片";
    }

    protected Bitmap edit(Bitmap source) {
        // Takes a centred square: for an 800x600 bitmap the size is 600 and the crop starts at x
        // 100, y 0.
        int size = Math.min(source.getWidth(), source.getHeight());
        return Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
    }
}
