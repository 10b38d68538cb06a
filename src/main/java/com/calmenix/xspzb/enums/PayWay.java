/*
 * Enumerates payment methods, holding a single one, ALI_PAY.
 */
package com.calmenix.xspzb.enums;

/**
 * 支付方式
 */
public enum PayWay {
    ALI_PAY
}
