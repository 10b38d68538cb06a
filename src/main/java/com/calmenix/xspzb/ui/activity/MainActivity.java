/*
 * Runs the home screen: a two-page pager, with the hot list at index 0 and the followed list at
 * index 1, a side drawer, a scrolling notification marquee, an unread-message badge and an
 * authentication button. onCreate registers a broadcast receiver, starts config, login, update and
 * push tasks, and creates MyHandler last. onResume re-reads the user and refreshes auth, badge and
 * video state. Broadcasts drive call results, new messages, marquee updates and the post-call
 * evaluation. MyHandler times marquee rotation and opens the evaluation screen after a delay.
 */
package com.calmenix.xspzb.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.igexin.sdk.PushManager;
import com.calmenix.xspzb.AiAiApplication;
import com.calmenix.xspzb.ContentParse;
import com.calmenix.xspzb.F;
import com.calmenix.xspzb.R;
import com.calmenix.xspzb.dao.UserDao;
import com.calmenix.xspzb.enums.AuthStateEnum;
import com.calmenix.xspzb.model.EndVideoResult;
import com.calmenix.xspzb.model.getui.NotificationMsgModel;
import com.calmenix.xspzb.model.main.AttGirlFriendModel;
import com.calmenix.xspzb.model.main.BannerModel;
import com.calmenix.xspzb.model.main.HotGirlFriendModel;
import com.calmenix.xspzb.model.user.UserModel;
import com.calmenix.xspzb.net.task.AVBeginTask;
import com.calmenix.xspzb.net.task.AuthCheckTask;
import com.calmenix.xspzb.net.task.AutoLoginTask;
import com.calmenix.xspzb.net.task.ConfigTask;
import com.calmenix.xspzb.net.task.SendMediaTask;
import com.calmenix.xspzb.net.task.UpDateTask;
import com.calmenix.xspzb.net.task.UserStartWaitingTask;
import com.calmenix.xspzb.ui.subview.DrawLayoutView;
import com.calmenix.xspzb.ui.subview.MainAttenListView;
import com.calmenix.xspzb.ui.subview.MainHotListView;
import com.calmenix.xspzb.util.JsonUtil;
import com.calmenix.xspzb.util.PermissionsChecker;
import com.calmenix.xspzb.util.PropertiesUtil;
import com.calmenix.xspzb.widget.ViewPagerAdapter;
import com.calmenix.xspzb.widget.dialog.NormalDialog;

import io.agora.rtc.RtcEngine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity {
    @Bind(R.id.more)
    ImageView more;
    @Bind(R.id.text_marquee)
    TextView text_marquee;
    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.image_userhead)
    ImageView image_userhead;
    @Bind(R.id.text_msg_num)
    TextView text_msg_num;
    @Bind(R.id.viewpager_main)
    ViewPager viewpager_main;
    @Bind(R.id.layout_auth)
    RelativeLayout layout_auth;

    @Bind(R.id.layout_main_tip)
    RelativeLayout layout_main_tip;

    @Bind(R.id.btn_auth)
    ImageView btn_auth;

    @Bind(R.id.drawer_layout)
    DrawerLayout drawer_layout;

    @Bind(R.id.left_drawer)
    FrameLayout left_drawer;
    /**
     * Built in initView and placed in left_drawer. Each onResume calls its initView again, and it
     * also shows the unread message count.
     */
    private DrawLayoutView drawLayoutView;

    @Bind(R.id.layout_tip)
    LinearLayout layout_tip;

    /**
     * The hot list is page 0 of the pager and the followed list below is page 1, matching the
     * order they are added to views.
     */
    MainHotListView mainHotListView;
    MainAttenListView mainAttenListView;

    List<View> views = new ArrayList<>();
    ViewPagerAdapter pagerAdapter;

    /**
     * Written by onPageSelected and read only when scrolling settles in onPageStateChanged.
     */
    int index = 0; //当前pager

    UserModel user = null;
    /**
     * Static, so it is shared across instances. It is set in onResume and cleared in onDestroy,
     * and a second MainActivity created while it is true finishes itself in onCreate.
     */
    public static boolean isStart = false;

    /**
     * Set by the CHANGE_MAIN broadcast. The next onResume then opens MainGirlActivity and finishes
     * this one.
     */
    public boolean isAuthYet = false;


    // 所需的全部权限
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MODIFY_AUDIO_SETTINGS
    };
    /**
     * Matched in onActivityResult to tell the permission screen's result apart from others.
     */
    private static final int REQUEST_CODE = 0; // 请求码

    PermissionsChecker mPermissionsChecker; // 权限检测器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding happens before the duplicate check, but nothing else is set up on that path, so
        // myHandler stays null and onDestroy uses that to skip teardown.
        ButterKnife.bind(this);
        if (isStart) {
            this.finish();
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.calmenix.xspzb.RECEIVER_AGREE_VIDEO");
        intentFilter.addAction("com.calmenix.xspzb.RECEIVER_REFUSE_VIDEO");
        intentFilter.addAction("com.calmenix.xspzb.NEW_MESSAGE");
        intentFilter.addAction("com.calmenix.xspzb.COIN_UNENOUGH");
        intentFilter.addAction("com.calmenix.xspzb.NOTIFICATION");
        intentFilter.addAction("com.calmenix.xspzb.CHANGE_MAIN");
        intentFilter.addAction("com.calmenix.xspzb.CHANGE_MAIN_AUTH_BTN");
        intentFilter.addAction("com.calmenix.xspzb.NEED_EVALUATE");
        // Only senders holding AiAiApplication.BROADCAST_PERMISSION can deliver these actions to
        // mBroadcastReceiver.
        registerReceiver(mBroadcastReceiver, intentFilter, AiAiApplication.BROADCAST_PERMISSION, null);
        // Sets both this activity's copy and the shared F.user. Later checks such as isFreeze and
        // the auth test read F.user.
        user = F.user = UserDao.getInstance(this).getUser();
        initView();

        new ConfigTask(this).request(0);
        autoLogin();

        // The waiting task is started only for users whose auth state is AUTH.
        if (F.user.getAuth() == AuthStateEnum.AUTH.getType()) {
            new UserStartWaitingTask(this).request(0);
        }
        setupRtcEngine();
        PackageManager packageManager = getApplicationContext().getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            F.versionCode = packageInfo.versionCode;

            // The installed version code is also kept in F.versionCode. If the package lookup
            // fails, the exception is printed and no update check is sent.
            new UpDateTask(this).request(F.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Must follow initView, which creates mainHotListView.
        mainHotListView.startRefreshing();

        //清除数据
        F.attenMap.clear();

        PushManager.getInstance().initialize(this);

        // The push alias is the user id converted to a string.
        PushManager.getInstance().bindAlias(this, F.user.getUserId() + "");

        // Created last; the marquee methods and the NEED_EVALUATE branch post to it.
        myHandler = new MyHandler(this);
    }

    public void initView() {
        drawLayoutView = new DrawLayoutView(this);
        left_drawer.addView(drawLayoutView);
        text_marquee.setSelected(true);

        mainHotListView = new MainHotListView(this);
        mainAttenListView = new MainAttenListView(this);
        views.add(mainHotListView);
        views.add(mainAttenListView);
        pagerAdapter = new ViewPagerAdapter(views);
        viewpager_main.setAdapter(pagerAdapter);
        // The hot-list tip shows unless HOT_LIST_TIP was stored as false. Its default is true, and
        // tapping layout_tip stores false.
        layout_tip.setVisibility(PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.HOT_LIST_TIP, true) ? View.VISIBLE : View.GONE);

        initRingAndVibrate();

        mPermissionsChecker = new PermissionsChecker(this);

    }

    public void drawerSwitch(boolean isOpen) {
        if (isOpen) {
            drawer_layout.openDrawer(left_drawer);
        } else {
            drawer_layout.closeDrawer(left_drawer);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the freeze dialog follows F.user's current frozen flag.
        isFreeze();
        if (drawLayoutView != null) {
            drawLayoutView.initView();
        }
        isStart = true;

        // 缺少权限时, 进入权限配置页面
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            startPermissionsActivity();
        }

        setUnreadMessageNum();

        // Reloads the stored user so setAuthBtn sees the latest auth state.
        user = UserDao.getInstance(this).getUser();
        setAuthBtn();
        AiAiApplication.getInstance().setHXBrocast();

        if (AiAiApplication.getInstance().isHearBeating()) {
            AiAiApplication.getInstance().beginHeart();
        }

        new SendMediaTask(this).request(0);
        // Video resumes only while the hot page (item 0) is showing, and onPause stops it again.
        if (viewpager_main.getCurrentItem() == 0) {
            mainHotListView.resumeVideo();
        }
        if (isAuthYet) {
            this.startActivity(new Intent(this, MainGirlActivity.class));
            this.finish();
        }
    }

    public void isFreeze() {
        if (F.user.isFreeze()) {
            showFreezeDialog();
        } else {
            dismissFreezeDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mainHotListView.stopVideo();
    }

    public void autoLogin() {
        new AutoLoginTask(this).request(0);
    }

    public void showAutoLoginDialog() {
        // The dialog cannot be cancelled, so the user must either retry, which calls autoLogin
        // again, or leave through BaseActivity.clearAll.
        new NormalDialog(this).builder().setMsgCenter()
                .setMsg("网络问题！系统自动登录失败，可以点击重试可自动登录", false).setCancelable(false)
                .setPositiveButton("重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        autoLogin();
                    }
                }).setNegativeButton("退出软件稍后重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.clearAll();
            }
        }).show();
    }


    public void setAuthBtn() {
        // Auth controls apply only when sex is 2. For other values layout_auth and btn_auth are
        // hidden. An auth value that AuthStateEnum does not map, giving null, leaves the
        // visibility unchanged.
        if (user.getSex() == 2) {
            AuthStateEnum stateEnum = AuthStateEnum.getType(user.getAuth());
            if (stateEnum != null) {
                switch (stateEnum) {
                    case NOT_AUTH:
                        // The tip is shown for NOT_AUTH only while AUTH_BEFORE is true, and true
                        // is its default. Tapping tv_auth hides it again.
                        if (PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.AUTH_BEFORE, true)) {
                            setTipVisible(true);
                        }
                        btn_auth.setVisibility(View.VISIBLE);
                        break;
                    case AUTH_FAIL:
                        btn_auth.setVisibility(View.VISIBLE);
                        break;
                    case AUTH:
                        btn_auth.setVisibility(View.GONE);
                        break;
                    case AUTHING:
                        btn_auth.setVisibility(View.VISIBLE);
                        break;

                }
            }
        } else {//不认证,隐藏认证按钮
            layout_auth.setVisibility(View.GONE);
            btn_auth.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myHandler == null) {//onCreate中关闭的重复页面，未注册也未启动任何东西
            return;
        }
        // Drops pending marquee and evaluation messages so they cannot run after the activity is
        // destroyed.
        myHandler.removeCallbacksAndMessages(null);
        // Clearing the flag lets the next MainActivity start normally instead of finishing in
        // onCreate.
        isStart = false;

        AiAiApplication.getInstance().endHeart();

        unregisterReceiver(mBroadcastReceiver);
    }

    @OnClick({R.id.image_userhead, R.id.more, R.id.text_marquee, R.id.btn_auth, R.id.tv_auth, R.id.layout_main_tip, R.id.layout_tip})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_userhead:
                drawerSwitch(true);
                break;
            case R.id.more:
                this.startActivity(new Intent(this, MessageActivity.class));
                break;
            case R.id.text_marquee:
                // Opens the profile of the serve user from the notification at the head of F.msgs,
                // which is the one on the marquee. Nothing happens when the queue is empty.
                if (F.msgs != null && F.msgs.size() > 0) {
                    NotificationMsgModel model = F.msgs.get(0);
                    this.startActivity(new Intent(this, UserInfo_M_to_W_Activity.class)
                            .putExtra("tUserId", model.getServeUserId()));
                }
                break;
            case R.id.btn_auth:
                // While AUTHING, only a toast is shown. Otherwise a user with a phone number runs
                // AuthCheckTask, and one without is sent to bind a phone with isAuth set.
                if (user.getAuth() == AuthStateEnum.AUTHING.getType()) {
                    showCustomToast("正在审核中...");
                } else {
                    if (!F.user.getPhone().equals("")) {
                        new AuthCheckTask(this).request(0);
                    } else {
                        this.startActivity(new Intent(this, PhoneBindActivity.class).putExtra("isAuth", true));
                    }
                }
                break;
            case R.id.tv_auth:
                setTipVisible(false);
                break;
            case R.id.layout_tip:
                layout_tip.setVisibility(View.GONE);
                PropertiesUtil.getInstance().setBoolean(PropertiesUtil.SpKey.HOT_LIST_TIP, false);
                break;

        }
    }

    public void setItem(int position) {
        viewpager_main.setCurrentItem(position);
        // Position 0 is titled as the hot page and any other position as the followed page.
        title_name.setText(position == 0 ? "热门" : "关注");
    }

    @OnPageChange(value = R.id.viewpager_main, callback = OnPageChange.Callback.PAGE_SCROLL_STATE_CHANGED)
    void onPageStateChanged(int state) {
        // Acts only when the scroll becomes idle, using the index stored by onPageSelected. For
        // example, after a swipe to the second page, onPageSelected(1) sets index to 1. At idle,
        // the followed list refreshes if it is empty, hot-list video stops and the title changes.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            switch (index) {
                case 0:
                    if (!mainHotListView.hasData()) {
                        mainHotListView.startRefreshing();
                    }
                    mainHotListView.resumeVideo();
                    break;
                case 1:
                    if (!mainAttenListView.hasData()) {
                        mainAttenListView.startRefreshing();
                    }
                    mainHotListView.stopVideo();
                    break;
            }

            title_name.setText(index == 0 ? "热门" : "关注");

        }
    }

    /**
     * With no callback given, this binds the page-selected callback, which only records the
     * position.
     */
    @OnPageChange(value = R.id.viewpager_main)
    void onPageSelected(int position) {
        index = position;
    }

    public void setTipVisible(boolean show) {
        layout_main_tip.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setHotData(List<HotGirlFriendModel> list, int requestType) {
        mainHotListView.setData(list, requestType);
    }

    public void completeHotRequest() {
        mainHotListView.completeRequest();
    }

    public void setAttenData(List<AttGirlFriendModel> list, int requestType) {
        mainAttenListView.setData(list, requestType);
    }

    public void completeAttenRequest() {
        mainAttenListView.completeRequest();
    }


    private RtcEngine rtcEngine;

    /**
     * Registers the engine on the application object first, then keeps the instance the
     * application returns.
     */
    private void setupRtcEngine() {
        ((AiAiApplication) getApplication()).setRtcEngine("YOUR_AGORA_APP_ID");
        rtcEngine = ((AiAiApplication) getApplication()).getRtcEngine();

    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A refusal is reported only if a Calling_Man_Activity is open.
            if (action.equals("com.calmenix.xspzb.RECEIVER_REFUSE_VIDEO")) {
                Calling_Man_Activity activity = getActivity(Calling_Man_Activity.class);
                if (activity != null) {
                    activity.callFail("对方暂时不方便接通视频\n您可再呼一次或换人", false);
                }
            } else if (action.equals("com.calmenix.xspzb.RECEIVER_AGREE_VIDEO")) {
                // An acceptance is ignored unless its RoomNum matches the ROOM_ID stored in
                // preferences, so stale accepts for other rooms do not start AVBeginTask.
                int roomId = intent.getIntExtra("RoomNum", 0);
                if (roomId != PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.ROOM_ID, 0)) {
                    return;
                }
                new AVBeginTask(MainActivity.this).request(F.user_consumed.getUserId(), F.user_serve.getUserId(), roomId);
            }

            // These later checks are separate ifs rather than else-ifs, but an intent has one
            // action, so at most one branch runs.
            if (action.equals("com.calmenix.xspzb.NEW_MESSAGE")) {
                setUnreadMessageNum();
                ringAndVibrate();
            }

            if (action.equals("com.calmenix.xspzb.COIN_UNENOUGH")) {
                showRechargeDialog();
            }

            if (action.equals("com.calmenix.xspzb.NOTIFICATION")) {
                showMarquee();
            }

            if (action.equals("com.calmenix.xspzb.CHANGE_MAIN")) {
                isAuthYet = true;
            }
            if (action.equals("com.calmenix.xspzb.CHANGE_MAIN_AUTH_BTN")) {
                user = F.user;
                setAuthBtn();
            }

            if (action.equals("com.calmenix.xspzb.NEED_EVALUATE")) {
                // Reads the content attribute of the chat message as JSON for EndVideoResult and
                // posts it to MyHandler as what 2 after 500 ms. If the attribute cannot be read,
                // the exception is printed and nothing is posted.
                EMMessage message = intent.getParcelableExtra("Message");
                if (message != null) {
                    try {
                        String json = message.getStringAttribute("content");
                        EndVideoResult model = JsonUtil.Json2T(json, EndVideoResult.class);
                        Message msg = new Message();
                        msg.what = 2;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("EndVideoResult",model);
                        msg.setData(bundle);
                        myHandler.sendMessageDelayed(msg, 500);
                    } catch (EaseMobException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    };

    private Ringtone ringtone = null;
    private Vibrator vibrator = null;

    /**
     * 设置有未读消息标记
     */
    private void setUnreadMessageNum() {
        // The badge is hidden when the count is 0. The drawer receives the same count.
        int unreadMsgCount = EMChatManager.getInstance().getUnreadMsgsCount();
        text_msg_num.setVisibility(unreadMsgCount > 0 ? View.VISIBLE : View.GONE);
        text_msg_num.setText(unreadMsgCount + "");
        drawLayoutView.setMsgCount(unreadMsgCount);
    }

    private long mExitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A first press, or one more than 2000 ms after the last recorded press, shows a toast
            // and records the time. For example, presses at 10000 ms and 11500 ms differ by 1500,
            // so the second one finishes the activity. Back is always consumed by returning true.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出！", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
                super.onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化提示音和震动
     */
    private void initRingAndVibrate() {
        // 拿到系统默认的通知音Uri
        Uri ringUri = RingtoneManager
                .getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION);
        // 拿到该铃声的Ringtone对象
        if (ringUri != null) {
            // ringtone stays null when there is no default notification sound, and ringAndVibrate
            // checks for that.
            ringtone = RingtoneManager.getRingtone(this, ringUri);
        }

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    }

    /**
     * 设置响声和震动
     */
    private void ringAndVibrate() {
        // Sound and vibration are controlled separately by ring_on_off and vibrate_on_off, each
        // true by default. The vibration lasts 200 ms.
        boolean ringOn = PropertiesUtil.getInstance().getBoolean("ring_on_off", true);
        if (ringOn) {
            if (ringtone != null) {
                ringtone.play();
            }
        }

        boolean vibrateOn = PropertiesUtil.getInstance().getBoolean("vibrate_on_off", true);
        if (vibrateOn) {
            if (vibrator != null) {
                vibrator.vibrate(200);
            }
        }
    }

    public void setBanners(List<BannerModel> banners) {
        mainHotListView.setBanners(banners);
    }

    public void startVideo() {
        mainHotListView.startVideo();
    }

    public void refreshGirlsState(int isAttention, int tUserId) {
        mainHotListView.refreshGirlsState(isAttention, tUserId);
    }

    /**
     * <p>启动权限检查，如果全部授权继续流程，如果当中有一个没有授权结束应用</p>
     */
    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, PERMISSIONS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes only when the permission screen, started with REQUEST_CODE, reports a denial.
        if (requestCode == REQUEST_CODE && resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
            finish();
        }
    }

    public void showMarquee() {
        // F.msgs is a queue whose head is on screen. When it holds more than one entry, the head
        // is dropped and the next is shown. The old timer is cancelled and a new one set for that
        // message's display time. For example, with [A, B] and A showing, the timer's call removes
        // A and shows B. The next timer finds one entry, removes B and hides the marquee.
        if (F.msgs.size() > 0) {
            if (!text_marquee.isShown()) {
                text_marquee.setVisibility(View.VISIBLE);
            }
            if (F.msgs.size() > 1) {
                F.msgs.remove(0);
            }
            myHandler.removeMessages(1);
            NotificationMsgModel model = F.msgs.get(0);
            text_marquee.setText( ContentParse.getSimpleText(model.getMsg()));
            myHandler.sendEmptyMessageDelayed(1, model.getDisplayTime());
        }
    }

    /**
     * Cancels the pending rotation so a later timer cannot make the marquee show again.
     */
    public void dismissMarquee() {
        myHandler.removeMessages(1);

        text_marquee.setVisibility(View.GONE);

    }

    /**
     * Holds the activity through a WeakReference so queued delayed messages do not keep it alive.
     * what 1 moves the marquee to its next message, and what 2 opens EvaluateActivity with the
     * EndVideoResult from the bundle.
     */
    static class MyHandler extends Handler {

        WeakReference<MainActivity> mActivityWeakReference;

        MyHandler(MainActivity activity) {
            mActivityWeakReference = new WeakReference<MainActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (F.msgs != null && F.msgs.size() > 0) {
                        if (F.msgs.size() > 1) {//showMarquee移除显示完的这条
                            mActivityWeakReference.get().showMarquee();
                        } else {
                            F.msgs.remove(0);
                            mActivityWeakReference.get().dismissMarquee();
                        }
                    } else {
                        mActivityWeakReference.get().dismissMarquee();
                    }
                    break;
                case 2:
                    Bundle bundle = msg.getData();
                    EndVideoResult model = (EndVideoResult)bundle.getSerializable("EndVideoResult");
                    mActivityWeakReference.get().startActivity(new Intent(mActivityWeakReference.get(), EvaluateActivity.class).putExtra("EndVideoResult",model));
                    break;
            }

        }
    }

    /**
     * Stays null until the end of onCreate. onDestroy treats null as a duplicate instance that was
     * never set up.
     */
    MyHandler myHandler = null;
}
