/*
 * Data holder for an app suggested for install: its package name, download address and display
 * name, read through getters.
 */
package com.calmenix.xspzb.advert.model;

/**
 * 静默广告：推荐安装的应用
 */
public class AppAdvertDo {
    private String packageName;
    private String downloadUrl;
    private String name;

    public String getPackageName() {
        return packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getName() {
        return name;
    }
}
