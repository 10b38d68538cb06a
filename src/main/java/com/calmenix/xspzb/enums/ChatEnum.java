/*
 * Maps chat message codes to constants, 1 for text and 2 for a gift; getType returns the matching
 * constant or null.
 */
package com.calmenix.xspzb.enums;

/**
 * 聊天消息类型
 */
public enum ChatEnum {
    TEXT(1, "文字"), GIFT(2, "礼物");

    private int type;
    private String desc;

    ChatEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * Returns null for an unknown code.
     */
    public static ChatEnum getType(int key) {
        for (ChatEnum te : values())
            if (key == te.type) return te;
        return null;
    }

    public int getType() {
        return type;
    }
}
