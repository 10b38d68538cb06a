/*
 * Holds one user's profile as kept in memory through F and stored as JSON in UserDao's table;
 * being Serializable, it can also be placed in an Intent. sex uses 1 for male and 2 for female,
 * auth holds an AuthStateEnum code, and birth is in milliseconds. isMe marks the logged-in user,
 * and UserDao keeps it set on at most one stored row. Most fields have both getter and setter;
 * point, bust, waistline, hipline and the four text fields ending in Str have only getters.
 */
package com.calmenix.xspzb.model.user;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserModel implements Serializable {
    private long userId;
    private String nick;
    private String face;
    /**
     * A new instance starts with an empty phone rather than null.
     */
    private String phone = "";
    private int sex;//1=男，2=女
    private int auth;//AuthStateEnum
    private boolean freeze;
    private boolean punchCard;
    private long point;
    private long aiCoin;
    private int fans;
    private int follows;
    private long birth;//生日(毫秒)
    /**
     * A double, so fractional levels such as 4.5 can be held.
     */
    private double starLevel;
    private long ratePrice;//每分钟价格
    private int height;
    private int weight;
    private int bust;
    private int waistline;
    private int hipline;
    private String girlTypeStr;
    private String likeTypeStr;
    private String purposeStr;
    private String hobbiesStr;
    /**
     * UserDao stores it as 1 or 0, and saving a user with it set clears it on every other stored
     * user.
     */
    private boolean isMe;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Returns the raw code; AuthStateEnum.getType maps it and gives null for codes it does not
     * know.
     */
    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public boolean isFreeze() {
        return freeze;
    }

    public void setFreeze(boolean freeze) {
        this.freeze = freeze;
    }

    public boolean isPunchCard() {
        return punchCard;
    }

    public void setPunchCard(boolean punchCard) {
        this.punchCard = punchCard;
    }

    public long getPoint() {
        return point;
    }

    public long getAiCoin() {
        return aiCoin;
    }

    public void setAiCoin(long aiCoin) {
        this.aiCoin = aiCoin;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getFollows() {
        return follows;
    }

    public void setFollows(int follows) {
        this.follows = follows;
    }

    public long getBirth() {
        return birth;
    }

    public void setBirth(long birth) {
        this.birth = birth;
    }

    public double getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(double starLevel) {
        this.starLevel = starLevel;
    }

    public long getRatePrice() {
        return ratePrice;
    }

    public void setRatePrice(long ratePrice) {
        this.ratePrice = ratePrice;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getBust() {
        return bust;
    }

    public int getWaistline() {
        return waistline;
    }

    public int getHipline() {
        return hipline;
    }

    public String getGirlTypeStr() {
        return girlTypeStr;
    }

    public String getLikeTypeStr() {
        return likeTypeStr;
    }

    public String getPurposeStr() {
        return purposeStr;
    }

    public String getHobbiesStr() {
        return hobbiesStr;
    }

    public boolean isMe() {
        return isMe;
    }

    public void setIsMe(boolean isMe) {
        this.isMe = isMe;
    }
}
