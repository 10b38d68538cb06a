/*
 * Drives BannerView.getBannerView and AiAiUtil.appSkip inside a MessageActivity that is opened
 * after a login with sex 1. The points helper turns a banner to a page and clicks that page's
 * image. It then sums up the list size, the item count, the clicked target and the point states in
 * one string. appSkipTargets runs codes 0 to 13 and matches each started intent against a table.
 */
package com.calmenix.xspzb.ui.subview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.calmenix.xspzb.AppTest;
import com.calmenix.xspzb.R;
import com.calmenix.xspzb.model.main.BannerModel;
import com.calmenix.xspzb.ui.activity.*;
import com.calmenix.xspzb.util.AiAiUtil;
import com.calmenix.xspzb.util.JsonUtil;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** BannerView's pages and points, and AiAiUtil.appSkip's targets. */
public class BannerSkipTest extends AppTest {
    private BaseActivity activity;

    @Before
    public void open() {
        login("{\"sex\":1}");
        activity = start(MessageActivity.class, new Intent());
    }

    private String points(int count, int page) {
        List<BannerModel> list = new ArrayList<>();
        for (int i = 0; i < count; i++)
            list.add(JsonUtil.Json2T("{\"imageUrl\":\"\",\"targetType\":12,\"target\":\"" + (i + 7) + "\"}", BannerModel.class));
        View head = BannerView.getBannerView(activity, list);
        BGABanner banner = (BGABanner) head.findViewById(R.id.banner);
        banner.setCurrentItem(page);
        idle();
        ((View) banner.getViews().get(page)).findViewById(R.id.image_banner).performClick();
        LinearLayout layout = (LinearLayout) head.findViewById(R.id.layout_point);
        String s = list.size() + "/" + banner.getItemCount() + "/" + nextStarted().getLongExtra("tUserId", 0) + ":";
        // A hidden point row ends the string with gone instead of the point states.
        if (layout.getVisibility() != View.VISIBLE) return s + "gone";
        for (int i = 0; i < layout.getChildCount(); i++) s += layout.getChildAt(i).isEnabled() ? "1" : "0";
        return s;
    }

    @Test
    public void bannerPoints() {
        // The expected sizes show getBannerView growing the list: one model becomes three and two
        // become four, while three and five stay as given. The point row keeps one point per model
        // passed in, and it is hidden for a single model.
        assertEquals("3/3/7:gone", points(1, 2));
        // Two models are padded to four, so page 3 holds the second model again. The click
        // therefore carries target 8, and the second of the two points is the enabled one.
        assertEquals("4/4/8:01", points(2, 3));
        assertEquals("4/4/7:10", points(2, 2));
        assertEquals("3/3/9:001", points(3, 2));
        assertEquals("5/5/8:01000", points(5, 1));
    }

    @Test
    public void appSkipTargets() {
        // The table is indexed by code minus one. Slot 5 is null because code 6 opens its target
        // as a URL by ACTION_VIEW rather than a screen. Codes 0 and 13 start nothing.
        Class<?>[] screens = {RechargeActivity.class, PhoneBindActivity.class, UserInfo_Man_Activity.class,
                SettingActivity.class, WebViewActivity.class, null, MainGirlActivity.class, UserInfo_Woman_Activity.class,
                UserInfo_Woman_Activity.class, PhoneBindActivity.class, UserInfoEditActivity.class, UserInfo_M_to_W_Activity.class};
        for (int code = 0; code <= 13; code++) {
            AiAiUtil.appSkip(activity, code, code == 6 ? "http://localhost/a" : "42");
            Intent intent = nextStarted();
            if (code == 0 || code == 13) {
                assertNull(intent);
            } else if (code == 6) {
                assertEquals(Intent.ACTION_VIEW + " http://localhost/a", intent.getAction() + " " + intent.getDataString());
            } else {
                assertEquals(screens[code - 1].getName(), intent.getComponent().getClassName());
            }
        }
        assertEquals(true, nextStartedAfter(2).getBooleanExtra("isAuth", false));
        assertEquals("42", nextStartedAfter(5).getStringExtra("url"));
        assertEquals(42L, nextStartedAfter(12).getLongExtra("tUserId", 0));
    }

    private Intent nextStartedAfter(int code) {
        AiAiUtil.appSkip(activity, code, "42");
        return nextStarted();
    }
}
