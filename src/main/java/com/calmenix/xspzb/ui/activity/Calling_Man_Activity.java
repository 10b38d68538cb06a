/*
 * Starts an outgoing video call from the current user to the user in the "user" extra. It records
 * both sides of the call, shows the callee's face and nick in the shared calling layout, and sends
 * the apply request, while the refuse button only closes the screen.
 */
package com.calmenix.xspzb.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.calmenix.xspzb.F;
import com.calmenix.xspzb.R;
import com.calmenix.xspzb.model.user.UserModel;
import com.calmenix.xspzb.net.task.VideoApplyTask;

/**
 * 男士呼叫女神页面
 */
public class Calling_Man_Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calling);
        UserModel user = (UserModel) getIntent().getSerializableExtra("user");
        // The callee becomes the serving side and the current user the consuming side; AvActivity
        // compares F.user with F.user_serve to pick its peer.
        F.user_serve = user;
        F.user_consumed = F.user;
        Calling_Woman_Activity.showCaller(this, user.getFace(), user.getNick());
        findViewById(R.id.btn_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        new VideoApplyTask(this).request(user.getUserId());
    }

    /**
     * Shows msg and ends the calling screen; every caller wants the screen closed, so the flag
     * changes nothing.
     */
    public void callFail(String msg, boolean finish) {
        showCustomToast(msg);
        finish();
    }
}
