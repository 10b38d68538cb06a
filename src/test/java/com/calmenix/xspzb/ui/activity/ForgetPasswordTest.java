/*
 * Drives the two password-recovery screens end to end against the test backend. setUp seeds an
 * account with a known phone and password, then opens the first screen. One test requests a code,
 * reads it back from the backend, moves to the second screen, and checks that the new password
 * logs in while the old one fails. The other test walks through each rejected input and its toast.
 * Helpers type into fields, click and run the main looper, wait for toasts or started activities,
 * and query the backend directly through Api.post.
 */
package com.calmenix.xspzb.ui.activity;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calmenix.xspzb.AppTest;
import com.calmenix.xspzb.R;
import com.calmenix.xspzb.net.Api;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Password recovery through both screens against the backend stand-in. */
public class ForgetPasswordTest extends AppTest {
    /**
     * setUp seeds this number, and code() and signIn query it, so all of them refer to one
     * account.
     */
    private static final String PHONE = "13800138000";
    private ForgetPasswordOneActivity one;

    @Before
    public void setUp() {
        // old123 is the password recovery must replace; signIn later checks that it stops working.
        server.addUser("{\"phone\":\"" + PHONE + "\",\"password\":\"old123\",\"sex\":1}");
        one = start(ForgetPasswordOneActivity.class, new Intent());
    }

    @Test
    public void recoversPassword() throws Exception {
        type(one, R.id.forget_one_phone_et, PHONE);
        // Waits until the button shows the countdown text the test expects after a successful code
        // request.
        final TextView getCode = click(one, R.id.forget_one_get_code_tv);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return getCode.getText().toString().endsWith("秒再获取");
            }
        });
        // During the countdown the button must stay disabled, and the progress dialog must already
        // be closed.
        assertFalse(getCode.isEnabled());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // code() asks the backend for the last code sent to PHONE, so no real SMS is needed.
        type(one, R.id.forget_one_code_et, code());
        // submit checks that screen two was requested and returns its intent.
        Intent next = submit(one, R.id.forget_one_next_tv);
        assertTrue(one.isFinishing());
        // Robolectric only records the started intent, so screen two is launched by hand with it.
        ForgetPasswordTwoActivity two = start(ForgetPasswordTwoActivity.class, next);
        type(two, R.id.forget_two_new_et, "new456");
        type(two, R.id.forget_two_again_et, "new456");
        click(two, R.id.forget_two_next_tv);
        awaitToast("密码修改成功");
        assertTrue(two.isFinishing());
        // Login reply code 0 for the new password and 1 for the old one, as the test expects.
        assertEquals(0, signIn("new456"));
        assertEquals(1, signIn("old123"));
    }

    @Test
    public void refusesBadInput() throws Exception {
        // An empty phone field gives the prompt toast.
        click(one, R.id.forget_one_get_code_tv);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // One number lacks the leading 1, and the other has only 10 digits.
        for (String bad : new String[]{"23800138000", "1380013800"}) {
            type(one, R.id.forget_one_phone_et, bad);
            click(one, R.id.forget_one_get_code_tv);
            assertEquals("输入的号码不符合手机号码规则", ShadowToast.getTextOfLatestToast());
        }
        // The clear icon shows while the field holds text, and clicking it empties the field.
        assertEquals(View.VISIBLE, one.findViewById(R.id.image_text_clear).getVisibility());
        click(one, R.id.image_text_clear);
        assertEquals("", text(one, R.id.forget_one_phone_et));
        type(one, R.id.forget_one_phone_et, "13900139000");
        click(one, R.id.forget_one_get_code_tv);
        // A well-formed but unknown number is refused; afterwards the dialog is closed and the
        // button can be pressed again.
        awaitToast("该手机号未注册");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(one.findViewById(R.id.forget_one_get_code_tv).isEnabled());

        type(one, R.id.forget_one_phone_et, PHONE);
        click(one, R.id.forget_one_get_code_tv);
        // Waits until screen one enables its next button after the code request.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return one.findViewById(R.id.forget_one_next_tv).isEnabled();
            }
        });
        String code = code();
        // Builds a wrong code of the same length: drop the first digit and append 9, or 0 if the
        // first was 9. So 123456 becomes 234569. The result never equals the real code, because
        // the appended digit differs from the first.
        type(one, R.id.forget_one_code_et, code.substring(1) + (code.charAt(0) == '9' ? '0' : '9'));
        click(one, R.id.forget_one_next_tv);
        awaitToast("验证码错误");
        assertFalse(one.isFinishing());
        // After a rejected code, screen one stays open and no activity is started.
        assertNull(nextStarted());

        // Opens screen two directly with a phone and a valid code as extras, so its own checks can
        // be tested in isolation.
        Intent intent = new Intent().putExtra("phone", PHONE).putExtra("ccode", code);
        ForgetPasswordTwoActivity two = start(ForgetPasswordTwoActivity.class, intent);
        // Each row holds the new password, the repeat, and the expected toast. "123" is shorter
        // than 6.
        String[][] cases = {{"123", "123", "请输入6-12位密码"}, {"abc123", "", "请再输入密码"},
                {"abc123", "abc124", "两次密码不一致"}};
        for (String[] c : cases) {
            type(two, R.id.forget_two_new_et, c[0]);
            type(two, R.id.forget_two_again_et, c[1]);
            click(two, R.id.forget_two_next_tv);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // A bad code is caught only at the final step. The test expects the error toast, screen
        // two to stay open, and the password to be unchanged, so abc123 then fails login with code
        // 1.
        intent.putExtra("ccode", "x");
        two = start(ForgetPasswordTwoActivity.class, intent);
        type(two, R.id.forget_two_new_et, "abc123");
        type(two, R.id.forget_two_again_et, "abc123");
        click(two, R.id.forget_two_next_tv);
        awaitToast("验证码错误");
        assertFalse(two.isFinishing());
        assertEquals(1, signIn("abc123"));
    }

    /**
     * Reads the "data" field of the backend's last-code reply for PHONE.
     */
    private String code() throws Exception {
        return JsonParser.parseString(Api.post("sms/last", "phone", PHONE)).getAsJsonObject().get("data").getAsString();
    }

    /**
     * Returns the login reply's "code" field, which the tests compare with 0 and 1.
     */
    private int signIn(String password) throws Exception {
        return JsonParser.parseString(Api.post("user/login", "phone", PHONE, "password", password)).getAsJsonObject().get("code").getAsInt();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Clears recorded toasts first, so the latest toast afterwards comes from this click or is
     * null.
     */
    private static <T extends View> T click(Activity a, int id) {
        T view = a.findViewById(id);
        ShadowToast.reset();
        view.performClick();
        idle();
        return view;
    }

    /**
     * Polls because the start may happen only after a reply. Each nextStarted call consumes one
     * recorded start.
     */
    private static Intent submit(Activity a, int id) {
        click(a, id);
        final Intent[] next = new Intent[1];
        await(new Callable<Boolean>() {
            public Boolean call() {
                return (next[0] = nextStarted()) != null;
            }
        });
        assertEquals(ForgetPasswordTwoActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /**
     * Runs the looper until the newest toast has exactly this text, failing after AppTest's time
     * limit.
     */
    private static void awaitToast(final String text) {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
