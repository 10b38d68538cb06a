/*
 * Shows a screen with only the title bar, titled 编辑资料.
 */
package com.calmenix.xspzb.ui.activity;

/**
 * 编辑资料页面
 */
public class UserInfoEditActivity extends PlainActivity {
    public UserInfoEditActivity() {
        super("编辑资料");
    }
}
