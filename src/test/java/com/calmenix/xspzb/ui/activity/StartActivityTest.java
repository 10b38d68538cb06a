/*
 * Checks where StartActivity sends the user stored by login. Each case clears F.user so the
 * activity must reload it, starts the activity, and reads the next started intent. The first test
 * covers routing by sex and auth. The second checks that a call payload in the extras opens the
 * woman's call screen ahead of her home screen.
 */
package com.calmenix.xspzb.ui.activity;

import static org.junit.Assert.*;

import android.content.Intent;

import com.calmenix.xspzb.AppTest;
import com.calmenix.xspzb.F;
import com.calmenix.xspzb.model.getui.VideoNotificationModel;
import com.calmenix.xspzb.util.JsonUtil;

import org.junit.Test;

/** StartActivity's routing by the user stored in UserDao, and the call screen on top of it. */
public class StartActivityTest extends AppTest {

    @Test
    public void routesByStoredUser() {
        // With no stored user, the start screen routes to registration.
        assertEquals(Register_Simple_Activity.class.getName(), route(new Intent()));
        // Sex 2 with auth 10 routes like a man; only sex 2 with auth 20 reaches MainGirlActivity
        // below.
        login("{\"sex\":2,\"auth\":10}");
        assertEquals(MainActivity.class.getName(), route(new Intent()));
        login("{\"sex\":1,\"auth\":20}");
        assertEquals(MainActivity.class.getName(), route(new Intent()));
        login("{\"sex\":2,\"auth\":20}");
        assertEquals(MainGirlActivity.class.getName(), route(new Intent()));
        // route nulled F.user, so this shows StartActivity restored it from the store.
        assertEquals(2, F.user.getSex());
    }

    @Test
    public void opensCallOnTop() {
        login("{\"sex\":2,\"auth\":20}");
        VideoNotificationModel call = JsonUtil.Json2T("{\"consumeUserId\":7,\"nick\":\"小明\",\"roomId\":1001}", VideoNotificationModel.class);
        F.user = null;
        start(StartActivity.class, new Intent().putExtra("com.calmenix.xspzb.EXTRA_BUNDLE", call));
        // nextStarted yields the call screen before the home screen, so the call sits on top.
        Intent top = nextStarted();
        assertEquals(Calling_Woman_Activity.class.getName(), top.getComponent().getClassName());
        assertEquals(MainGirlActivity.class.getName(), nextStarted().getComponent().getClassName());
        Calling_Woman_Activity calling = start(Calling_Woman_Activity.class, top);
        assertEquals(1001, calling.model.getRoomId());
    }

    private static String route(Intent intent) {
        F.user = null;
        StartActivity activity = start(StartActivity.class, intent);
        // StartActivity must finish itself once it has routed.
        assertTrue(activity.isFinishing());
        return nextStarted().getComponent().getClassName();
    }
}
