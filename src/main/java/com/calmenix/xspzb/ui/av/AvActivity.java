/*
 * Runs the chat panel of a video call with a peer picked from the shared serve and consume users.
 * It shows the peer's nick, lists chat messages, offers the configured gifts and hangs up by
 * finishing. Incoming video-chat messages and pushed notices from F.msgs_AV both feed addMessage,
 * which appends a row and scrolls to it. The listener and the receiver are registered in onCreate
 * and removed in onDestroy, so neither fires after the screen is gone.
 */
package com.calmenix.xspzb.ui.av;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.calmenix.xspzb.AiAiApplication;
import com.calmenix.xspzb.F;
import com.calmenix.xspzb.R;
import com.calmenix.xspzb.adapter.AVMessageRecyclerViewAdapter;
import com.calmenix.xspzb.adapter.GiftGridViewAdapter;
import com.calmenix.xspzb.enums.ChatEnum;
import com.calmenix.xspzb.enums.SocketEnum;
import com.calmenix.xspzb.model.ConfigModel;
import com.calmenix.xspzb.model.GiftModel;
import com.calmenix.xspzb.model.user.UserModel;
import com.calmenix.xspzb.ui.activity.BaseActivity;
import com.calmenix.xspzb.util.AiAiUtil;

/**
 * 视频通话页面：对方昵称、聊天消息和礼物
 */
public class AvActivity extends BaseActivity {
    UserModel peer;
    RecyclerView recyclerview_list;
    AVMessageRecyclerViewAdapter messageAdapter;

    private EMChatManager.MessageListener messageListener = new EMChatManager.MessageListener() {
        @Override
        public void onMessage(final EMMessage message) {
            // Only video-chat messages belong here, and a message without a type attribute reads
            // as 0 and is skipped. addMessage touches the list view, so it is posted to the UI
            // thread.
            if (message.getIntAttribute("type", 0) == SocketEnum.VIDEO_CHAT.getType()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addMessage(message);
                    }
                });
            }
        }
    };

    /**
     * Each pushed notice (F.msgs_AV) becomes a 系统公告 row: a sent text message from "System".
     */
    private BroadcastReceiver noticeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Drains the list from the front, so each notice shows once even if several broadcasts
            // arrive.
            while (!F.msgs_AV.isEmpty()) {
                EMMessage message = new EMMessage(EMMessage.Direct.SEND, "System", String.valueOf(F.user.getUserId()));
                message.setAttribute("chat", ChatEnum.TEXT.getType());
                message.setAttribute("message", F.msgs_AV.remove(0).getMsg());
                addMessage(message);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_av);
        // If the current user is the serving side, the peer is the consumer; otherwise it is the
        // server. The calling screens set both before this screen opens.
        peer = F.user.getUserId() == F.user_serve.getUserId() ? F.user_consumed : F.user_serve;
        ((TextView) findViewById(R.id.text_nick)).setText(peer.getNick());
        recyclerview_list = (RecyclerView) findViewById(R.id.recyclerview_list);
        recyclerview_list.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter = new AVMessageRecyclerViewAdapter(recyclerview_list, this);
        recyclerview_list.setAdapter(messageAdapter);
        GiftGridViewAdapter giftAdapter = new GiftGridViewAdapter(this);
        ConfigModel config = AiAiUtil.getConfigModel();
        // Without a stored config the gift grid stays empty.
        if (config != null) {
            giftAdapter.setDatas(config.getGifts());
        }
        ((GridView) findViewById(R.id.grid_gift)).setAdapter(giftAdapter);
        findViewById(R.id.btn_hang_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        EMChatManager.getInstance().addMessageListener(messageListener);
        // Only senders holding BROADCAST_PERMISSION can deliver this notice broadcast.
        registerReceiver(noticeReceiver, new IntentFilter("com.calmenix.xspzb.NOTIFICATION"), AiAiApplication.BROADCAST_PERMISSION, null);
    }

    @Override
    protected void onDestroy() {
        EMChatManager.getInstance().removeMessageListener(messageListener);
        unregisterReceiver(noticeReceiver);
        super.onDestroy();
    }

    public void sendGift(GiftModel gift) {
        EMMessage message = new EMMessage(EMMessage.Direct.SEND, String.valueOf(F.user.getUserId()), String.valueOf(peer.getUserId()));
        // The video-chat type lets the peer's listener accept the message. It is also added
        // locally so the sender sees it.
        message.setAttribute("type", SocketEnum.VIDEO_CHAT.getType());
        message.setAttribute("chat", ChatEnum.GIFT.getType());
        message.setAttribute("message", "送出" + gift.getName());
        EMChatManager.getInstance().sendMessage(message);
        addMessage(message);
    }

    private void addMessage(EMMessage message) {
        messageAdapter.addLastItem(message);
        // Keeps the newest message in view, at index count minus 1.
        recyclerview_list.scrollToPosition(messageAdapter.getItemCount() - 1);
    }
}
