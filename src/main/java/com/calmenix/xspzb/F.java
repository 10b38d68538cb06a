/*
 * Static state shared across screens: the logged-in user, the two parties of the current video,
 * follow changes made during this run, two pending notification queues and the hot page's video.
 * It also has a helper that builds a video thumbnail address.
 */
package com.calmenix.xspzb;

import com.calmenix.xspzb.model.getui.NotificationMsgModel;
import com.calmenix.xspzb.model.user.UserMedia;
import com.calmenix.xspzb.model.user.UserModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全局数据
 */
public class F {
    /**
     * 当前登录用户
     */
    public static UserModel user;
    /**
     * 视频中的服务方(女)和消费方(男)
     */
    public static UserModel user_serve;
    public static UserModel user_consumed;
    public static int versionCode;
    /**
     * 本次启动中改变过的关注状态，key为用户id
     */
    public static Map<Long, Boolean> attenMap = new HashMap<>();
    /**
     * 待显示的全局通知，首页跑马灯和视频中各一份
     */
    public static List<NotificationMsgModel> msgs = new ArrayList<>();
    public static List<NotificationMsgModel> msgs_AV = new ArrayList<>();
    /**
     * 热门页顶部播放的视频，SendMediaTask取得
     */
    public static UserMedia hotMedia;

    /**
     * 视频的首帧图片地址(七牛vframe)
     */
    public static String getVideoIcon(String mediaUrl) {
        // Appends the frame query to the address as it is, so "a.mp4" gives
        // "a.mp4?vframe/jpg/offset/1".
        return mediaUrl + "?vframe/jpg/offset/1";
    }
}
