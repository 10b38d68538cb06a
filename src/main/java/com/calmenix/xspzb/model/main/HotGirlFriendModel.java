/*
 * Data for one hot-list entry as the hot-list adapter binds it: id, nickname, photo, sex, state
 * code, per-minute price and follow flag.
 */
package com.calmenix.xspzb.model.main;

/**
 * 热门列表中的女神
 */
public class HotGirlFriendModel {
    private long userId;
    private String nick;
    private String photoUrl;
    private int sex;
    private int state;//VideoStateEnum
    private long ratePrice;
    private boolean follow;

    public long getUserId() {
        return userId;
    }

    public String getNick() {
        return nick;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getSex() {
        return sex;
    }

    public int getState() {
        return state;
    }

    public long getRatePrice() {
        return ratePrice;
    }

    public boolean isFollow() {
        return follow;
    }

    /**
     * The only setter, so the follow flag can be changed in place without reloading the entry.
     */
    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
