/*
 * Shows a screen with only the title bar, titled 设置.
 */
package com.calmenix.xspzb.ui.activity;

/**
 * 设置页面
 */
public class SettingActivity extends PlainActivity {
    public SettingActivity() {
        super("设置");
    }
}
