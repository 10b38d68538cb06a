/*
 * Holds the shared steps of head-photo tests. `jpeg` writes a real 1200×1800 picture, `galleryRow`
 * places one behind a MediaStore row, `pickFromGallery` takes it through the avatar dialog, and
 * `cropAndFilter` runs the crop and filter screens in turn, each feeding its result back to the
 * calling activity. `awaitPhoto` waits for the loaded image to be displayed, `assertUploaded`
 * downloads the stored head and checks its size, and `data` calls the API directly.
 */
package com.calmenix.xspzb.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.calmenix.xspzb.AppTest;
import com.calmenix.xspzb.R;
import com.calmenix.xspzb.net.Api;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.Callable;

/** Head photo chain helpers: a real picture, the gallery, the crop and filter screens, the upload read back. */
public abstract class PhotoTest extends AppTest {
    /**
     * Returns the same file once written, so callers can create and fill it in one expression.
     */
    static File jpeg(File file) throws Exception {
        jpeg(new FileOutputStream(file));
        return file;
    }

    /**
     * Closes `out` itself, so callers must pass a stream they no longer need.
     */
    static void jpeg(OutputStream out) throws Exception {
        // Sized 1200×1800 so that the 600×600 head checked in `assertUploaded` must come from a
        // crop and cannot be this picture passed through unchanged.
        Bitmap bitmap = Bitmap.createBitmap(1200, 1800, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        // JPEG at quality 90, which BitmapFactory can decode again later in the chain.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    /**
     * Returns the content URI of a gallery row whose DATA file really holds a JPEG.
     */
    static Uri galleryRow() throws Exception {
        // External storage is marked mounted before the insert, so the external images URI can be
        // used.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "pick.jpg");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The row gets only a display name; the DATA path the inserted row reports is the file
        // written below.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        cursor.moveToFirst();
        File file = new File(cursor.getString(0));
        cursor.close();
        // The directory for that path may not exist yet, so it is created before writing.
        file.getParentFile().mkdirs();
        jpeg(file);
        return uri;
    }

    /** Taps the head, picks 相册 in 设置头像 and returns a real picture from the gallery. */
    static void pickFromGallery(Activity a, int headId) throws Exception {
        pickFromGallery(a, headId, galleryRow());
    }

    /**
     * The activity must show the avatar dialog when the view with `headId` is clicked.
     */
    static void pickFromGallery(Activity a, int headId, Uri picked) {
        a.findViewById(headId).performClick();
        // Item 0 is the gallery choice; `next(a, 0)` then expects request code 0 for it, whereas
        // the camera (item 1) uses 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The picked URI travels as the result intent's data, as a gallery app would return it.
        shadowOf(a).receiveResult(next(a, 0).intent, Activity.RESULT_OK, new Intent().setData(picked));
        idle();
    }

    /**
     * Takes the next intent the activity started for a result and fails if its request code
     * differs from `requestCode`.
     */
    static IntentForResult next(Activity a, int requestCode) {
        IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(requestCode, next.requestCode);
        return next;
    }

    /**
     * Needs the crop screen to be waiting as the next started activity; afterwards the caller
     * holds the filtered photo.
     */
    static void cropAndFilter(Activity a) {
        // Request code 2 is the crop screen and 3 the filter screen, always in that order.
        for (int code = 2; code <= 3; code++) {
            Intent intent = next(a, code).intent;
            Class<? extends Activity> cls = code == 2 ? CropPhotoActivity.class : FilterPhotoActivity.class;
            assertEquals(cls.getName(), intent.getComponent().getClassName());
            // The screen is started from the captured intent so it sees the same extras the caller
            // sent.
            Activity edit = start(cls, intent);
            edit.findViewById(R.id.btn_confirm).performClick();
            // The screen's own result intent is passed back, and idling afterwards lets the caller
            // start the next step.
            shadowOf(a).receiveResult(intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
            idle();
        }
    }

    /** Waits until Glide shows a loaded photo (not its placeholder) on the view. */
    static void awaitPhoto(final ImageView view) {
        // Passes only once the view shows a loaded image rather than its placeholder.
        await(new Callable<Boolean>() {
            public Boolean call() {
                Drawable shown = view.getDrawable();
                // During a crossfade the view holds a TransitionDrawable, and layer 1 is the
                // incoming image.
                if (shown instanceof TransitionDrawable) shown = ((TransitionDrawable) shown).getDrawable(1);
                return shown instanceof GlideDrawable;
            }
        });
    }

    /**
     * Downloads the image from the stored head URL and expects 600×600.
     */
    static void assertUploaded(String url) throws Exception {
        Bitmap head = BitmapFactory.decodeStream(new URL(url).openStream());
        assertEquals(600, head.getWidth());
        assertEquals(600, head.getHeight());
    }

    /**
     * Posts `params` to `path` and returns the response's `data` member, or null when that member
     * is absent.
     */
    static JsonElement data(String path, Object... params) throws Exception {
        return JsonParser.parseString(Api.post(path, params)).getAsJsonObject().get("data");
    }
}
