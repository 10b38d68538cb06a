/*
 * Carries the configuration the server sends: a clock-in flag, the per-level price list, the app
 * suggested by the silent advert and the gift list. All of it is read through getters.
 */
package com.calmenix.xspzb.model;

import com.calmenix.xspzb.advert.model.AppAdvertDo;

import java.util.List;

/**
 * 服务端下发的配置
 */
public class ConfigModel {
    private boolean needPunchCard;
    private List<StarCoinModel> starCoin;
    private AppAdvertDo adSilence;//静默广告
    private List<GiftModel> gifts;

    public boolean isNeedPunchCard() {
        return needPunchCard;
    }

    public List<StarCoinModel> getStarCoin() {
        return starCoin;
    }

    public AppAdvertDo getAdSilence() {
        return adSilence;
    }

    public List<GiftModel> getGifts() {
        return gifts;
    }
}
