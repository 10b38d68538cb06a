package com.calmenix.xspzb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.calmenix.xspzb.dao.UserDao;
import com.calmenix.xspzb.model.user.UserModel;
import com.calmenix.xspzb.ui.activity.BaseActivity;
import com.calmenix.xspzb.ui.activity.MainActivity;
import com.calmenix.xspzb.ui.activity.MainGirlActivity;
import com.calmenix.xspzb.util.JsonUtil;
import com.calmenix.xspzb.util.PropertiesUtil;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Base of the tests: the backend stand-in on a free port as the app's server, the app's static state
 * reset, and waiting for net tasks (background thread, then the main looper).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer server;

    @Before
    public void startServer() {
        server = new BackendServer(0);
        PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.SERVER, server.getUrl());
        F.user = F.user_serve = F.user_consumed = null;
        F.hotMedia = null;
        F.attenMap.clear();
        F.msgs.clear();
        F.msgs_AV.clear();
        EMChatManager.getInstance().removeMessageListener(ReflectionHelpers.getStaticField(AiAiApplication.class, "hxListener"));
        ReflectionHelpers.<List<?>>getStaticField(BaseActivity.class, "activities").clear();
        MainActivity.isStart = false;
        MainGirlActivity.isStart = false;
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    @After
    public void stopServer() {
        idle();
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds (10 s at most).
     */
    protected static void await(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 500; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Delivers an IM message of that type, as the service would.
     */
    protected static void message(int type) {
        EMMessage message = new EMMessage(EMMessage.Direct.RECEIVE, "2", "1");
        message.setAttribute("type", type);
        EMChatManager.getInstance().receiveMessage(message);
        idle();
    }

    /**
     * Seeds the user on the backend and stores the backend's copy as the app's own user.
     */
    protected UserModel login(String userJson) {
        long id = server.addUser(userJson);
        UserModel user = JsonUtil.Json2T(server.getUserJson(id), UserModel.class);
        user.setIsMe(true);
        return F.user = UserDao.getInstance(RuntimeEnvironment.getApplication()).saveOrUpdateUser(user);
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller.get();
    }

    /**
     * A second copy of a home screen closes in onCreate, and its destroy leaves the open one's flag,
     * heartbeat and receiver (which only the app's own broadcasts reach) in place.
     */
    protected static void secondCopyCloses(Class<? extends Activity> cls) {
        await(() -> AiAiApplication.getInstance().isHearBeating());
        ActivityController<? extends Activity> copy = Robolectric.buildActivity(cls).create();
        assertTrue(copy.get().isFinishing());
        copy.destroy();
        assertTrue(ReflectionHelpers.<Boolean>getStaticField(cls, "isStart") && AiAiApplication.getInstance().isHearBeating());
        List<String> permissions = new ArrayList<>();
        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (receiver.intentFilter.hasAction("com.calmenix.xspzb.NEW_MESSAGE")) permissions.add(receiver.broadcastPermission);
        }
        assertEquals(List.of(AiAiApplication.BROADCAST_PERMISSION), permissions);
    }

    /**
     * The intent of the next activity that the app started, or null.
     */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Clicks a view of the latest dialog (its buttons by id).
     */
    protected static void clickDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog.findViewById(id);
        view.performClick();
        idle();
    }
}
