/*
 * Renders the followed-users list. Each row gets a nick, age and height, a measurements line, a
 * state badge, a rounded avatar and a background palette chosen by its position. fillData fills
 * the text first, then girlState sets the badge from the state byte. Next, the avatar is loaded
 * and wired to open the user's profile, and setColor finally applies one of six colour pairs. The
 * hosting activity serves as the Glide context and as the launcher for the profile screen.
 */
package com.calmenix.xspzb.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.calmenix.xspzb.R;
import com.calmenix.xspzb.enums.AuthUserStateEnum;
import com.calmenix.xspzb.model.main.AttGirlFriendModel;
import com.calmenix.xspzb.ui.activity.BaseActivity;
import com.calmenix.xspzb.ui.activity.UserInfo_M_to_W_Activity;
import com.calmenix.xspzb.util.AiAiUtil;
import com.calmenix.xspzb.util.DateUtil;
import com.calmenix.xspzb.widget.glide.GlideImageUtil;
import com.calmenix.xspzb.widget.glide.GlideRoundTransform;

public class MainAttenRecyclerViewAdapter extends BGARecyclerViewAdapter<AttGirlFriendModel> {
    BaseActivity activity;

    public MainAttenRecyclerViewAdapter(RecyclerView recyclerView, BaseActivity activity) {
        super(recyclerView, R.layout.item_main_atten);
        this.activity = activity;
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, int i, AttGirlFriendModel item) {
        // The int cast truncates the birth2Age result, and height is appended as stored; an age of
        // 24 with a height of 165 reads "24岁 165cm ".
        bgaViewHolderHelper.setText(R.id.text_nick, item.getNick())
                .setText(R.id.text_user_info, (int) DateUtil.birth2Age(item.getBirth()) + "岁 " + item.getHeight() + "cm ")
                .setText(R.id.text_user_bwh, "三围 " + item.getHips());
        girlState(bgaViewHolderHelper, item.getState());
        ImageView image_user_head = bgaViewHolderHelper.getImageView(R.id.image_user_head);
        // The fallback is a sex-specific rounded placeholder from AiAiUtil, so a missing photo URL
        // still shows a default avatar.
        GlideImageUtil.setPhotoFast(activity, GlideRoundTransform.getInstance(activity), item.getPhotoUrl(), image_user_head, AiAiUtil.getHeadDefaultRroundPhoto(item.getSex()));
        // Storing the model as a tag lets the click listener open the profile of whichever row the
        // view currently shows, not the one it was first bound to.
        image_user_head.setTag(R.id.image_tag, item);
        image_user_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AttGirlFriendModel item = (AttGirlFriendModel) v.getTag(R.id.image_tag);
                // The profile screen receives the row's user id under the "tUserId" extra.
                activity.startActivity(new Intent(activity, UserInfo_M_to_W_Activity.class).putExtra("tUserId", item.getUserId()));
            }
        });
        // This is applied last with the adapter position, so the palette follows the row's
        // position rather than the user.
        setColor(bgaViewHolderHelper.getView(R.id.layout_bg), bgaViewHolderHelper.getImageView(R.id.image_front), i);
    }

    /**
     * Maps the state byte to a badge text, background and icon. A byte unknown to
     * AuthUserStateEnum leaves the badge views as they were, so a recycled row keeps its previous
     * state. Every known state also sets layout_state to GONE, so the configured badge stays
     * hidden unless other code shows it.
     */
    private void girlState(BGAViewHolderHelper bgaViewHolderHelper, byte online) {
        if (AuthUserStateEnum.getType(online) != null) {
            switch (AuthUserStateEnum.getType(online)) {
                case ON_WORK:
                    bgaViewHolderHelper
                            .setText(R.id.text_state, "正在热恋")
                            .setVisibility(R.id.layout_state, View.GONE)
                            .setBackgroundRes(R.id.layout_state, R.drawable.main_bg_working)
                            .setImageResource(R.id.image_state, R.drawable.main_icon_working);
                    break;
                case OFF_LINE:
                    bgaViewHolderHelper
                            .setText(R.id.text_state, "休息中...")
                            .setVisibility(R.id.layout_state, View.GONE)
                            .setBackgroundRes(R.id.layout_state, R.drawable.main_bg_resting)
                            .setImageResource(R.id.image_state, R.drawable.main_icon_resting);
                    break;
                case WAITING:
                    bgaViewHolderHelper
                            .setText(R.id.text_state, "等待中...")
                            .setVisibility(R.id.layout_state, View.GONE)
                            .setBackgroundRes(R.id.layout_state, R.drawable.main_bg_waiting)
                            .setImageResource(R.id.image_state, R.drawable.main_icon_waiting);
                    break;
            }
        }
    }

    /**
     * Cycles six background and head-frame pairs by position modulo 6; for example, position 7
     * gives 7 % 6 = 1, which uses color_2 with head_2. Adapter positions start at 0, so each bind
     * hits exactly one case.
     */
    private void setColor(LinearLayout layout_bg, ImageView image_head, int pos) {
        switch (pos % 6) {
            case 0:
                layout_bg.setBackgroundResource(R.drawable.main_atten_color_1);
                image_head.setBackgroundResource(R.drawable.main_atten_head_1);
                break;
            case 1:
                layout_bg.setBackgroundResource(R.drawable.main_atten_color_2);
                image_head.setBackgroundResource(R.drawable.main_atten_head_2);
                break;
            case 2:
                layout_bg.setBackgroundResource(R.drawable.main_atten_color_3);
                image_head.setBackgroundResource(R.drawable.main_atten_head_3);
                break;
            case 3:
                layout_bg.setBackgroundResource(R.drawable.main_atten_color_4);
                image_head.setBackgroundResource(R.drawable.main_atten_head_4);
                break;
            case 4:
                layout_bg.setBackgroundResource(R.drawable.main_atten_color_5);
                image_head.setBackgroundResource(R.drawable.main_atten_head_5);
                break;
            case 5:
                layout_bg.setBackgroundResource(R.drawable.main_atten_color_6);
                image_head.setBackgroundResource(R.drawable.main_atten_head_6);
                break;
        }
    }
}
