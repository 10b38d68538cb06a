/*
 * Read-only holder of a banner's image URL, the int kind of its click target, and that target
 * string.
 */
package com.calmenix.xspzb.model.main;

/**
 * Banner：图片和点击跳转目标(TargetEnum)
 */
public class BannerModel {
    private String imageUrl;
    private int targetType;
    private String target;

    public String getImageUrl() {
        return imageUrl;
    }

    public int getTargetType() {
        return targetType;
    }

    public String getTarget() {
        return target;
    }
}
