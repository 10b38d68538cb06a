/*
 * Shows a screen with only the title bar, titled 充值.
 */
package com.calmenix.xspzb.ui.activity;

/**
 * 充值页面
 */
public class RechargeActivity extends PlainActivity {
    public RechargeActivity() {
        super("充值");
    }
}
