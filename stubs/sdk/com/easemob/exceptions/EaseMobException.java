/*
 * Stand-in for the EaseMob IM SDK (not served by any registry): the checked exception the SDK
 * throws when a message attribute is missing.
 */
package com.easemob.exceptions;

public class EaseMobException extends Exception {
    public EaseMobException(String message) {
        super(message);
    }
}
