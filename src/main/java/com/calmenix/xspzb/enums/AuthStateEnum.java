/*
 * Maps verification state codes 0, 10, 20 and 30 to constants; getType searches them in order and
 * gives null for any other value.
 */
package com.calmenix.xspzb.enums;

/**
 * 认证状态
 */
public enum AuthStateEnum {
    NOT_AUTH(0, "未认证"), AUTHING(10, "认证中"), AUTH(20, "已认证"), AUTH_FAIL(30, "认证失败");

    private int type;
    private String desc;

    AuthStateEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * Returns null for an unknown code.
     */
    public static AuthStateEnum getType(int key) {
        for (AuthStateEnum te : values())
            if (key == te.type) return te;
        return null;
    }

    public int getType() {
        return type;
    }
}
