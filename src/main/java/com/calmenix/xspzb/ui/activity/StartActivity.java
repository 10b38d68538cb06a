/*
 * Routes the app launch by the stored user. With no user it goes to registration, an authenticated
 * woman (sex 2) goes to MainGirlActivity, and anyone else to MainActivity. When a user exists, a
 * video notification extra also opens Calling_Woman_Activity on top.
 */
package com.calmenix.xspzb.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.calmenix.xspzb.F;
import com.calmenix.xspzb.dao.UserDao;
import com.calmenix.xspzb.enums.AuthStateEnum;

import java.io.Serializable;

/**
 * 启动页面：按登录用户进入注册页、女神页或主页，带视频申请时再打开接听页
 */
public class StartActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        F.user = UserDao.getInstance(this).getUser();
        Class<?> cls = MainActivity.class;
        if (F.user == null) {
            cls = Register_Simple_Activity.class;
        } else if (F.user.getSex() == 2 && F.user.getAuth() == AuthStateEnum.AUTH.getType()) {
            cls = MainGirlActivity.class;
        }
        Intent intent = new Intent(this, cls);
        Serializable model = getIntent().getSerializableExtra("com.calmenix.xspzb.EXTRA_BUNDLE");
        if (F.user != null && model != null) {
            // Both intents start together, so backing out of the calling page returns to the home
            // screen.
            startActivities(new Intent[]{intent, new Intent(this, Calling_Woman_Activity.class)
                    .putExtra("com.calmenix.xspzb.EXTRA_BUNDLE", model)});
        } else {
            startActivity(intent);
        }
        // Finishing keeps this screen out of the back stack.
        finish();
    }
}
