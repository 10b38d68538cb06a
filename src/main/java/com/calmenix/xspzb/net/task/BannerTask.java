/*
 * Fetches the banner list and gives it to whichever main page made the request.
 */
package com.calmenix.xspzb.net.task;

import com.calmenix.xspzb.model.main.BannerModel;
import com.calmenix.xspzb.ui.activity.BaseActivity;
import com.calmenix.xspzb.ui.activity.MainActivity;
import com.calmenix.xspzb.ui.activity.MainGirlActivity;

import java.util.List;

/** 获取广告位 */
public class BannerTask extends BaseTask<List<BannerModel>> {
    public BannerTask(BaseActivity activity) {
        super(activity);
    }

    /**
     * The argument is not used.
     */
    public void request(int i) {
        post("banner/list");
    }

    @Override
    protected void onSuccess(List<BannerModel> list) {
        // Pages of any other type silently drop the result.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setBanners(list);
        } else if (activity instanceof MainGirlActivity) {
            ((MainGirlActivity) activity).setBanners(list);
        }
    }
}
