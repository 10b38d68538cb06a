/*
 * Stand-in for the Agora video engine (not served by any registry). The engine is not rebuilt:
 * this only holds the app id that the app creates it with.
 */
package io.agora.rtc;

import android.content.Context;

public class RtcEngine {
    private final String appId;

    private RtcEngine(String appId) {
        this.appId = appId;
    }

    public static RtcEngine create(Context context, String appId) {
        return new RtcEngine(appId);
    }
}
