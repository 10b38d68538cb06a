/*
 * Pairs a star level and a sequence number with a coin amount; the amount has a getter, while
 * level and seq have only setters.
 */
package com.calmenix.xspzb.model;

/**
 * 星级对应的每分钟价格
 */
public class StarCoinModel {
    private long aiCoin;
    private byte level;
    private int seq;

    public long getAiCoin() {
        return aiCoin;
    }

    public void setAiCoin(long aiCoin) {
        this.aiCoin = aiCoin;
    }

    public void setLevel(byte level) {
        this.level = level;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }
}
