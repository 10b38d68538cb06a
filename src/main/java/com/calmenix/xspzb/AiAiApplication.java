/*
 * Keeps process-wide services in the Application object: the running instance, a repeating
 * heartbeat request, one IM message listener and a video engine created on demand. onCreate stores
 * the instance that getInstance hands out and that the listener sends its broadcasts through, so
 * both work only after it has run. beginHeart starts a loop on the main looper that reports the
 * logged-in user from F every HEART_INTERVAL until endHeart removes it.
 */
package com.calmenix.xspzb;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.calmenix.xspzb.enums.SocketEnum;
import com.calmenix.xspzb.net.Api;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

import io.agora.rtc.RtcEngine;

/**
 * 应用：环信消息转广播、心跳、视频引擎
 */
public class AiAiApplication extends Application {
    /**
     * Null until onCreate runs; Api.getServer reaches it through getInstance and the IM listener
     * reads it directly.
     */
    private static AiAiApplication instance;
    /**
     * 应用内广播接收权限(signature级，清单中声明)，只有本应用发出的广播能送达
     */
    public static final String BROADCAST_PERMISSION = "com.calmenix.xspzb.permission.BROADCAST";
    /**
     * 心跳间隔(毫秒)
     */
    static final long HEART_INTERVAL = 30000;
    private RtcEngine rtcEngine;
    /**
     * Only reported by isHearBeating; the runnable never checks it, so stopping relies on
     * removeCallbacks alone.
     */
    private boolean hearBeating = false;
    private final Handler heartHandler = new Handler(Looper.getMainLooper());
    private final Runnable heart = new Runnable() {
        @Override
        public void run() {
            // With nobody logged in, the tick skips the request but still reschedules, so the loop
            // keeps running until endHeart.
            if (F.user != null) {
                Api.send("user/heart", "userId", F.user.getUserId());
            }
            heartHandler.postDelayed(this, HEART_INTERVAL);
        }
    };

    /**
     * Turns each IM message into the broadcast of its SocketEnum type ("type" attribute); unknown
     * types are ignored. One listener for the process, sending through the current application.
     */
    private static final EMChatManager.MessageListener hxListener = new EMChatManager.MessageListener() {
        @Override
        public void onMessage(EMMessage message) {
            // A message without the "type" attribute reads as 0 and goes through the same lookup.
            SocketEnum type = SocketEnum.getType(message.getIntAttribute("type", 0));
            if (type == null) return;
            Intent intent;
            switch (type) {
                case REPLY:
                    // RoomNum falls back to 0 when the message carries no such attribute.
                    intent = new Intent("com.calmenix.xspzb.RECEIVER_AGREE_VIDEO").putExtra("RoomNum", message.getIntAttribute("RoomNum", 0));
                    break;
                case REPLY_CANCEL:
                    intent = new Intent("com.calmenix.xspzb.RECEIVER_REFUSE_VIDEO");
                    break;
                case NEED_EVALUATE:
                    intent = new Intent("com.calmenix.xspzb.NEED_EVALUATE").putExtra("Message", message);
                    break;
                case NEED_UPDATE_USER_INFO:
                    intent = new Intent("com.calmenix.xspzb.NEED_UPDATE_USER_INFO");
                    break;
                case BALANCE_POINT_COUNT:
                    intent = new Intent("com.calmenix.xspzb.WEALTH_REFRESH");
                    break;
                case PRIVATE:
                case VIDEO_CHAT:
                    intent = new Intent("com.calmenix.xspzb.NEW_MESSAGE");
                    break;
                // Known types that have no matching broadcast also end here and send nothing.
                default:
                    return;
            }
            instance.sendBroadcast(intent);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static AiAiApplication getInstance() {
        return instance;
    }

    /**
     * 注册环信消息监听，重复调用无影响
     */
    public void setHXBrocast() {
        EMChatManager.getInstance().addMessageListener(hxListener);
    }

    public boolean isHearBeating() {
        return hearBeating;
    }

    public void beginHeart() {
        hearBeating = true;
        // Removing first means a repeated beginHeart still leaves a single loop, and post runs the
        // first tick at once instead of after 30 seconds.
        heartHandler.removeCallbacks(heart);
        heartHandler.post(heart);
    }

    public void endHeart() {
        hearBeating = false;
        heartHandler.removeCallbacks(heart);
    }

    public void setRtcEngine(String appId) {
        // Only the first call creates the engine; a later call with another appId keeps the first
        // one.
        if (rtcEngine == null) {
            rtcEngine = RtcEngine.create(this, appId);
        }
    }

    public RtcEngine getRtcEngine() {
        return rtcEngine;
    }
}
