/*
 * Read-only data for one followed user in a list: id, nickname, birth, height, hips text, online
 * state code, photo address and sex.
 */
package com.calmenix.xspzb.model.main;

/**
 * 关注列表中的女神
 */
public class AttGirlFriendModel {
    private long userId;
    private String nick;
    private long birth;
    private int height;
    private String hips;
    private byte state;//AuthUserStateEnum
    private String photoUrl;
    private int sex;

    public long getUserId() {
        return userId;
    }

    public String getNick() {
        return nick;
    }

    public long getBirth() {
        return birth;
    }

    public int getHeight() {
        return height;
    }

    public String getHips() {
        return hips;
    }

    /**
     * Raw byte code for AuthUserStateEnum.getType, which gives null for values it does not know.
     */
    public byte getState() {
        return state;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getSex() {
        return sex;
    }
}
