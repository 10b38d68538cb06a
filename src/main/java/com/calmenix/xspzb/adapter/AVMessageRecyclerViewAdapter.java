/*
 * Binds chat messages from a list of EMMessage into one TextView per item_av_message row. fillData
 * reads the message's "message" and "chat" attributes and picks a peer user model. Depending on
 * the ChatEnum type, it renders either a labelled text line or a gift line with emoji spans. The
 * hosting activity is used only as the context for the emoji conversion.
 */
package com.calmenix.xspzb.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.easemob.chat.EMMessage;
import com.calmenix.xspzb.F;
import com.calmenix.xspzb.R;
import com.calmenix.xspzb.enums.ChatEnum;
import com.calmenix.xspzb.model.user.UserModel;
import com.calmenix.xspzb.ui.activity.BaseActivity;
import com.calmenix.xspzb.util.AiAiUtil;
import com.calmenix.xspzb.widget.EmojiEdit.SmileUtils;

/**
 * Rows show only a message's text; no child views get listeners.
 */
public class AVMessageRecyclerViewAdapter extends BGARecyclerViewAdapter<EMMessage> {
    BaseActivity activity;

    public AVMessageRecyclerViewAdapter(RecyclerView recyclerView, BaseActivity activity) {
        super(recyclerView, R.layout.item_av_message);
        this.activity = activity;
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {

    }

    @Override
    protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, int i, EMMessage item) {
        if (item != null) {
            // Direction picks the label: received rows name the peer, and sent rows use a local
            // label.
            boolean isReceive = item.direct.equals(EMMessage.Direct.RECEIVE);
            // A missing "message" attribute yields an empty string, so the row still renders its
            // label.
            String content = item.getStringAttribute("message", "");
            UserModel userModel;
            // The peer named on received rows is user_consumed when user and user_serve report the
            // same id, and user_serve otherwise.
            if (F.user.getUserId() == F.user_serve.getUserId()) {
                userModel = F.user_consumed;
            } else {
                userModel = F.user_serve;
            }

            TextView textView = bgaViewHolderHelper.getTextView(R.id.text_content);
            // Reset text and color first because recycled views may still hold a previous row's
            // text and green system color.
            textView.setText("");
            textView.setTextColor(Color.parseColor("#ffffff"));
            // Unknown or missing "chat" attributes default to 0; if ChatEnum.getType gives null,
            // the row stays blank.
            int enumInt= item.getIntAttribute("chat", 0);
            if (ChatEnum.getType(enumInt) != null) {
                switch (ChatEnum.getType(enumInt)) {
                    case TEXT:
                        String nick = "我";
                        // A received message is labelled with the peer's nick. A sent one keeps
                        // "我" unless its sender is "System", which turns the text green and uses
                        // the announcement label.
                        if (isReceive) {
                            nick = userModel.getNick();
                        } else {
                            if (item.getFrom().equals("System")) {
                                textView.setTextColor(Color.parseColor("#4ee76e"));
                                nick = "系统公告";
                            }
                        }

                        // The label and the content go in as separate pieces, together with the
                        // colour #ffd153, instead of as one joined string.
                        AiAiUtil.setSpanText(textView, "", nick + "：", content, Color.parseColor("#ffd153"));
                        break;
                    case GIFT:
                        Spannable spannable;
                        // Received gift rows get the peer nick and a full-width colon in front,
                        // while sent rows show the content alone. SmileUtils turns the text into a
                        // Spannable, which is then set with BufferType.SPANNABLE.
                        if (isReceive) {
                            spannable = SmileUtils.getSmiledText(activity, userModel.getNick() + "：" + content);
                        } else {
                            spannable = SmileUtils.getSmiledText(activity, content);
                        }
                        textView.setText(spannable, TextView.BufferType.SPANNABLE);
                        break;
                }
            }
        }
    }
}
