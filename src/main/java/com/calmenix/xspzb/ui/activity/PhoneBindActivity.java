/*
 * Shows a screen with only the title bar, titled 绑定手机.
 */
package com.calmenix.xspzb.ui.activity;

/**
 * 绑定手机页面
 */
public class PhoneBindActivity extends PlainActivity {
    public PhoneBindActivity() {
        super("绑定手机");
    }
}
