/*
 * Extra details returned with another user's profile: a follow flag that can be changed locally,
 * and the address of their intro video.
 */
package com.calmenix.xspzb.model.user;

/**
 * 查看他人资料时的附加信息：是否已关注、介绍视频
 */
public class UserExt {
    private boolean follow;
    private String mediaUrl;

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }
}
