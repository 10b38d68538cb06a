/*
 * Loads one page of popular women for the main page. It passes requestType back with the list and
 * always marks the request as done.
 */
package com.calmenix.xspzb.net.task;

import com.calmenix.xspzb.F;
import com.calmenix.xspzb.model.main.HotGirlFriendModel;
import com.calmenix.xspzb.ui.activity.MainActivity;

import java.util.List;

/** 获取热门女神 */
public class HotListTask extends BaseTask<List<HotGirlFriendModel>> {
    private int requestType;

    public HotListTask(MainActivity activity) {
        super(activity);
    }

    public void request(int page, int size, int requestType) {
        this.requestType = requestType;
        // requestType is not sent. It only goes back to setHotData.
        post("user/hot", "userId", F.user.getUserId(), "page", page, "size", size);
    }

    @Override
    protected void onSuccess(List<HotGirlFriendModel> list) {
        ((MainActivity) activity).setHotData(list, requestType);
    }

    /**
     * Also called after failures, but not once the page is destroyed.
     */
    @Override
    protected void onFinish() {
        ((MainActivity) activity).completeHotRequest();
    }
}
