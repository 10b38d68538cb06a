/*
 * Starts the gallery picker, the camera, and the app's crop and filter screens, each with its own
 * request code (0, 1, 2, 3), so the caller's onActivityResult can tell their results apart.
 * takePicture, compressAndSave and saveToCache return file paths of the kind that cropPhoto and
 * fliterPhoto send as the "path" extra. getSmallBitmap decodes a downsampled bitmap, and
 * compressAndSave can write such a bitmap back as a JPEG in the cache directory. Each helper
 * returns null or does nothing further on failure, and none of them keeps state between calls.
 */
package com.calmenix.xspzb.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.calmenix.xspzb.AiAiApplication;
import com.calmenix.xspzb.ui.activity.BaseActivity;
import com.calmenix.xspzb.ui.activity.CropPhotoActivity;
import com.calmenix.xspzb.ui.activity.FilterPhotoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选图、拍照、裁剪和滤镜。结果的requestCode：0相册，1拍照，2裁剪，3滤镜
 */
public class PhotoUtils {

    public static void selectPhoto(BaseActivity activity) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 0);
    }

    /**
     * Starts the camera writing into a new file of the app's external pictures dir; returns its path.
     */
    public static String takePicture(BaseActivity activity) {
        // The timestamp gives each call a new name. The file isn't created here; the camera app
        // writes it through the content URI. The caller must keep the returned path, because the
        // picture lands there and is not delivered in the result.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
        // The authority must match a FileProvider configured to cover this directory, or
        // getUriForFile throws. The grant flags let the camera app write through the content URI.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "com.calmenix.xspzb.fileprovider", file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 1);
        return file.getAbsolutePath();
    }

    /**
     * Decodes the image scaled down by a power of two to about 480x800.
     */
    public static Bitmap getSmallBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size while both halved sides still reach 480 and 800. For 2000x3000:
        // size 2 passes (1000, 1500), size 4 fails (750 < 800), so the result is 1000x1500. For a
        // wide 4000x1000 image the height check fails at once, and it decodes at full size.
        while (options.outWidth / (options.inSampleSize * 2) >= 480 && options.outHeight / (options.inSampleSize * 2) >= 800) {
            options.inSampleSize *= 2;
        }
        // The second pass decodes the pixels with the chosen sample size; decodeFile returns null
        // if the file can't be decoded.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Saves the bitmap as a new JPEG in the cache dir; returns its path, or null.
     */
    public static String compressAndSave(Bitmap bitmap) {
        if (bitmap == null) return null;
        try {
            // createTempFile adds a unique part to the name, so repeated calls don't overwrite
            // earlier images.
            File file = File.createTempFile("IMG_", ".jpg", AiAiApplication.getInstance().getCacheDir());
            OutputStream out = new FileOutputStream(file);
            // JPEG at quality 80 out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Copies a picked picture whose provider gives no file path (no DATA column) into the cache dir;
     * returns its path, or null.
     */
    public static String saveToCache(Context context, Uri uri) {
        try {
            // The bytes are copied unchanged. The .jpg suffix is only a name, whatever format the
            // provider delivers.
            File file = File.createTempFile("IMG_", ".jpg", context.getCacheDir());
            InputStream in = context.getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, which ends the loop. Data is copied in 8 KB
            // chunks.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    public static void cropPhoto(Context context, Activity activity, String path) {
        // The crop screen receives the picture as the "path" extra. Its result comes back to
        // activity with request code 2; context only builds the intent.
        activity.startActivityForResult(new Intent(context, CropPhotoActivity.class).putExtra("path", path), 2);
    }

    public static void fliterPhoto(BaseActivity context, Activity activity, String path) {
        // Same as cropPhoto, but opens the filter screen, whose result arrives with request code
        // 3.
        activity.startActivityForResult(new Intent(context, FilterPhotoActivity.class).putExtra("path", path), 3);
    }
}
