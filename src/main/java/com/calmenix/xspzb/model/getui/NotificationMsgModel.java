/*
 * Read-only data for one global notice: the serving user's id, the message text and how long it
 * stays on screen, in milliseconds.
 */
package com.calmenix.xspzb.model.getui;

/**
 * 全局通知，在首页跑马灯显示
 */
public class NotificationMsgModel {
    private long serveUserId;
    private String msg;
    private long displayTime;//显示时长(毫秒)

    public long getServeUserId() {
        return serveUserId;
    }

    public String getMsg() {
        return msg;
    }

    public long getDisplayTime() {
        return displayTime;
    }
}
