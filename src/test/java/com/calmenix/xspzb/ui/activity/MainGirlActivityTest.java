/*
 * Opens MainGirlActivity for a woman with auth 20, after seeding 13 men, two of her own videos, a
 * banner and a config that asks for punch-in. `setUp` waits until the screen has loaded all of
 * that before any test runs. The tests then check the header figures, greeting a man from the
 * list, the paging of that list and the punch-in button. Rows are reached through `row`, which
 * scrolls first so the requested holder is bound.
 */
package com.calmenix.xspzb.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calmenix.xspzb.AppTest;
import com.calmenix.xspzb.F;
import com.calmenix.xspzb.R;
import com.calmenix.xspzb.dao.UserDao;
import com.calmenix.xspzb.model.user.UserMedia;
import com.calmenix.xspzb.net.Api;
import com.calmenix.xspzb.net.task.ConfigTask;
import com.calmenix.xspzb.ui.recorder.MediaPreviewActivity;
import com.easemob.chat.EMChatManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.Callable;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/** The verified woman's home screen against the backend stand-in: header, men, greeting, punch-in. */
public class MainGirlActivityTest extends AppTest {
    /**
     * Her user id; the men added after her are expected to get the ids me + 1 to me + 13, which
     * the greeting assertions rely on.
     */
    private long me;
    private MainGirlActivity a;
    private RecyclerView list;

    @Before
    public void setUp() {
        // These figures are expected in the header: 7 points, 30 coins, 3 fans, 4 follows and a
        // 3.6 star level.
        me = login("{\"nick\":\"小美\",\"sex\":2,\"auth\":20,\"point\":7,\"aiCoin\":30,\"fans\":3,\"follows\":4,\"starLevel\":3.6}").getUserId();
        for (int i = 1; i <= 13; i++) server.addUser("{\"nick\":\"男" + i + "\",\"sex\":1}");
        // Media ids follow the order added, so b.mp4 is mid 2 and sits at grid index 1.
        server.addMedia(me, server.getUrl() + "files/a.mp4", 5);
        server.addMedia(me, server.getUrl() + "files/b.mp4", 6);
        server.setConfig("{\"needPunchCard\":true}");
        server.addBanner("{\"imageUrl\":\"\",\"targetType\":0,\"target\":\"\"}");
        // StartActivity must run first; MainGirlActivity is built from the intent it launched.
        start(StartActivity.class, new Intent());
        a = start(MainGirlActivity.class, nextStarted());
        list = a.findViewById(R.id.recyclerview_list);
        await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // Thirteen rows means the header row plus the first 12 men; `state` 1 on the
                // server shows her as online.
                return rows(13).call() && a.grid_video.getChildCount() == 2 && a.layout_banner.getChildCount() == 1
                        && a.btn_clock.getVisibility() == View.VISIBLE && server.getUserJson(me).contains("\"state\":1");
            }
        });
    }

    private Callable<Boolean> rows(final int n) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == n;
            }
        };
    }

    private View row(int position) {
        // Scrolling first makes the adapter bind a holder for `position`; without it, lookups of
        // off-screen rows return null.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void greet(int position, String nick) {
        View row = row(position);
        assertEquals(nick, ((TextView) row.findViewById(R.id.text_nick)).getText().toString());
        // Clears earlier toasts so a previous greeting's success toast cannot satisfy this wait.
        ShadowToast.reset();
        row.performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "打招呼成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private void click(View v, Class<?> screen) {
        v.performClick();
        idle();
        assertEquals(screen.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void screen() throws Exception {
        assertEquals("小美", a.text_user_nick.getText().toString());
        assertEquals("7积分", a.text_point.getText().toString());
        assertEquals("30|3|4", a.text_coin.getText() + "|" + a.text_fans.getText() + "|" + a.text_atten.getText());
        // A 3.6 star level is expected to show as 3.5 on the rating bar.
        assertEquals(3.5f, a.ratingBar.getRating(), 0);
        // Row 0 is the header, so row 2 is the second man, 男2, with id me + 2.
        greet(2, "男2");
        assertEquals(Collections.singletonList(me + 2), server.getGreetings(me));
        click(a.image_user_head, UserInfo_Woman_Activity.class);
        click(a.layout_point, PointShopActivity.class);
        click(a.layout_coin, RechargeActivity.class);
        click(a.btn_edit, UserInfoEditActivity.class);
        // Child 1 of the grid is the second video, so the preview intent carries mid 2 and b.mp4
        // in MYSELF mode.
        a.grid_video.getChildAt(1).performClick();
        Intent open = nextStarted();
        assertEquals(MediaPreviewActivity.MYSELF, open.getIntExtra("state", -1));
        assertEquals(2, ((UserMedia) open.getSerializableExtra("UserMedia")).getMid());
        assertEquals(server.getUrl() + "files/b.mp4", open.getStringExtra("output"));

        // Man me + 1 follows her on the server; the event sent by `message(16)` makes the screen
        // reload her fan count, 3 → 4.
        Api.post("user/follow", "userId", me + 1, "tUserId", me, "follow", true);
        message(16);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return a.text_fans.getText().toString().equals("4");
            }
        });
        // Event 6 refreshes the coin label from the in-memory user, so changing the field first
        // shows up as 99.
        F.user.setAiCoin(99);
        message(6);
        assertEquals("99", a.text_coin.getText().toString());
        // Event 5 sets the unread badge to the chat manager's current unread count.
        message(5);
        assertEquals(EMChatManager.getInstance().getUnreadMsgsCount() + "", a.text_msg_num.getText().toString());
    }

    @Test
    public void headerIsRowZeroOfSetData() {
        // The header view owned by the activity is itself the item at adapter position 0.
        assertSame(a.view, row(0));
        row(0).performClick();
        ((BGARefreshLayout) a.findViewById(R.id.recyclerview_refresh)).beginLoadingMore();
        // Loading more adds the 13th man, giving header + 13 = 14 rows, and `isLoadMoreView` turns
        // false with nothing left to load.
        await(rows(14));
        assertFalse(a.isLoadMoreView);
        // Row 13 is the man loaded last, 男13, whose id is me + 13.
        greet(13, "男13");
        assertEquals(Collections.singletonList(me + 13), server.getGreetings(me));
        // Refreshing goes back to the first page (header + 12 = 13 rows) and turns
        // `isLoadMoreView` back on.
        a.startRefreshing();
        await(rows(13));
        assertTrue(a.isLoadMoreView);
        greet(12, "男12");
    }

    @Test
    public void secondCopyLeavesTheOpenHome() {
        secondCopyCloses(MainGirlActivity.class);
    }

    @Test
    public void punchInRoundTrip() {
        // Punch-in starts off, so the button offers to start chatting.
        assertEquals("开始聊天", a.text_clock.getText().toString());
        // Punching in needs no confirmation; it updates the server, the in-memory user and the
        // user saved by UserDao, and the label changes to pause.
        a.btn_clock.performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return F.user.isPunchCard();
            }
        });
        assertTrue(server.getUserJson(me).contains("\"punchCard\":true,"));
        assertTrue(UserDao.getInstance(a).getUser().isPunchCard());
        assertEquals("暂停休息", a.text_clock.getText().toString());
        idle();
        // Punching out asks first: the negative button leaves punch-in on, and only the positive
        // button ends it and sets `state` -1 on the server.
        a.btn_clock.performClick();
        clickDialog(R.id.btn_neg);
        a.btn_clock.performClick();
        clickDialog(R.id.btn_pos);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !F.user.isPunchCard();
            }
        });
        assertTrue(server.getUserJson(me).contains("\"state\":-1"));
        assertEquals("开始聊天", a.text_clock.getText().toString());
        // With punch-in no longer required by the config, a fresh ConfigTask request makes the
        // screen hide the button.
        server.setConfig("{\"needPunchCard\":false}");
        new ConfigTask(a).request(0);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return a.btn_clock.getVisibility() == View.GONE;
            }
        });
    }
}
