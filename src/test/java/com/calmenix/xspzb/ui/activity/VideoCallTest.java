/*
 * Plays both ends of a video call in one process by switching F.user between the seeded woman and
 * man. Requests travel as server-queued push payloads, which pushes fetches and feeds to
 * PushManager. Replies travel as IM messages, which call fetches from the server and hands to
 * EMChatManager. idle drains the main looper after each delivery. call drives a request from
 * Calling_Man_Activity to the woman's answer and back; the other tests cover AvActivity's chat and
 * gift list, pushed marquee notices, and how IM message types map to broadcasts.
 */
package com.calmenix.xspzb.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.calmenix.xspzb.AiAiApplication;
import com.calmenix.xspzb.AppTest;
import com.calmenix.xspzb.F;
import com.calmenix.xspzb.R;
import com.calmenix.xspzb.enums.SocketEnum;
import com.calmenix.xspzb.model.getui.VideoNotificationModel;
import com.calmenix.xspzb.model.user.UserModel;
import com.calmenix.xspzb.net.Api;
import com.calmenix.xspzb.ui.av.AvActivity;
import com.calmenix.xspzb.util.JsonUtil;
import com.calmenix.xspzb.util.PropertiesUtil;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.igexin.sdk.PushManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Video call requests by push, answers by IM, the call's messages and gifts, pushed notices. */
public class VideoCallTest extends AppTest {
    long her;
    UserModel woman, man;
    MainActivity main;

    @Before
    public void seed() {
        // The call screens are started later without answering any permission dialog, so these
        // permissions are granted here first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        // A single gift costing 10 coins, which becomes the first cell of AvActivity's gift grid.
        server.setConfig("{\"gifts\":[{\"name\":\"玫瑰\",\"aiCoin\":10,\"imgBlank\":\"\"}]}");
        her = server.addUser("{\"nick\":\"小红\",\"sex\":2,\"auth\":20,\"state\":1,\"ratePrice\":10}");
        // woman is parsed from the server's copy of her, so the call intent carries the fields the
        // backend stores.
        woman = JsonUtil.Json2T(server.getUserJson(her), UserModel.class);
        man = login("{\"nick\":\"小明\",\"sex\":1,\"aiCoin\":100}");
        // MainActivity stays running so later tests can read its unread badge and marquee.
        main = start(MainActivity.class, new Intent());
    }

    /**
     * Posts userId to the path and returns the data array of the JSON response.
     */
    private Iterable<JsonElement> fetch(String path, long userId) throws Exception {
        return JsonParser.parseString(Api.post(path, "userId", userId)).getAsJsonObject().getAsJsonArray("data");
    }

    /**
     * Hands raw payload bytes to the push SDK as if delivered from the server.
     */
    private void push(String payload) throws Exception {
        PushManager.getInstance().deliverPayload(RuntimeEnvironment.getApplication(), payload.getBytes("UTF-8"));
    }

    /**
     * Replays every push queued on the server for that user, then idles so the handlers run.
     */
    private void pushes(long userId) throws Exception {
        for (JsonElement e : fetch("push/fetch", userId)) push(e.getAsString());
        idle();
    }

    /**
     * Builds an incoming or outgoing IM message with the given sender and an int type attribute.
     */
    private static EMMessage message(EMMessage.Direct direct, String from, int type) {
        EMMessage m = new EMMessage(direct, from, "0");
        m.setAttribute("type", type);
        return m;
    }

    private static void receive(EMMessage m) {
        EMChatManager.getInstance().receiveMessage(m);
        idle();
    }

    /**
     * Returns the man's calling screen after the woman agrees or refuses. ROOM_ID is zeroed first,
     * so the wait below only passes once this call's room has been stored.
     */
    private ActivityController<Calling_Man_Activity> call(boolean agree) throws Exception {
        F.user = man;
        PropertiesUtil.getInstance().setInt(PropertiesUtil.SpKey.ROOM_ID, 0);
        ActivityController<Calling_Man_Activity> calling = Robolectric.buildActivity(Calling_Man_Activity.class,
                new Intent().putExtra("position", -1).putExtra("user", woman)).setup();
        assertEquals("小红", ((TextView) calling.get().findViewById(R.id.text_nick)).getText().toString());
        await(new Callable<Boolean>() {
            public Boolean call() {
                return PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.ROOM_ID, 0) > 0;
            }
        });
        // The calling screen must have set F.user_serve to the woman and F.user_consumed to the
        // man.
        assertEquals(her + "/" + man.getUserId(), F.user_serve.getUserId() + "/" + F.user_consumed.getUserId());
        // Switches to the woman before her pushes are delivered, so the app acts as the receiving
        // side.
        F.user = woman;
        pushes(her);
        Intent answer = nextStarted();
        // The push starts the answer screen and then StartActivity; the answer intent is started
        // by hand below.
        assertEquals(StartActivity.class.getName(), nextStarted().getComponent().getClassName());
        final Calling_Woman_Activity a = start(Calling_Woman_Activity.class, answer);
        assertEquals("小明", ((TextView) a.findViewById(R.id.text_nick)).getText().toString());
        a.findViewById(agree ? R.id.btn_agree : R.id.btn_refuse).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        });
        // Only agreeing starts a further screen.
        assertEquals(agree, nextStarted() != null);
        F.user = man;
        if (agree) {
            // A reply naming room 1 is delivered first; the assertFalse in the loop shows it must
            // not finish the calling screen.
            EMMessage wrongRoom = message(EMMessage.Direct.RECEIVE, "" + her, SocketEnum.REPLY.getType());
            wrongRoom.setAttribute("RoomNum", 1);
            receive(wrongRoom);
        }
        for (JsonElement e : fetch("im/fetch", man.getUserId())) {
            JsonObject o = e.getAsJsonObject(), at = o.getAsJsonObject("attributes");
            EMMessage m = message(EMMessage.Direct.RECEIVE, o.get("from").getAsString(), at.get("type").getAsInt());
            if (at.has("RoomNum")) m.setAttribute("RoomNum", at.get("RoomNum").getAsInt());
            // When agreed, the calling screen must stay open until the reply for the real room has
            // been received.
            if (agree) assertFalse(calling.get().isFinishing());
            receive(m);
        }
        return calling;
    }

    @Test
    public void callAnswered() throws Exception {
        ActivityController<Calling_Man_Activity> refused = call(false);
        // Refusal must finish the calling screen and show the busy toast.
        assertTrue(refused.get().isFinishing());
        assertEquals("对方暂时不方便接通视频\n您可再呼一次或换人", ShadowToast.getTextOfLatestToast());
        refused.destroy();
        final ActivityController<Calling_Man_Activity> agreed = call(true);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return agreed.get().isFinishing();
            }
        });
        agreed.destroy();
        // The real room's reply must not end in the room-missing toast.
        assertNotEquals("房间不存在", ShadowToast.getTextOfLatestToast());
        Intent av = nextStarted();
        assertEquals(AvActivity.class.getName(), av.getComponent().getClassName());
        // The AV screen must receive the room id stored in preferences during the call.
        assertEquals(PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.ROOM_ID, 0), av.getIntExtra("roomId", 0));
        EMMessage evaluate = message(EMMessage.Direct.RECEIVE, "System", SocketEnum.NEED_EVALUATE.getType());
        evaluate.setAttribute("content", "{}");
        receive(evaluate);
        // The evaluation screen is expected only after the looper has advanced 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent rate = nextStarted();
        assertEquals(EvaluateActivity.class.getName(), rate.getComponent().getClassName());
        assertNotNull(rate.getSerializableExtra("EndVideoResult"));
    }

    @Test
    public void callMessagesAndGifts() throws Exception {
        // Sets both sides of the call directly, so AvActivity can start without the call flow.
        F.user_serve = woman;
        F.user_consumed = man;
        ActivityController<AvActivity> controller = Robolectric.buildActivity(AvActivity.class, new Intent()).setup();
        AvActivity a = controller.get();
        // Baseline count: the chat text below must raise the main screen's badge by exactly one.
        int unread = EMChatManager.getInstance().getUnreadMsgsCount();
        EMMessage text = message(EMMessage.Direct.RECEIVE, "" + her, SocketEnum.VIDEO_CHAT.getType());
        text.setAttribute("chat", 1);
        text.setAttribute("message", "你好");
        receive(text);
        // A system notice from her arrives by push during the call; it must show in the chat list,
        // while F.msgs_AV stays empty.
        Api.post("notice/send", "serveUserId", her, "msg", "请文明聊天", "displayTime", 3000);
        pushes(man.getUserId());
        assertTrue(F.msgs_AV.isEmpty());
        assertEquals(String.valueOf(unread + 1), ((TextView) main.findViewById(R.id.text_msg_num)).getText().toString());
        ((GridView) a.findViewById(R.id.grid_gift)).getChildAt(0).findViewById(R.id.layout_send_gift).performClick();
        // The last sent message is the gift; gifts carry chat 2 where the text above used 1, and
        // they are addressed to her user id.
        EMMessage sent = EMChatManager.getInstance().getSentMessages().get(EMChatManager.getInstance().getSentMessages().size() - 1);
        assertEquals(2, sent.getIntAttribute("chat", 0));
        assertEquals("" + her, sent.getTo());
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerview_list);
        // Measuring and laying out the list makes the RecyclerView create the rows read below.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        String[] rows = {"小红：你好", "系统公告：请文明聊天", "送出玫瑰"};
        // Rows follow arrival order: her text, the notice with its system prefix, then the gift
        // just sent.
        for (int i = 0; i < rows.length; i++) assertEquals(rows[i], ((TextView) list.getChildAt(i)).getText().toString());
        // The notice row has its own fixed text color.
        assertEquals(0xff4ee76e, ((TextView) list.getChildAt(1)).getCurrentTextColor());
        controller.destroy();
    }

    @Test
    public void pushedNotices() throws Exception {
        TextView marquee = (TextView) main.findViewById(R.id.text_marquee);
        // The marquee must show the notice with its font tags removed, and the notice is kept in
        // F.msgs_AV.
        Api.post("notice/send", "serveUserId", her, "msg", "<font color='red'>小红</font>上线了", "displayTime", 3000);
        pushes(man.getUserId());
        assertEquals("小红上线了", marquee.getText().toString());
        assertEquals(1, F.msgs_AV.size());
        // The second notice replaces the first in the marquee, and clicking it opens the profile
        // of serveUserId 99.
        Api.post("notice/send", "serveUserId", 99, "msg", "第二条", "displayTime", 2000);
        pushes(man.getUserId());
        assertEquals("第二条", marquee.getText().toString());
        marquee.performClick();
        assertEquals(99, nextStarted().getLongExtra("tUserId", 0));
        idle();
        // displayTime 2000 is honoured: after 1999 ms the marquee is still shown, and one more
        // millisecond hides it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertTrue(marquee.isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(marquee.isShown());
        // F.msgs must hold nothing once the display has ended.
        assertTrue(F.msgs.isEmpty());
        // transType 3 starts no screen but adds a second entry to F.msgs_AV.
        push("{\"transType\":3,\"content\":\"{}\"}");
        idle();
        assertNull(nextStarted());
        assertEquals(2, F.msgs_AV.size());
        // With no running processes reported, a transType 1 push must launch StartActivity
        // carrying the call model, room 7, in EXTRA_BUNDLE.
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(new ArrayList<ActivityManager.RunningAppProcessInfo>());
        push("{\"transType\":1,\"content\":\"{\\\"roomId\\\":7}\"}");
        idle();
        Intent launch = nextStarted();
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(7, ((VideoNotificationModel) launch.getSerializableExtra("com.calmenix.xspzb.EXTRA_BUNDLE")).getRoomId());
    }

    @Test
    public void imTypes() {
        // getType maps 3 to REPLY and returns null for 0, 17 and 259; valid accepts byte 16 but
        // not 17.
        assertEquals(SocketEnum.REPLY, SocketEnum.getType(3));
        assertNull(SocketEnum.getType(0));
        assertNull(SocketEnum.getType(17));
        assertNull(SocketEnum.getType(259));
        assertTrue(SocketEnum.valid((byte) 16));
        assertFalse(SocketEnum.valid((byte) 17));
        // Registers the app's IM broadcast handling before the messages arrive.
        AiAiApplication.getInstance().setHXBrocast();
        // These four messages must yield exactly two broadcasts: NEED_UPDATE_USER_INFO first, then
        // NEW_MESSAGE.
        int[] types = {99, 0, SocketEnum.NEED_UPDATE_USER_INFO.getType(), SocketEnum.PRIVATE.getType()};
        int before = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size();
        for (int type : types) receive(message(EMMessage.Direct.RECEIVE, "" + her, type));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(before + 2, sent.size());
        assertEquals("com.calmenix.xspzb.NEED_UPDATE_USER_INFO", sent.get(before).getAction());
        assertEquals("com.calmenix.xspzb.NEW_MESSAGE", sent.get(before + 1).getAction());
    }
}
