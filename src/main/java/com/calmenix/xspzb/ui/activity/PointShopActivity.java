/*
 * Shows a screen with only the title bar, titled 积分商城.
 */
package com.calmenix.xspzb.ui.activity;

/**
 * 积分商城页面
 */
public class PointShopActivity extends PlainActivity {
    public PointShopActivity() {
        super("积分商城");
    }
}
