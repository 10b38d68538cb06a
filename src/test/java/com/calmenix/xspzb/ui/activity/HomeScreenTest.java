/*
 * Drives MainActivity through Robolectric with a user logged in through `login` and the list,
 * follow, media, banner and config data seeded on `server` beforehand. Each test calls `open`,
 * which starts StartActivity, builds MainActivity from the intent it launched and resets the
 * `controller` and `a` fields that the helpers below read. The helpers then locate pages, rows and
 * texts, and push the main looper so that scrolls, drawer moves and delayed tasks finish before
 * each assertion. Permissions are granted before every test, so a test that wants them refused
 * must deny them after `grant` has run.
 */
package com.calmenix.xspzb.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowVideoView.PAUSE;
import static org.robolectric.shadows.ShadowVideoView.START;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.calmenix.xspzb.AppTest;
import com.calmenix.xspzb.F;
import com.calmenix.xspzb.R;
import com.calmenix.xspzb.dao.UserDao;
import com.calmenix.xspzb.model.user.UserModel;
import com.calmenix.xspzb.net.Api;
import com.calmenix.xspzb.util.JsonUtil;
import com.calmenix.xspzb.util.PropertiesUtil;
import com.easemob.chat.EMChatManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The home screen of men and of not-yet-verified women (MainActivity) against the backend stand-in. */
@Config(qualifiers = "h1200dp")
public class HomeScreenTest extends AppTest {
    /**
     * Lifecycle handle for the current MainActivity; `open` replaces it, and the tests drive
     * pause, resume and destroy through it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity a;

    @Before
    public void grant() {
        // Granting these up front keeps MainActivity from sending the user to PermissionsActivity;
        // `frozenAndRefusedPermissions` undoes it with `denyPermissions`.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.PERMISSIONS);
    }

    private void open() {
        // MainActivity is not started directly: StartActivity must run first, and the intent it
        // launches is the one MainActivity is built from.
        start(StartActivity.class, new Intent());
        // `setup` runs create, start, resume and makes the window visible, so rows can be laid out
        // and found by position.
        controller = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup();
        a = controller.get();
        idle();
    }

    private RecyclerView list(int page) {
        // Page 0 is the hot list and page 1 the follow list, judging by the titles the tests
        // assert after switching pages.
        return a.viewpager_main.getChildAt(page).findViewById(R.id.recyclerview_list);
    }

    private void rows(int page, int n) {
        // Passes only once the adapter holds exactly `n` items, so a page that overshoots the
        // count keeps the wait failing.
        await(() -> list(page).getAdapter().getItemCount() == n);
    }

    private View row(int page, int position) {
        // Returns null for a position whose holder is not bound, so callers only ask for rows that
        // are on screen.
        return list(page).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String text(int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Clicks, then runs the pager's and the drawer's animations to their end as the frames would. */
    private void click(int id) {
        a.findViewById(id).performClick();
        frames();
        // Two rounds of computeScroll plus idle advance the pager's and drawer's scrollers, so the
        // page and drawer state have settled by the time the caller asserts.
        for (int i = 0; i < 2; i++) {
            a.viewpager_main.computeScroll();
            a.drawer_layout.computeScroll();
            idle();
        }
    }

    /** Runs the main looper for a second of its clock (animations, delayed tasks). */
    private static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private String started() {
        // Reads the short class name, so the assertions compare against strings such as
        // ".ui.activity.SettingActivity".
        return nextStarted().getComponent().getShortClassName();
    }

    private int video() {
        // Yields the shadow's last requested state, compared against START or PAUSE in the tests.
        return shadowOf((VideoView) a.findViewById(R.id.videoView)).getCurrentVideoState();
    }

    @Test
    public void listsFromBackendPageSwitchAndProfiles() throws Exception {
        // Thirteen women with auth 20, and only the first one online (state 1, the others -1);
        // their nicks run from 女1 to 女13.
        for (int i = 1; i <= 13; i++) server.addUser("{\"nick\":\"女" + i + "\",\"sex\":2,\"auth\":20,\"state\":" + (i == 1 ? 1 : -1) + "}");
        // A fourteenth woman with auth 0 and no nick; the list stops at 13 rows, so she is never
        // among the listed rows.
        server.addUser("{\"sex\":2,\"auth\":0,\"state\":1}");
        server.addMedia(1, "http://localhost/v.mp4", 5);
        server.addBanner("{\"imageUrl\":\"\",\"targetType\":4,\"target\":\"\"}");
        // The logged-in man follows user 2 before the screen opens, which is why row 1 shows the
        // follow marker and attenMap maps 2 to true.
        Api.post("user/follow", "userId", login("{\"sex\":1}").getUserId(), "tUserId", 2, "follow", true);
        open();
        // The first page holds 12 of the 13 listed women; the thirteenth only arrives after
        // scrolling to the end.
        rows(0, 12);
        // Row 0 is user 1: online, and not followed, so its follow marker is hidden.
        assertEquals("女1 在线 " + View.GONE, text(row(0, 0), R.id.text_nick) + " " + text(row(0, 0), R.id.text_state) + " " + row(0, 0).findViewById(R.id.text_follow).getVisibility());
        assertEquals("离线 " + View.VISIBLE, text(row(0, 1), R.id.text_state) + " " + row(0, 1).findViewById(R.id.text_follow).getVisibility());
        assertEquals("12 false true", F.attenMap.size() + " " + F.attenMap.get(1L) + " " + F.attenMap.get(2L));
        row(0, 0).performClick();
        // The click only records an intent; the profile screen is started here by hand from it so
        // its follow button can be pressed.
        UserInfo_M_to_W_Activity profile = start(UserInfo_M_to_W_Activity.class, nextStarted());
        await(() -> profile.userWrap != null);
        // Following user 1 from the profile must reach the list row on the home screen, so the
        // marker appears and attenMap flips to true; the second press reverses both.
        profile.layout_atten.performClick();
        await(() -> row(0, 0).findViewById(R.id.text_follow).isShown());
        assertTrue(F.attenMap.get(1L));
        profile.layout_atten.performClick();
        await(() -> !row(0, 0).findViewById(R.id.text_follow).isShown());
        // The hot page plays the video that `addMedia` seeded.
        await(() -> video() == START);
        assertEquals(View.GONE, a.layout_auth.getVisibility());
        ((BGABanner) a.findViewById(R.id.banner)).getViews().get(0).findViewById(R.id.image_banner).performClick();
        assertEquals(".ui.activity.SettingActivity", started());

        // Scrolling to the last loaded row triggers the next page, which adds the single remaining
        // woman (12 → 13 rows).
        list(0).smoothScrollToPosition(11);
        frames();
        rows(0, 13);
        list(0).scrollToPosition(0);
        frames();
        // The pull below is delivered to the refresh layout that wraps the list on page 0, with
        // the list already back at its top.
        View refresh = a.viewpager_main.getChildAt(0).findViewById(R.id.recyclerview_refresh);
        // Events share one down time `t`, and each event time is `t + y` ms.
        long t = SystemClock.uptimeMillis();
        for (int y = 0; y <= 600; y += 20)
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, y == 0 ? 0 : y == 600 ? 1 : 2, 100, y + 10, 0));
        // The refresh reloads from page one, so the count drops from 13 back to 12 and row 0 is
        // again user 1.
        rows(0, 12);
        row(0, 0).performClick();
        assertEquals(1L, nextStarted().getLongExtra("tUserId", 0));

        // The head image opens the left drawer; a drawer item must close it again while switching
        // pages.
        click(R.id.image_userhead);
        assertTrue(a.drawer_layout.isDrawerOpen(a.left_drawer));
        click(R.id.tv_attention);
        assertFalse(a.drawer_layout.isDrawerOpen(a.left_drawer));
        // Leaving the hot page for the follow page pauses the video.
        assertEquals("关注 " + PAUSE, text(R.id.title_name) + " " + video());
        // The follow list has the one user followed at setup, user 2, whose head opens that user's
        // profile.
        rows(1, 1);
        row(1, 0).findViewById(R.id.image_user_head).performClick();
        assertEquals(2L, nextStarted().getLongExtra("tUserId", 0));
        // Cleared so that the wait below passes only once the pause and resume cycle has filled it
        // again.
        F.hotMedia = null;
        controller.pause().resume();
        await(() -> F.hotMedia != null);
        // A resume on the follow page must not restart playback; only going back to the hot page
        // does.
        assertEquals(PAUSE, video());
        click(R.id.tv_hot);
        assertEquals("热门 " + START, text(R.id.title_name) + " " + video());
    }

    @Test
    public void drawerItemsBadgeAndBack() {
        // The nick set here is expected in the drawer header.
        login("{\"nick\":\"小明\",\"sex\":1}");
        open();
        assertEquals("小明", text(R.id.tv_nick));
        // Each drawer entry at an index must open the screen at the same index of `screens`; two
        // entries lead to MessageActivity.
        int[] ids = {R.id.iv_face, R.id.rl_msg, R.id.tv_setting, R.id.more};
        String[] screens = {"UserInfo_Man_Activity", "MessageActivity", "SettingActivity", "MessageActivity"};
        for (int i = 0; i < ids.length; i++) {
            click(ids[i]);
            assertEquals(".ui.activity." + screens[i], started());
        }
        click(R.id.layout_tip);
        // Dismissing the tip both hides it and stores HOT_LIST_TIP as false.
        assertFalse(a.layout_tip.isShown() || PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.HOT_LIST_TIP, true));
        Vibrator vibrator = a.getSystemService(Vibrator.class);
        // Computed before `message(5)`, which is expected to raise the unread count by one; `int +
        // 1 + ""` adds first and then concatenates, so a count of 0 gives "1" and the assertion
        // expects "11".
        String unread = EMChatManager.getInstance().getUnreadMsgsCount() + 1 + "";
        message(5);
        assertEquals(unread + unread, text(R.id.text_msg_num) + text(R.id.tv_msg_num));
        assertTrue(a.text_msg_num.isShown() && shadowOf(vibrator).isVibrating());
        // Lets the first vibration run out, so the later check tells whether a second one started.
        frames();
        // With this setting off, the same message event must not vibrate.
        PropertiesUtil.getInstance().setBoolean("vibrate_on_off", false);
        message(5);
        assertFalse(shadowOf(vibrator).isVibrating());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the exit toast; a second press finishes the activity.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出！", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void verificationButton() {
        // With auth 30 the verification tip stays hidden, and the button opens phone binding with
        // `isAuth` true.
        login("{\"sex\":2,\"auth\":30}");
        open();
        assertFalse(a.layout_main_tip.isShown());
        click(R.id.btn_auth);
        Intent bind = nextStarted();
        assertEquals(PhoneBindActivity.class.getName() + true, bind.getComponent().getClassName() + bind.getBooleanExtra("isAuth", false));
        // The activity is torn down before `open` builds a new one for the second user.
        controller.pause().stop().destroy();

        // Auth 0 with a phone number set: the tip shows, and the button submits verification
        // directly without going through phone binding.
        long id = login("{\"sex\":2,\"auth\":0,\"phone\":\"13800000000\"}").getUserId();
        open();
        assertTrue(a.layout_main_tip.isShown());
        click(R.id.tv_auth);
        assertFalse(a.layout_main_tip.isShown());
        click(R.id.btn_auth);
        // Waits for both the server copy and the in-memory user to reach auth 10; the user saved
        // by UserDao is checked right after.
        await(() -> server.getUserJson(id).contains("\"auth\":10") && F.user.getAuth() == 10);
        assertEquals("认证申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals(10, UserDao.getInstance(a).getUser().getAuth());
        assertFalse(PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.AUTH_BEFORE, true));
        // Pressing again while auth is 10 gives the under-review toast instead of submitting a
        // second time.
        click(R.id.btn_auth);
        assertEquals("正在审核中...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void autoLoginFailureDialog() {
        // A user with id 1 is saved as the own user but does not exist on the server, so the
        // automatic login fails.
        UserModel stored = JsonUtil.Json2T("{\"userId\":1,\"nick\":\"旧\",\"sex\":1,\"phone\":\"\"}", UserModel.class);
        stored.setIsMe(true);
        UserDao.getInstance(RuntimeEnvironment.getApplication()).saveOrUpdateUser(stored);
        open();
        Dialog first = failed();
        // The negative button closes the dialog and finishes the home screen.
        clickDialog(R.id.btn_neg);
        assertTrue(a.isFinishing() && !first.isShowing());
        controller.destroy();

        open();
        Dialog again = failed();
        // Retrying while the user is still absent fails again, and that failure is a new dialog
        // object, hence the wait for a different latest dialog.
        clickDialog(R.id.btn_pos);
        await(() -> ShadowDialog.getLatestDialog() != again);
        failed();
        // Once a user exists on the server, the next retry succeeds and the user's nick becomes 新.
        server.addUser("{\"nick\":\"新\",\"sex\":1}");
        clickDialog(R.id.btn_pos);
        await(() -> "新".equals(F.user.getNick()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing() || a.isFinishing());
    }

    private Dialog failed() {
        // Waits until a dialog is both created and showing, then checks it carries the
        // automatic-login failure message.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("网络问题！系统自动登录失败，可以点击重试可自动登录", text(dialog.getWindow().getDecorView(), R.id.txt_msg));
        return dialog;
    }

    @Test
    public void secondCopyLeavesTheOpenHome() {
        login("{\"sex\":1}");
        open();
        // The shared check in AppTest is applied to MainActivity with a man logged in.
        secondCopyCloses(MainActivity.class);
    }

    @Test
    public void resumeSwitchesToWomanHome() {
        // The server holds auth 20 while the local copy is set to 0 and saved, so the two disagree
        // when the screen opens.
        login("{\"sex\":2,\"auth\":20}").setAuth(0);
        UserDao.getInstance(RuntimeEnvironment.getApplication()).saveOrUpdateUser(F.user);
        open();
        // Once the server check has run, the next resume switches to MainGirlActivity and finishes
        // this screen.
        await(() -> a.isAuthYet);
        controller.pause().resume();
        assertEquals(".ui.activity.MainGirlActivity", started());
        assertTrue(a.isFinishing());
    }

    @Test
    public void frozenAndRefusedPermissions() {
        // A frozen account shows the frozen dialog when the screen opens.
        login("{\"sex\":1,\"freeze\":true}");
        // Called after `grant` has granted them for every test, so the permissions are refused
        // when the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(MainActivity.PERMISSIONS);
        open();
        assertEquals("您的账号已被冻结，请联系客服", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txt_msg));
        Intent ask = nextStarted();
        PermissionsActivity permissions = start(PermissionsActivity.class, ask);
        // The first result is -1 (PERMISSION_DENIED) and the rest are 0 (PERMISSION_GRANTED); one
        // refusal is enough, and the result code passed back makes the home screen finish.
        permissions.onRequestPermissionsResult(0, MainActivity.PERMISSIONS, new int[]{-1, 0, 0});
        shadowOf(a).receiveResult(ask, shadowOf(permissions).getResultCode(), null);
        assertTrue(a.isFinishing());
    }
}
