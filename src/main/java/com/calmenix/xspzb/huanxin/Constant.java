/*
 * Holds string keys for the Huanxin chat code: placeholder usernames for list entries, an
 * account-removed marker and message attribute names.
 */
package com.calmenix.xspzb.huanxin;

public class Constant {
    //新的朋友
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    //群聊
    public static final String GROUP_USERNAME = "item_groups";

    //聊天室
    public static final String CHAT_ROOM = "item_chatroom";

    //Robot
    public static final String CHAT_ROBOT = "item_robots";

    public static final String ACCOUNT_REMOVED = "account_removed";


    /**
     * Attribute keys set on a message to flag it as a voice or video call.
     */
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";
}
