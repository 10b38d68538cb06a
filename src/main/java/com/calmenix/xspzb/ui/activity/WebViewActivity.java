/*
 * Loads the "url" extra in a WebView under a title bar that shows the "title" extra.
 */
package com.calmenix.xspzb.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.calmenix.xspzb.R;
import com.calmenix.xspzb.net.Api;

/**
 * 网页页面：标题为extra "title"，地址为extra "url"
 */
public class WebViewActivity extends BaseActivity {
    /**
     * 用户协议，相对于服务器地址
     */
    public static final String USER_PROTOCOL = "protocol.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        PlainActivity.initTitleBar(this, getIntent().getStringExtra("title"));
        // A full http or https address loads as it is; anything else, such as USER_PROTOCOL, is
        // appended to Api.getServer().
        String url = getIntent().getStringExtra("url");
        ((WebView) findViewById(R.id.web_view)).loadUrl(url.matches("https?://.*") ? url : Api.getServer() + url);
    }
}
