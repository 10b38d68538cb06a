/*
 * Online states of a video party keyed by int: 1 is waiting online, and the negative codes are
 * offline and busy.
 */
package com.calmenix.xspzb.enums;

public enum VideoStateEnum {
    WAITING(1,"在线"),OFF_LINE(-1,"离线"),ON_WORK(-2,"热恋中");

    private int type;
    private String tip;

    VideoStateEnum(int type,String tip){
        this.type = type;
        this.tip = tip;
    }

    public int getType() {
        return type;
    }

    public String getTip() {
        return tip;
    }

    /**
     * Returns null for any code other than 1, -1 or -2.
     */
    public static VideoStateEnum getType(int key){
        for(VideoStateEnum te : values())
            if(key == te.type) return te;
        return null;
    }
}
