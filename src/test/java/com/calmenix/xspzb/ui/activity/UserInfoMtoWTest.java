/*
 * Seeds the server with two women and logs in a man with 25 coins. The first woman is verified,
 * rated and has an intro video; the second is a plain, unverified one. open starts
 * UserInfo_M_to_W_Activity for a user id and waits until the asynchronous profile load fills
 * a.user. The tests then check the rendered profile and video controls, a follow and unfollow that
 * must reach both the server and F.attenMap, and the call button's coin, recharge and network
 * checks.
 */
package com.calmenix.xspzb.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.calmenix.xspzb.AppTest;
import com.calmenix.xspzb.F;
import com.calmenix.xspzb.R;
import com.calmenix.xspzb.model.user.UserModel;
import com.universalvideoview.UniversalVideoView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** A man views a woman's profile, follows her and calls her. */
public class UserInfoMtoWTest extends AppTest {
    /**
     * her and plain are server user ids; controller holds the most recently opened activity, which
     * pause, resume and followRoundTrip act on.
     */
    long her, plain;
    String url;
    UserModel me;
    ActivityController<UserInfo_M_to_W_Activity> controller;

    @Before
    public void seed() {
        // The URL points at the test server's file route, so the player's path can be compared
        // with it verbatim.
        url = "http://localhost:" + server.getPort() + "/files/v.mp4";
        server.putFile("v.mp4", new byte[]{1, 2, 3});
        her = server.addUser("{\"nick\":\"小红\",\"sex\":2,\"auth\":20,\"state\":1,\"ratePrice\":30,\"height\":165,\"weight\":48,"
                + "\"bust\":85,\"waistline\":60,\"hipline\":88,\"starLevel\":4.2,\"girlTypeStr\":\"清纯\"}");
        plain = server.addUser("{\"nick\":\"小兰\",\"sex\":2,\"auth\":10}");
        // Only her gets a media entry, which is why her profile shows the video block and plain's
        // hides it.
        server.addMedia(her, url, 5);
        // 25 coins is below her ratePrice of 30, which callOrRecharge relies on to reach the
        // recharge dialog first.
        me = login("{\"nick\":\"小明\",\"sex\":1,\"aiCoin\":25}");
    }

    private UserInfo_M_to_W_Activity open(long id) {
        controller = Robolectric.buildActivity(UserInfo_M_to_W_Activity.class, new Intent().putExtra("tUserId", id)).setup();
        final UserInfo_M_to_W_Activity a = controller.get();
        // The view fields only hold the profile once user is set by the load.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return a.user != null;
            }
        });
        return a;
    }

    /**
     * Polls because the follow label changes only after the server answers.
     */
    private static void waitText(final TextView view, final String text) {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return view.getText().toString().equals(text);
            }
        });
    }

    @Test
    public void profileFromBackend() {
        final UserInfo_M_to_W_Activity a = open(her);
        // One joined string compares every label at once; for example bust 85, waistline 60 and
        // hipline 88 render as 85-60-88, and ratePrice 30 as a per-minute coin cost.
        assertEquals("小红|ID " + her + "|165cm|48公斤|85-60-88|清纯|30金币/分钟|关注", a.text_user_nick.getText() + "|" + a.text_user_id.getText() + "|"
                + a.text_user_height.getText() + "|" + a.text_user_weight.getText() + "|" + a.text_user_bwh.getText() + "|"
                + a.text_user_type.getText() + "|" + a.text_cost.getText() + "|" + a.text_atten.getText());
        // starLevel 4.2 must show as exactly 4.0 on the bar, with a delta of 0.
        assertEquals(4f, ((RatingBar) a.findViewById(R.id.ratingBar)).getRating(), 0);
        assertEquals(View.VISIBLE, a.text_auth.getVisibility());
        assertEquals(View.VISIBLE, a.layout_bottom.getVisibility());
        assertEquals(url, shadowOf(a.videoView).getVideoPath());
        // Waits for the preview image to be set as a TransitionDrawable before the player is
        // touched.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return a.image_preview.getDrawable() instanceof TransitionDrawable;
            }
        });
        UniversalVideoView video = a.videoView;
        a.btn_video_play.performClick();
        assertTrue(video.isPlaying());
        assertEquals(View.GONE, a.image_preview.getVisibility());
        idle();
        long t = SystemClock.uptimeMillis();
        // ACTION_DOWN is 0 and ACTION_UP is 1, so this sends a down then an up at the layout's
        // center; that tap must pause playback.
        for (int action = MotionEvent.ACTION_DOWN; action <= MotionEvent.ACTION_UP; action++)
            a.video_layout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, a.video_layout.getWidth() / 2f, a.video_layout.getHeight() / 2f, 0));
        idle();
        assertFalse(video.isPlaying());
        assertEquals(View.VISIBLE, a.btn_video_play.getVisibility());
        a.btn_video_play.performClick();
        assertTrue(video.isPlaying());
        idle();
        // Firing the completion listener directly simulates the clip ending, which must bring back
        // the preview and the play button.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, a.image_preview.getVisibility());
        assertEquals(View.VISIBLE, a.btn_video_play.getVisibility());
        // The 1500 ms position must be saved into mSeekPosition when the activity pauses.
        video.seekTo(1500);
        controller.pause();
        assertEquals(1500, a.mSeekPosition);
        assertFalse(video.isPlaying());
        controller.resume();
        a.findViewById(R.id.layout_chat).performClick();
        assertEquals("敬请期待!", ShadowToast.getTextOfLatestToast());
        idle();
        a.findViewById(R.id.layout_star).performClick();
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)).getText().toString().contains("星级评价"));

        // plain has auth 10 and no media, so the video, price and verified badge all hide.
        UserInfo_M_to_W_Activity b = open(plain);
        assertEquals(View.GONE, b.video_layout.getVisibility());
        assertEquals(View.GONE, b.text_cost.getVisibility());
        assertEquals(View.GONE, b.text_auth.getVisibility());
        // On the user's own profile the bottom action bar is hidden.
        assertEquals(View.GONE, open(me.getUserId()).layout_bottom.getVisibility());
    }

    @Test
    public void followRoundTrip() {
        // Seeding the cache with false makes the first click a follow rather than an unfollow.
        F.attenMap.put(her, false);
        UserInfo_M_to_W_Activity a = open(her);
        a.layout_atten.performClick();
        waitText(a.text_atten, "已关注");
        assertEquals(me.getUserId(), (long) server.getFollowers(her).get(0));
        assertTrue(F.attenMap.get(her));
        // Reopening reloads from the server and confirms isFollow there; it also replaces
        // controller, so the next line reads the new screen.
        assertTrue(open(her).userWrap.getExt().isFollow());
        a = controller.get();
        // The second click, on the fresh screen, unfollows and must clear both the server list and
        // the cache entry.
        a.layout_atten.performClick();
        waitText(a.text_atten, "关注");
        assertTrue(server.getFollowers(her).isEmpty());
        assertFalse(F.attenMap.get(her));
    }

    @Test
    public void callOrRecharge() {
        UserInfo_M_to_W_Activity a = open(her);
        // With 25 coins against a rate of 30, the call is refused with a recharge prompt.
        a.layout_av.performClick();
        idle();
        assertEquals("您的金币不足，充值后才能发起视频", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)).getText().toString());
        clickDialog(R.id.btn_pos);
        assertEquals(RechargeActivity.class.getName(), nextStarted().getComponent().getClassName());
        // 30 coins, exactly the rate, is enough to start the call.
        F.user.setAiCoin(30);
        a.layout_av.performClick();
        idle();
        Intent call = nextStarted();
        assertEquals(Calling_Man_Activity.class.getName(), call.getComponent().getClassName());
        // The call intent carries position -1 and the woman as a serialized UserModel.
        assertEquals(-1, call.getIntExtra("position", 0));
        assertEquals(her, ((UserModel) call.getSerializableExtra("user")).getUserId());
        // With no active network, the next click must stop at the no-network toast and start
        // nothing.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        a.layout_av.performClick();
        idle();
        assertEquals(a.getString(R.string.notify_no_network), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }
}
