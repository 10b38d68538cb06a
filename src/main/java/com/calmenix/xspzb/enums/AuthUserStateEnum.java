/*
 * Maps byte codes for a user's online state, 1, -1 and -2, to constants; getType searches values()
 * one by one, and callers must handle null for any other code.
 */
package com.calmenix.xspzb.enums;

/**
 * 女神的在线状态，与VideoStateEnum同码
 */
public enum AuthUserStateEnum {
    WAITING((byte) 1, "在线"), OFF_LINE((byte) -1, "离线"), ON_WORK((byte) -2, "热恋中");

    private byte type;
    private String desc;

    AuthUserStateEnum(byte type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * Returns null for an unknown code.
     */
    public static AuthUserStateEnum getType(byte key) {
        for (AuthUserStateEnum te : values())
            if (key == te.type) return te;
        return null;
    }

    public byte getType() {
        return type;
    }
}
