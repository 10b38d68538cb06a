/*
 * Serializable description of one intro video: an id, an address that is null for an empty slot,
 * and a duration.
 */
package com.calmenix.xspzb.model.user;

import java.io.Serializable;

/**
 * 用户的介绍视频
 */
public class UserMedia implements Serializable {
    private long mid;
    private String mediaUrl;
    private int duration;

    public long getMid() {
        return mid;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }
}
