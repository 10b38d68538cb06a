/*
 * Opens RegisterInfoActivity with sign-up extras and fills in the profile form, checking the toast
 * each refused submit shows. The phone sign-up takes the camera path through the crop and filter
 * steps of PhotoTest and ends with a login against the server; the third-party sign-up keeps the
 * face URL it was given. Both end at MainActivity with the new user saved by UserDao.
 */
package com.calmenix.xspzb.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import com.calmenix.xspzb.F;
import com.calmenix.xspzb.R;
import com.calmenix.xspzb.dao.UserDao;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Completing the profile at sign-up: both sign-ups against the backend, the checks, the camera path. */
public class RegisterInfoTest extends PhotoTest {
    /**
     * Replaced by each test with the screen it starts.
     */
    private RegisterInfoActivity a;

    /**
     * Types the nick and presses the submit button; a null `toast` skips the toast check for
     * submits that should go through.
     */
    private void submit(String nick, String toast) {
        ((EditText) a.findViewById(R.id.edit_nick)).setText(nick);
        a.findViewById(R.id.btn_go_main).performClick();
        idle();
        // Only the latest toast is compared, so each refused submit must raise a new one.
        if (toast != null) assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Waits until submitting finishes the screen, then checks that it opened MainActivity and
     * saved the current user.
     */
    private void awaitMain() {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        });
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(F.user.getUserId(), UserDao.getInstance(a).getUser().getUserId());
    }

    @Test
    public void mobileSignUpThroughCamera() throws Exception {
        // Requests a code and reads it back with `sms/last`, so the screen gets a code the server
        // will accept.
        data("sms/send", "phone", "13800000001", "register", true);
        // Type 1 is the phone sign-up, carrying phone, password and the verification code as
        // extras.
        a = start(RegisterInfoActivity.class, new Intent().putExtra("type", 1).putExtra("phone", "13800000001")
                .putExtra("password", "pw123").putExtra("checkCode", data("sms/last", "phone", "13800000001").getAsString()));
        // Submitting before a head is set is refused.
        submit("小明", "请设置头像~~");
        a.findViewById(R.id.image_head_select).performClick();
        // Item 1 is the camera, which is started with request code 1 and an EXTRA_OUTPUT URI.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent camera = next(a, 1).intent;
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The picture is written to the EXTRA_OUTPUT URI before the result comes back, as a camera
        // app would, because the result intent here carries no data.
        jpeg(a.getContentResolver().openOutputStream(out));
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        idle();
        // The camera result goes on to crop (code 2) and then filter (code 3).
        cropAndFilter(a);
        awaitPhoto((ImageView) a.findViewById(R.id.image_head_select));
        // Choosing the boy's sex is the last field required before the submit goes through.
        a.findViewById(R.id.text_boy).performClick();
        idle();
        submit("小明", null);
        awaitMain();
        assertEquals("小明", F.user.getNick());
        assertUploaded(F.user.getFace());
        // The new account can log in with the same phone and password, and the login returns its
        // user id.
        assertEquals(F.user.getUserId(), data("user/login", "phone", "13800000001", "password", "pw123")
                .getAsJsonObject().get("userId").getAsLong());
    }

    @Test
    public void thirdSignUpKeepsFaceAfterChecks() {
        // A face URL on the server stands for the photo the third-party account already has.
        String face = server.getUrl() + "files/qq.jpg";
        // Type 2 with an empty nick and a `qq` extra, which the server is expected to store on the
        // new user.
        a = start(RegisterInfoActivity.class, new Intent().putExtra("type", 2).putExtra("face", face)
                .putExtra("nick", "").putExtra("qq", "qq42"));
        // A nick made only of spaces counts as empty.
        submit("  ", "昵称不能空~~");
        // Eleven characters exceed the 10-character limit.
        submit("一二三四五六七八九十一", "昵称长度不能超过10个字哦~~");
        // A valid nick without a sex choice is still refused.
        submit("小红", "请选择性别~~");
        a.findViewById(R.id.text_girl).performClick();
        idle();
        submit("小红", null);
        awaitMain();
        // No photo was chosen, so the face passed in the intent stays as the user's head.
        assertEquals(face, F.user.getFace());
        assertTrue(server.getUserJson(F.user.getUserId()).contains("\"qq\":\"qq42\""));
        assertEquals(2, F.user.getSex());
    }
}
