/*
 * Loads one page of followed women for the current user. It hands the list and the caller's
 * requestType back to MainActivity, and always ends by telling MainActivity the request is over.
 */
package com.calmenix.xspzb.net.task;

import com.calmenix.xspzb.F;
import com.calmenix.xspzb.model.main.AttGirlFriendModel;
import com.calmenix.xspzb.ui.activity.MainActivity;

import java.util.List;

/** 获取关注的女神 */
public class AttenListTask extends BaseTask<List<AttGirlFriendModel>> {
    private int requestType;

    public AttenListTask(MainActivity activity) {
        super(activity);
    }

    public void request(int page, int size, int requestType) {
        // requestType is not sent to the server. It is handed unchanged to setAttenData.
        this.requestType = requestType;
        post("user/follows", "userId", F.user.getUserId(), "page", page, "size", size);
    }

    @Override
    protected void onSuccess(List<AttGirlFriendModel> list) {
        ((MainActivity) activity).setAttenData(list, requestType);
    }

    /**
     * BaseTask calls onFinish after both success and failure, but not once the page is destroyed.
     * This lets MainActivity stop its loading state either way.
     */
    @Override
    protected void onFinish() {
        ((MainActivity) activity).completeAttenRequest();
    }
}
