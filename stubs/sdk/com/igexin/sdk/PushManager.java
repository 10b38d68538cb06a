/*
 * Stand-in for the Getui push SDK (not served by any registry). The push service is not rebuilt:
 * a run hands a payload to deliverPayload, and it reaches the app's receiver as the SDK's
 * broadcast would (action 10001, payload, taskid, messageid). Aliases are taken once initialized.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

public class PushManager {
    /**
     * The broadcast action the app's push receiver is registered for in the manifest.
     */
    public static final String ACTION = "com.igexin.sdk.action.xspzb";
    private static final PushManager instance = new PushManager();
    private boolean initialized;
    private int messageCount;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
        initialized = true;
    }

    public boolean bindAlias(Context context, String alias) {
        return initialized;
    }

    public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionId) {
        return initialized && taskid != null && messageid != null;
    }

    public void deliverPayload(Context context, byte[] payload) {
        messageCount++;
        context.sendBroadcast(new Intent(ACTION).setPackage(context.getPackageName())
                .putExtra("action", 10001).putExtra("payload", payload)
                .putExtra("taskid", "task" + messageCount).putExtra("messageid", "msg" + messageCount));
    }
}
