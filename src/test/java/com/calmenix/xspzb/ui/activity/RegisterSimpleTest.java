/*
 * Works through Register_Simple_Activity, where only a sex is chosen before the account is created
 * on the server. A submit with a sex selected shows a confirmation dialog, and only its positive
 * button creates the user, saves it through UserDao and opens MainActivity. Other tests cover
 * refusing without a sex, cancelling, the terms page, and the optional APK download offered by the
 * `adSilence` config. `click` idles after every press so dialogs and toasts are in place before
 * the next assertion.
 */
package com.calmenix.xspzb.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calmenix.xspzb.AppTest;
import com.calmenix.xspzb.F;
import com.calmenix.xspzb.R;
import com.calmenix.xspzb.dao.UserDao;
import com.calmenix.xspzb.model.user.UserModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;

/** Sign-up by sex choice: confirmation, backend account, stored user, home screen, terms, silent advert. */
public class RegisterSimpleTest extends AppTest {
    /**
     * Started fresh before each test; `downloadsSilentAdvert` starts a second one after changing
     * the config.
     */
    private Register_Simple_Activity reg;

    @Before
    public void setUp() {
        reg = start(Register_Simple_Activity.class, new Intent());
    }

    @Test
    public void signsUpAndStartsAtHome() {
        // Choosing the girl's sex makes the confirmation name 萌妹子.
        click(R.id.btn_sex_choose_girl);
        click(R.id.tv_submit);
        assertEquals("性别选定后将不可更改，\n确定你是“萌妹子”哦!", text(ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)));
        clickDialog(R.id.btn_pos);
        // The home screen is started asynchronously once the account is created, hence the wait.
        Intent home = awaitStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(reg.isFinishing());
        UserModel me = UserDao.getInstance(reg).getUser();
        assertEquals(2, me.getSex());
        assertEquals(me.getUserId(), F.user.getUserId());
        assertTrue(server.getUserJson(me.getUserId()).contains("\"sex\":2"));
        // After F.user is set to null, StartActivity must route to MainActivity using only the
        // user saved by UserDao above.
        F.user = null;
        start(StartActivity.class, new Intent());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void refusesWithoutSexOrOnCancel() {
        // Without an `adSilence` config the download checkbox stays hidden.
        assertFalse(reg.findViewById(R.id.check_apk_download).isShown());
        click(R.id.tv_submit);
        assertEquals("请先选择性别！", ShadowToast.getTextOfLatestToast());
        // Without a sex the submit only toasts and shows no confirmation dialog.
        assertNull(ShadowDialog.getLatestDialog());
        click(R.id.btn_sex_choose_boy);
        click(R.id.tv_submit);
        // Cancelling the confirmation starts nothing and creates no user with id 1 on the server.
        clickDialog(R.id.btn_neg);
        assertNull(nextStarted());
        assertNull(server.getUserJson(1));
        // The terms link opens WebViewActivity titled 用户协议 and loads protocol.html from the
        // server.
        click(R.id.text_protocol);
        WebViewActivity web = start(WebViewActivity.class, nextStarted());
        assertEquals("用户协议", text(web.findViewById(R.id.title_name)));
        assertEquals(server.getUrl() + "protocol.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void downloadsSilentAdvert() throws Exception {
        final byte[] apk = {1, 2, 3, 4};
        // Four known bytes served as `game.apk`, compared byte for byte after the download.
        server.putFile("game.apk", apk);
        // The config names the package, the label and the download URL; the label also names the
        // saved file.
        server.setConfig("{\"adSilence\":{\"packageName\":\"com.example.game\",\"name\":\"游戏\",\"downloadUrl\":\""
                + server.getUrl() + "files/game.apk\"}}");
        // The screen from `setUp` was started before this config existed, so a new one is started
        // to pick it up.
        reg = start(Register_Simple_Activity.class, new Intent());
        final CheckBox box = reg.findViewById(R.id.check_apk_download);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return box.isShown();
            }
        });
        // The checkbox starts checked and its text includes the configured name, so confirming the
        // sign-up also downloads.
        assertTrue(box.isChecked());
        assertEquals("同时体验游戏", text(box));
        click(R.id.btn_sex_choose_boy);
        click(R.id.tv_submit);
        clickDialog(R.id.btn_pos);
        awaitStarted();
        // The APK is saved as the configured name plus ".apk" in the app's external Download
        // directory.
        final File file = new File(reg.getExternalFilesDir("Download"), "游戏.apk");
        await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return file.exists() && Arrays.equals(apk, Files.readAllBytes(file.toPath()));
            }
        });
    }

    private void click(int id) {
        reg.findViewById(id).performClick();
        idle();
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Polls until an activity has been started and returns its intent.
     */
    private static Intent awaitStarted() {
        // A one-element array lets the anonymous Callable hand back the intent it found, since it
        // cannot assign a local variable of this method.
        final Intent[] next = new Intent[1];
        await(new Callable<Boolean>() {
            public Boolean call() {
                return (next[0] = nextStarted()) != null;
            }
        });
        return next[0];
    }
}
