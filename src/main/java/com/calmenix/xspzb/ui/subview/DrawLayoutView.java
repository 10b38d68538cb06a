/*
 * Side drawer panel for MainActivity. It inflates draw_layout into itself and binds its views. A
 * click either opens the user info, message or settings screen, or switches MainActivity between
 * item 0 (hot) and item 1 (attention), and any click closes the drawer. type remembers the chosen
 * item so setItemColor and initView can redraw the matching icons and text colors. initView fills
 * in the nick and face from F.user, and setMsgCount shows or hides the message badge.
 */
package com.calmenix.xspzb.ui.subview;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmenix.xspzb.F;
import com.calmenix.xspzb.R;
import com.calmenix.xspzb.model.user.UserModel;
import com.calmenix.xspzb.ui.activity.MainActivity;
import com.calmenix.xspzb.ui.activity.MessageActivity;
import com.calmenix.xspzb.ui.activity.SettingActivity;
import com.calmenix.xspzb.ui.activity.UserInfo_Man_Activity;
import com.calmenix.xspzb.widget.glide.GlideImageUtil;
import com.calmenix.xspzb.widget.image.CircularImage;

/**
 * 侧拉框界面
 */
public class DrawLayoutView extends FrameLayout {

    @Bind(R.id.iv_face)
    CircularImage iv_face;
    @Bind(R.id.tv_nick)
    TextView tv_nick;
    @Bind(R.id.tv_hot)
    TextView tv_hot;
    @Bind(R.id.tv_attention)
    TextView tv_attention;
    @Bind(R.id.tv_msg_num)
    TextView tv_msg_num;


    /**
     * Selected drawer item: 0 for hot, 1 for attention. It is kept between initView calls.
     */
    private int type = 0;

    private Intent intent;
    MainActivity activity;

    public DrawLayoutView(MainActivity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater.from(activity).inflate(R.layout.draw_layout, this);
        // The view is both target and source, so the bound fields are looked up inside the layout
        // just inflated into it.
        ButterKnife.bind(this, this);
    }


    @OnClick({R.id.iv_face, R.id.tv_attention, R.id.tv_hot, R.id.tv_setting, R.id.rl_msg})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_face:
                intent = new Intent(activity, UserInfo_Man_Activity.class);
                activity.startActivity(intent);
                break;
            case R.id.tv_hot:
                type = 0;
                // The drawer's highlight is updated before MainActivity switches, so both show the
                // same item.
                setItemColor(type);
                activity.setItem(0);
                break;
            case R.id.tv_attention:
                type = 1;
                setItemColor(type);
                activity.setItem(1);
                break;
            case R.id.rl_msg:
                intent = new Intent(activity, MessageActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.tv_setting:
                intent = new Intent(activity, SettingActivity.class);
                activity.startActivity(intent);
                break;
            default:
                break;
        }
        // This runs after every case, including the ones that start an activity, so any handled
        // click closes the drawer.
        if (activity != null) {

            activity.drawerSwitch(false);
        }
    }

    /**
     * A count of zero or less hides the badge; otherwise it shows the number, so 3 shows "3".
     */
    public void setMsgCount(int num) {
        tv_msg_num.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        tv_msg_num.setText(num + "");
    }

    /**
     * The selected item gets its _p icon and text_default_l color, and the other gets its _n icon
     * and white. setBounds is needed because setCompoundDrawables draws with each drawable's own
     * bounds.
     */
    private void setItemColor(int type) {
        Resources resources = activity.getResources();

        Drawable iv_hot = resources.getDrawable(type == 0 ? R.drawable.icon_hot_p : R.drawable.icon_hot_n);
        Drawable iv_attention = resources.getDrawable(type == 1 ? R.drawable.icon_attention_p : R.drawable.icon_attention_n);
        iv_hot.setBounds(0, 0, iv_hot.getMinimumWidth(), iv_hot.getMinimumHeight());
        iv_attention.setBounds(0, 0, iv_attention.getMinimumWidth(), iv_attention.getMinimumHeight());
        tv_hot.setCompoundDrawables(null, iv_hot, null, null);
        tv_attention.setCompoundDrawables(null, iv_attention, null, null);

        tv_hot.setTextColor(resources.getColor(type == 0 ? R.color.text_default_l : R.color.white));
        tv_attention.setTextColor(resources.getColor(type == 1 ? R.color.text_default_l : R.color.white));
    }

    /**
     * Reads F.user directly, so a user must be set before this is called.
     */
    public void initView() {
        UserModel user = F.user;
        tv_nick.setText(user.getNick());
        GlideImageUtil.setPhotoFast(activity, null, user.getFace(), iv_face, R.drawable.photo_default);
        setItemColor(type);
    }
}
