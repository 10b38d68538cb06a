/*
 * Holds one option's detail text, exposed through a single getter.
 */
package com.calmenix.xspzb.model;

/**
 * 可选项
 */
public class SelectModel {
    private String detail;

    public String getDetail() {
        return detail;
    }
}
