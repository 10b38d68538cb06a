/*
 * Covers the user's own profile screens through PhotoTest's helpers, which pick an image from the
 * gallery, crop and filter it, and check the upload. The head-photo tests wait until the server's
 * user JSON holds an uploaded face path. The man's case also waits for the new face to reach
 * UserDao and checks it survives a restart through StartActivity. A third case uses a user unknown
 * to the server, so the upload is refused and the old face stays. The price test opens the price
 * dialog and picks from the server's price list, then from a locally set CONFIG.
 */
package com.calmenix.xspzb.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calmenix.xspzb.F;
import com.calmenix.xspzb.R;
import com.calmenix.xspzb.dao.UserDao;
import com.calmenix.xspzb.model.StarCoinModel;
import com.calmenix.xspzb.model.user.UserModel;
import com.calmenix.xspzb.util.JsonUtil;
import com.calmenix.xspzb.util.PropertiesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

/** Own profile screens: a new head photo to the backend and the local store, the price per minute. */
public class UserInfoTest extends PhotoTest {
    /**
     * Polls until the server's face holds an uploaded image path, then extracts the value with a
     * regex; a JSON containing "face":"/files/image/a.jpg" yields /files/image/a.jpg.
     */
    private String awaitFace(final long userId) {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return server.getUserJson(userId).contains("/files/image/");
            }
        });
        return server.getUserJson(userId).replaceFirst(".*\"face\":\"([^\"]+)\".*", "$1");
    }

    @Test
    public void manHeadFromGalleryKeptAfterRestart() throws Exception {
        long id = login("{\"sex\":1,\"face\":\"old\",\"hobbiesStr\":\"旅行\",\"aiCoin\":100}").getUserId();
        final Activity a = start(UserInfo_Man_Activity.class, new Intent());
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_boy_info).getVisibility());
        assertEquals("旅行", ((TextView) a.findViewById(R.id.text_user_hobby)).getText().toString());
        assertEquals("100金币", ((TextView) a.findViewById(R.id.text_balance)).getText().toString());
        // Each button must start the screen at the same index in screens.
        int[] buttons = {R.id.more, R.id.layout_price, R.id.btn_edit};
        Class[] screens = {SettingActivity.class, RechargeActivity.class, UserInfoEditActivity.class};
        for (int i = 0; i < 3; i++) {
            a.findViewById(buttons[i]).performClick();
            idle();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        pickFromGallery(a, R.id.image_user_info_head);
        cropAndFilter(a);
        String face = awaitFace(id);
        assertUploaded(face);
        awaitPhoto((ImageView) a.findViewById(R.id.image_user_info_head));
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The local store is written after the upload completes, so this polls until the
                // face differs from "old".
                return !UserDao.getInstance(a).getUser().getFace().equals("old");
            }
        });
        // Clearing F.user and running StartActivity reloads the user from UserDao, proving the new
        // face was persisted.
        F.user = null;
        start(StartActivity.class, new Intent());
        assertEquals(face, F.user.getFace());
    }

    @Test
    public void womanHeadFromHerPhotoClick() throws Exception {
        long id = login("{\"sex\":2,\"auth\":20,\"face\":\"old\"}").getUserId();
        Activity a = start(UserInfo_Woman_Activity.class, new Intent());
        // On the woman's screen, the blurred head image is what opens the picker.
        pickFromGallery(a, R.id.image_user_head_blur);
        cropAndFilter(a);
        assertUploaded(awaitFace(id));
    }

    /** A picture shared without a file path (no DATA column) is cropped; a refused head keeps the old face. */
    @Test
    public void manHeadWithoutPathRefusedKeepsOldFace() throws Exception {
        // User 999 is saved only locally, so the server answers that the user does not exist, both
        // when the screen loads and again on upload.
        F.user = JsonUtil.Json2T("{\"userId\":999,\"sex\":1,\"face\":\"old\",\"isMe\":true}", UserModel.class);
        UserDao.getInstance(RuntimeEnvironment.getApplication()).saveOrUpdateUser(F.user);
        Activity a = start(UserInfo_Man_Activity.class, new Intent());
        await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Resetting the toast makes the second await need a fresh toast rather than the one from
        // loading.
        ShadowToast.reset();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The picture is written to app-specific external storage, which is why the storage state
        // is set to mounted first.
        File picture = jpeg(new File(a.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "shared.jpg"));
        pickFromGallery(a, R.id.image_user_info_head, FileProvider.getUriForFile(a, "com.calmenix.xspzb.fileprovider", picture));
        cropAndFilter(a);
        await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("old", F.user.getFace());
    }

    /**
     * Opens the price dialog, asserts it lists count rows with only the row at index checked
     * ticked, and returns the list for clicking.
     */
    private ListView priceList(Activity a, int count, int checked) {
        a.findViewById(R.id.layout_price).performClick();
        idle();
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_price);
        assertEquals(count, list.getAdapter().getCount());
        for (int i = 0; i < count; i++) {
            Checkable check = (Checkable) list.getAdapter().getView(i, null, list).findViewById(R.id.check_price);
            assertEquals(i == checked, check.isChecked());
        }
        return list;
    }

    @Test
    public void priceChangedThenSamePicked() {
        long id = login("{\"sex\":2,\"auth\":20,\"ratePrice\":10}").getUserId();
        final Activity a = start(UserInfo_Woman_Activity.class, new Intent());
        // ratePrice 10 is the second of six configured prices, so row 1 is ticked; the last row,
        // at index 5, is 40.
        ListView list = priceList(a, 6, 1);
        assertEquals(40, ((StarCoinModel) list.getAdapter().getItem(5)).getAiCoin());
        // Row 4 is 30, which the server, UserDao and the cost label must all reflect afterwards.
        list.performItemClick(null, 4, 4);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        assertTrue(server.getUserJson(id).contains("\"ratePrice\":30"));
        assertEquals(30, UserDao.getInstance(a).getUser().getRatePrice());
        assertEquals("30金币/分钟", ((TextView) a.findViewById(R.id.text_cost)).getText().toString());
        // Replacing CONFIG with two prices shrinks the list, and the current 30 becomes row 1.
        PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.CONFIG, "{\"starCoin\":[{\"aiCoin\":12},{\"aiCoin\":30}]}");
        ShadowToast.reset();
        // Picking the price already set still closes the dialog at once and shows the success
        // toast.
        priceList(a, 2, 1).performItemClick(null, 1, 1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }
}
