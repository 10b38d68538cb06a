/*
 * Read-only data for one gift: its name, its aiCoin amount and an image address.
 */
package com.calmenix.xspzb.model;

/**
 * 礼物
 */
public class GiftModel {
    private String name;
    private long aiCoin;
    private String imgBlank;

    public String getName() {
        return name;
    }

    public long getAiCoin() {
        return aiCoin;
    }

    public String getImgBlank() {
        return imgBlank;
    }
}
