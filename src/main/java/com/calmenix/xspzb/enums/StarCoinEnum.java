/*
 * Pairs each star level from 0 to 5 with the AI coins earned in one go and a sequence number, and
 * can copy the whole table into StarCoinModel objects.
 */
package com.calmenix.xspzb.enums;

import com.calmenix.xspzb.model.StarCoinModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 星级与单次能获得的AI币枚举
 */
public enum  StarCoinEnum {
    LV_COIN_0((byte)0,5,0),LV_COIN_1((byte)1,10,1),LV_COIN_2((byte)2,15,2),LV_COIN_3((byte)3,20,3),LV_COIN_4((byte)4,30,4),LV_COIN_5((byte)5,40,5);

    private byte level;
    private long aiCoin;
    private int seq;

    public byte getLevel() {
        return level;
    }

    public long getAiCoin() {
        return aiCoin;
    }

    public int getSeq() {
        return seq;
    }

    /**
     * aiCoin comes in as an int and is widened into the long field.
     */
    StarCoinEnum(byte level, int aiCoin,int seq) {
        this.level = level;
        this.aiCoin = aiCoin;
        this.seq = seq;
    }

    /**
     * Builds one model per constant in declaration order, so list index equals level here; for
     * example, index 3 holds level 3 with 20 coins and seq 3.
     */
    public static List<StarCoinModel> getStartLevelList(){
        StarCoinEnum[] items =StarCoinEnum.values();
        List<StarCoinModel> list = new ArrayList<>();
        for (StarCoinEnum item : items) {
            StarCoinModel model = new StarCoinModel();
            model.setAiCoin(item.getAiCoin());
            model.setLevel(item.getLevel());
            model.setSeq(item.getSeq());
            list.add(model);
         }
        return list;
    }
}
