/*
 * Follows or unfollows another user. On success it updates the profile page that asked, and it
 * also updates the followed state on MainActivity if that page is still open.
 */
package com.calmenix.xspzb.net.task;

import com.calmenix.xspzb.F;
import com.calmenix.xspzb.ui.activity.BaseActivity;
import com.calmenix.xspzb.ui.activity.MainActivity;
import com.calmenix.xspzb.ui.activity.UserInfo_M_to_W_Activity;

/** 关注或取消关注 */
public class AttenUserTask extends BaseTask<Object> {
    private boolean follow;
    private long tUserId;

    public AttenUserTask(UserInfo_M_to_W_Activity activity) {
        super(activity);
    }

    public void request(long tUserId, boolean follow) {
        // Both values are saved so onSuccess can report them, because the server data is ignored.
        this.follow = follow;
        this.tUserId = tUserId;
        post("user/follow", "userId", F.user.getUserId(), "tUserId", tUserId, "follow", follow);
    }

    @Override
    protected void onSuccess(Object data) {
        ((UserInfo_M_to_W_Activity) activity).attenActionSuccess(follow);
        MainActivity main = BaseActivity.getActivity(MainActivity.class);
        // follow maps to state 1 and unfollow to 0. For example, unfollowing user 42 calls
        // refreshGirlsState(0, 42). The id is narrowed to int.
        if (main != null) main.refreshGirlsState(follow ? 1 : 0, (int) tUserId);
    }
}
