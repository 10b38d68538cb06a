/*
 * Gathers small helpers the screens share: text and avatar formatting keyed by sex code 2 for
 * women, random tokens, reading the stored config and star ratings. appSkip maps a TargetEnum code
 * to the screen or outside link to open.
 */
package com.calmenix.xspzb.util;

import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmenix.xspzb.F;
import com.calmenix.xspzb.R;
import com.calmenix.xspzb.enums.TargetEnum;
import com.calmenix.xspzb.model.ConfigModel;
import com.calmenix.xspzb.ui.activity.BaseActivity;
import com.calmenix.xspzb.ui.activity.MainGirlActivity;
import com.calmenix.xspzb.ui.activity.PhoneBindActivity;
import com.calmenix.xspzb.ui.activity.RechargeActivity;
import com.calmenix.xspzb.ui.activity.SettingActivity;
import com.calmenix.xspzb.ui.activity.UserInfoEditActivity;
import com.calmenix.xspzb.ui.activity.UserInfo_M_to_W_Activity;
import com.calmenix.xspzb.ui.activity.UserInfo_Man_Activity;
import com.calmenix.xspzb.ui.activity.UserInfo_Woman_Activity;
import com.calmenix.xspzb.ui.activity.WebViewActivity;

import java.security.SecureRandom;

/**
 * 应用工具
 */
public class AiAiUtil {
    /**
     * 62 symbols, so each random character has 62 equal choices.
     */
    private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final SecureRandom random = new SecureRandom();

    /**
     * Shows before + highlighted + after, the highlighted part in the colour.
     */
    public static void setSpanText(TextView tv, String before, String highlighted, String after, int color) {
        SpannableStringBuilder text = new SpannableStringBuilder(before).append(highlighted);
        // The span covers only the highlighted part: for before "余额" and highlighted "100" it runs
        // from 2 to 5. SPAN_EXCLUSIVE_EXCLUSIVE keeps the later appended after text from taking
        // the colour.
        text.setSpan(new ForegroundColorSpan(color), before.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(text.append(after));
    }

    public static int getHeadDefaultRroundPhoto(int sex) {
        // Sex 2 gets the girl image; any other value gets the boy image.
        return sex == 2 ? R.drawable.head_default_girl : R.drawable.head_default_boy;
    }

    public static int getHeadDefaultCirclePhoto(int sex) {
        // Returns the same images as the round variant.
        return getHeadDefaultRroundPhoto(sex);
    }

    /**
     * 16位随机字母数字串
     */
    public static String getRandomStr() {
        StringBuilder sb = new StringBuilder();
        // SecureRandom.nextInt picks each of the 16 characters uniformly.
        for (int i = 0; i < 16; i++) sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        return sb.toString();
    }

    /**
     * The stored server config, or null.
     */
    public static ConfigModel getConfigModel() {
        // Reads the CONFIG string, defaulting to null when nothing is stored.
        return JsonUtil.Json2T(PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.CONFIG, null), ConfigModel.class);
    }

    public static void setUserSexAndAge(LinearLayout layoutSexColor, TextView textAge, ImageView imageSex, long birth, int sex) {
        layoutSexColor.setBackgroundResource(sex == 2 ? R.drawable.sex_bg_girl : R.drawable.sex_bg_boy);
        imageSex.setImageResource(sex == 2 ? R.drawable.icon_sex_girl : R.drawable.icon_sex_boy);
        // The age is computed from the birth value.
        textAge.setText(String.valueOf(DateUtil.birth2Age(birth)));
    }

    /**
     * Star level as a 0 to 5 rating in half steps.
     */
    public static float getGirlRating(double starLevel) {
        // Rounds to the nearest half and clamps to 0..5: 3.3 gives 6.6, which rounds to 7, so 3.5;
        // 7 gives 5; negative values give 0.
        return Math.max(0, Math.min(5, Math.round(starLevel * 2) / 2f));
    }

    /**
     * Opens the page of a TargetEnum code; unknown codes do nothing.
     */
    public static void appSkip(BaseActivity activity, int targetType, String target) {
        TargetEnum type = TargetEnum.getType(targetType);
        if (type == null) return;
        Intent intent;
        switch (type) {
            case PAY:
                intent = new Intent(activity, RechargeActivity.class);
                break;
            case AUTH:
                intent = new Intent(activity, PhoneBindActivity.class).putExtra("isAuth", true);
                break;
            case INFO:
                // Without a logged-in user this falls back to the man's info page.
                intent = new Intent(activity, F.user != null && F.user.getSex() == 2 ? UserInfo_Woman_Activity.class : UserInfo_Man_Activity.class);
                break;
            case SETTING:
                intent = new Intent(activity, SettingActivity.class);
                break;
            case INNER_WEBVIEW:
                // Passes an empty title; WebViewActivity adds the server address to relative
                // targets.
                intent = new Intent(activity, WebViewActivity.class).putExtra("url", target).putExtra("title", "");
                break;
            case OUTER_WEBVIEW:
                // Hands the link to whichever app handles ACTION_VIEW.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
                break;
            case SERVER_MAIN:
                intent = new Intent(activity, MainGirlActivity.class);
                break;
            case SERVER_PERSON_PAGE:
            case SERVER_STAR_PAGE:
                intent = new Intent(activity, UserInfo_Woman_Activity.class);
                break;
            case BIND_PHONE:
                intent = new Intent(activity, PhoneBindActivity.class);
                break;
            case USER_UPDATE_PAGE:
                intent = new Intent(activity, UserInfoEditActivity.class);
                break;
            default: // SERVER_PRIVATE_CHAT
                // target must be a decimal user id; otherwise Long.parseLong throws
                // NumberFormatException.
                intent = new Intent(activity, UserInfo_M_to_W_Activity.class).putExtra("tUserId", Long.parseLong(target));
        }
        activity.startActivity(intent);
    }
}
