package com.calmenix.xspzb.model;

import java.io.Serializable;

/**
 * 视频结束后的结算结果，交给评价页面
 */
public class EndVideoResult implements Serializable {
}
