/*
 * Envelope of a pushed message: an integer type code and its content as a JSON string, read
 * through getters.
 */
package com.calmenix.xspzb.model.getui;

/**
 * 个推透传消息：类型(AiNotificationTypeEnum)和JSON内容
 */
public class TransPush {
    private int transType;
    private String content;

    public int getTransType() {
        return transType;
    }

    public String getContent() {
        return content;
    }
}
