/*
 * Fetches the app configuration and stores it in preferences. It then lets the requesting page
 * start the feature that reads it.
 */
package com.calmenix.xspzb.net.task;

import com.calmenix.xspzb.ui.activity.BaseActivity;
import com.calmenix.xspzb.ui.activity.MainGirlActivity;
import com.calmenix.xspzb.ui.activity.Register_Simple_Activity;
import com.calmenix.xspzb.util.PropertiesUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** 获取配置 */
public class ConfigTask extends BaseTask<JsonObject> {
    public ConfigTask(BaseActivity activity) {
        super(activity);
    }

    public void request(int i) {
        post("config");
    }

    @Override
    protected void onSuccess(JsonObject data) {
        PropertiesUtil sp = PropertiesUtil.getInstance();
        // The whole config is saved as JSON text for later reads.
        sp.setString(PropertiesUtil.SpKey.CONFIG, data.toString());
        JsonElement ad = data.get("adSilence");
        // Missing or JSON-null values give "". Otherwise the stored text is the raw JSON, so 3 is
        // stored as "3" and a string keeps its quotes.
        sp.setString(PropertiesUtil.SpKey.AD_SILENCE, ad == null || ad.isJsonNull() ? "" : ad.toString());
        // Runs after both values are saved, so these pages read fresh config.
        if (activity instanceof MainGirlActivity) {
            ((MainGirlActivity) activity).initPunchCard();
        } else if (activity instanceof Register_Simple_Activity) {
            ((Register_Simple_Activity) activity).initAdvert();
        }
    }
}
