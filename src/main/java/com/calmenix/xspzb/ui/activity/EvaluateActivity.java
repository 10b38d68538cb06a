/*
 * Shows a screen with only the title bar, titled 评价.
 */
package com.calmenix.xspzb.ui.activity;

/**
 * 评价页面
 */
public class EvaluateActivity extends PlainActivity {
    public EvaluateActivity() {
        super("评价");
    }
}
