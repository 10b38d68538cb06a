/*
 * Shows a screen with only the title bar, titled 消息.
 */
package com.calmenix.xspzb.ui.activity;

/**
 * 消息页面
 */
public class MessageActivity extends PlainActivity {
    public MessageActivity() {
        super("消息");
    }
}
