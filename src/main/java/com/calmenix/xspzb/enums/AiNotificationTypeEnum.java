/*
 * Maps the numeric type codes of pushed messages to constants, 1 for a video request and 2 for a
 * global notice; getType searches them and gives null for any other code.
 */
package com.calmenix.xspzb.enums;

/**
 * 个推透传消息的类型
 */
public enum AiNotificationTypeEnum {
    VIDEO_APPLY(1, "视频申请"), NOTIFICATION_ALL(2, "全局通知");

    private int type;
    private String desc;

    AiNotificationTypeEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * Returns null for an unknown code.
     */
    public static AiNotificationTypeEnum getType(int key) {
        for (AiNotificationTypeEnum te : values())
            if (key == te.type) return te;
        return null;
    }

    public int getType() {
        return type;
    }
}
