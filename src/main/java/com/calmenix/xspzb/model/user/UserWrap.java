/*
 * Pairs a user's profile with the extra details returned alongside it.
 */
package com.calmenix.xspzb.model.user;

/**
 * 用户资料及附加信息
 */
public class UserWrap {
    private UserModel user;
    private UserExt ext;

    public UserModel getUser() {
        return user;
    }

    public UserExt getExt() {
        return ext;
    }
}
