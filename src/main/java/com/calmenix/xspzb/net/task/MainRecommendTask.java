/*
 * Loads one page of recommended men for the woman's main page. It passes requestType back and
 * always ends the loading state.
 */
package com.calmenix.xspzb.net.task;

import com.calmenix.xspzb.F;
import com.calmenix.xspzb.model.user.UserModel;
import com.calmenix.xspzb.ui.activity.MainGirlActivity;

import java.util.List;

/** 获取推荐的男士 */
public class MainRecommendTask extends BaseTask<List<UserModel>> {
    private int requestType;

    public MainRecommendTask(MainGirlActivity activity) {
        super(activity);
    }

    public void request(int page, int size, int requestType) {
        this.requestType = requestType;
        // requestType stays on the client for setData.
        post("user/recommend", "userId", F.user.getUserId(), "page", page, "size", size);
    }

    @Override
    protected void onSuccess(List<UserModel> list) {
        ((MainGirlActivity) activity).setData(list, requestType);
    }

    /**
     * Called after failure too, but not once the page is destroyed.
     */
    @Override
    protected void onFinish() {
        ((MainGirlActivity) activity).completeRequest();
    }
}
