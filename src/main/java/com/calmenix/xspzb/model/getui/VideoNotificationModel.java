/*
 * Serializable data for an incoming video request, so it can be placed in an Intent extra: the
 * caller's id, nickname and avatar plus the room number.
 */
package com.calmenix.xspzb.model.getui;

import java.io.Serializable;

/**
 * 视频申请：呼叫方和房间号
 */
public class VideoNotificationModel implements Serializable {
    private long consumeUserId;
    private String nick;
    private String face;
    private int roomId;

    public long getConsumeUserId() {
        return consumeUserId;
    }

    public String getNick() {
        return nick;
    }

    public String getFace() {
        return face;
    }

    public int getRoomId() {
        return roomId;
    }
}
