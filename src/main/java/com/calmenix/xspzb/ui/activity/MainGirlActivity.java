/*
 * Runs the home screen for a signed-in user: a pull-to-refresh, three-column grid of recommended
 * users paged twelve at a time. Its header holds profile counts, a video grid, banners and a
 * clock-in button. onCreate fires the startup requests, each handing this activity to a task. The
 * public methods setData, completeRequest, setVideoList, setBanners and showAutoLoginDialog take
 * results back in, and nothing in this class calls them itself. The static isStart flag keeps a
 * single live instance, and a receiver registered in onCreate and removed in onDestroy updates the
 * badge, header or list on four app broadcasts.
 */
package com.calmenix.xspzb.ui.activity;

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
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.easemob.chat.EMChatManager;
import com.igexin.sdk.PushManager;
import com.calmenix.xspzb.AiAiApplication;
import com.calmenix.xspzb.F;
import com.calmenix.xspzb.R;
import com.calmenix.xspzb.adapter.RecommendBoyRecyclerViewAdapter;
import com.calmenix.xspzb.adapter.VideoGridViewAdapter;
import com.calmenix.xspzb.enums.AuthStateEnum;
import com.calmenix.xspzb.model.ConfigModel;
import com.calmenix.xspzb.model.main.BannerModel;
import com.calmenix.xspzb.model.user.UserMedia;
import com.calmenix.xspzb.model.user.UserModel;
import com.calmenix.xspzb.net.task.AutoLoginTask;
import com.calmenix.xspzb.net.task.BannerTask;
import com.calmenix.xspzb.net.task.ConfigTask;
import com.calmenix.xspzb.net.task.GirlsVideoListTask;
import com.calmenix.xspzb.net.task.MainRecommendGreetTask;
import com.calmenix.xspzb.net.task.MainRecommendTask;
import com.calmenix.xspzb.net.task.PunchCardTask;
import com.calmenix.xspzb.net.task.UpDateTask;
import com.calmenix.xspzb.net.task.UserInfoTask;
import com.calmenix.xspzb.net.task.UserStartWaitingTask;
import com.calmenix.xspzb.ui.subview.BannerView;
import com.calmenix.xspzb.ui.subview.RefreshListView;
import com.calmenix.xspzb.util.AiAiUtil;
import com.calmenix.xspzb.util.PropertiesUtil;
import com.calmenix.xspzb.view.GridViewForScrollView;
import com.calmenix.xspzb.widget.dialog.NormalDialog;
import com.calmenix.xspzb.widget.glide.GlideCircleTransform;
import com.calmenix.xspzb.widget.glide.GlideImageUtil;

import io.agora.rtc.RtcEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 女神出场页面
 */
public class MainGirlActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, BGAOnRVItemClickListener {
    /**
     * Set true in onResume, and set false only in onDestroy of an instance that got past the
     * duplicate check, so it stays true while the first screen lives.
     */
    public static boolean isStart = false;
    @Bind(R.id.back)
    TextView back;
    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.text_msg_num)
    TextView text_msg_num;
    @Bind(R.id.recyclerview_refresh)
    BGARefreshLayout recyclerview_refresh;
    @Bind(R.id.recyclerview_list)
    RecyclerView recyclerview_list;
    @Bind(R.id.btn_clock)
    RelativeLayout btn_clock;
    @Bind(R.id.text_clock)
    TextView text_clock;
    @Bind(R.id.image_clock_gif)
    ImageView image_clock_gif;
    RecommendBoyRecyclerViewAdapter recyclerViewAdapter;
    /**
     * Mirrors the adapter's rows by position, including the blank model put at index 0 on each
     * refresh, so onRVItemClick can index it with the adapter position.
     */
    List<UserModel> userModels = new ArrayList<>();
    /**
     * Page last requested; reset to 1 on refresh and incremented before each load-more request.
     */
    int page = 1;
    /**
     * Whether the last non-null page was full (12 items); completeRequest uses it to show or hide
     * the load-more footer.
     */
    boolean isLoadMoreView = true;

    /**
     * Header view inflated by initHeadView and handed to the adapter; setBanners checks it before
     * adding banners.
     */
    View view;
    LinearLayout layout_banner;
    LinearLayout layout_user;
    LinearLayout layout_video;
    TextView layout_point;
    LinearLayout layout_coin;
    ImageView image_user_head;
    TextView text_user_nick;
    TextView text_point;
    TextView text_coin;
    TextView text_fans;
    TextView text_atten;
    TextView text_tip;
    ImageView btn_edit;
    LinearLayout layout_sex_color;
    ImageView image_sex;
    TextView text_age;
    GridViewForScrollView grid_video;
    RatingBar ratingBar;
    private RtcEngine rtcEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_girl);
        // Binding happens before the duplicate check, so even a copy closed here has its views
        // bound.
        ButterKnife.bind(this);
        // A second copy closes at once: no registration or request runs for it.
        if (isStart) {
            finish();
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.calmenix.xspzb.NEW_MESSAGE");
        intentFilter.addAction("com.calmenix.xspzb.WEALTH_REFRESH");
        intentFilter.addAction("com.calmenix.xspzb.REFRESH_MAIN_GIRL");
        intentFilter.addAction("com.calmenix.xspzb.NEED_UPDATE_USER_INFO");
        // The permission argument limits delivery to senders holding
        // AiAiApplication.BROADCAST_PERMISSION. onDestroy unregisters this receiver only for
        // instances that reach this point.
        registerReceiver(mBroadcastReceiver, intentFilter, AiAiApplication.BROADCAST_PERMISSION, null);
        // initView must run before startRefreshing, because the refresh callbacks use the adapter
        // and the delegate set there.
        initView();
        new ConfigTask(this).request(0);
        getBanner();
        startRefreshing();
        autoLogin();
        // Only authenticated users send the start-waiting request.
        if (F.user.getAuth() == AuthStateEnum.AUTH.getType()) {
            new UserStartWaitingTask(this).request(0);
        }
        try {
            // Reads the installed versionCode, stores it in F, and sends it with the update check.
            // If the package lookup fails, no update check is made.
            PackageInfo pInfo = this.getApplicationContext().getPackageManager().getPackageInfo(this.getPackageName(), 0);
            F.versionCode = pInfo.versionCode;
            new UpDateTask(this).request(F.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        F.attenMap.clear();
        PushManager.getInstance().initialize(this.getApplicationContext());
        // The push alias is the user id turned into a string.
        PushManager.getInstance().bindAlias(this, F.user.getUserId() + "");
    }

    /**
     * Order matters here. The adapter is created before initHeadView, which hands the header to
     * it, and the delegate is set before any beginRefreshing call.
     */
    public void initView() {
        back.setBackgroundColor(getResources().getColor(R.color.transparent));
        back.setText("设置");
        title_name.setText("女神秀场");
        recyclerview_refresh.setDelegate(this);
        recyclerview_refresh.setRefreshViewHolder(RefreshListView.refreshViewHolder(this));
        recyclerViewAdapter = new RecommendBoyRecyclerViewAdapter(recyclerview_list, this);
        recyclerViewAdapter.setOnRVItemClickListener(this);

        recyclerview_list.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerview_list.setAdapter(recyclerViewAdapter);
        recyclerview_list.setBackgroundResource(R.color.white);
        initHeadView();
        initRingAndVibrate();
        setupRtcEngine();
    }

    /**
     * beginRefreshing makes the layout call onBGARefreshLayoutBeginRefreshing, which reloads page
     * 1, the video list and user info; the null check skips this when the layout is not bound.
     */
    public void startRefreshing() {
        if (recyclerview_refresh != null) {
            recyclerview_refresh.beginRefreshing();
        }
    }

    public void autoLogin() {
        new AutoLoginTask(this).request(0);
    }

    /**
     * The dialog cannot be cancelled, so the user must either retry, which logs in again and
     * reloads the list, or quit through clearAll.
     */
    public void showAutoLoginDialog() {
        new NormalDialog(this).
                builder().
                setMsgCenter().
                setMsg("网络问题！系统自动登录失败，可以点击重试可自动登录", false).
                setCancelable(false).
                setPositiveButton("重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        autoLogin();
                        startRefreshing();
                    }
                }).setNegativeButton("退出软件稍后重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainGirlActivity.this.clearAll();
            }
        }).show();
    }


    /**
     * The clock button shows only when a config exists and asks for punch cards; a null config
     * hides it. When clocked in, it offers a pause with the clock-out icon and selector; otherwise
     * it offers to start chatting.
     */
    public void initPunchCard() {
        ConfigModel model = AiAiUtil.getConfigModel();
        if (model != null && model.isNeedPunchCard()) {
            GlideImageUtil.setPhotoResourceId(this, F.user.isPunchCard() ? R.drawable.main_girl_clock_out_icon : R.drawable.main_girl_clock_in_icon, image_clock_gif);
            text_clock.setText(F.user.isPunchCard() ? "暂停休息" : "开始聊天");
            btn_clock.setBackgroundResource(F.user.isPunchCard() ? R.drawable.btn_clock_out_selector : R.drawable.btn_clock_in_selector);
            btn_clock.setVisibility(View.VISIBLE);
        } else {
            btn_clock.setVisibility(View.GONE);
        }
    }

    /**
     * Inflated without a parent and attached through setHeadView. The video grid adapter is
     * created here, so setVideoList must not run before initView.
     */
    private void initHeadView() {
        view = LayoutInflater.from(this).inflate(R.layout.head_main_girl, null);
        layout_banner = (LinearLayout) view.findViewById(R.id.layout_banner);
        layout_user = (LinearLayout) view.findViewById(R.id.layout_user);
        layout_video = (LinearLayout) view.findViewById(R.id.layout_video);
        layout_point = (TextView) view.findViewById(R.id.layout_point);
        layout_coin = (LinearLayout) view.findViewById(R.id.layout_coin);
        image_user_head = (ImageView) view.findViewById(R.id.image_user_head);
        text_user_nick = (TextView) view.findViewById(R.id.text_user_nick);
        text_point = (TextView) view.findViewById(R.id.text_point);
        text_coin = (TextView) view.findViewById(R.id.text_coin);
        text_fans = (TextView) view.findViewById(R.id.text_fans);
        text_atten = (TextView) view.findViewById(R.id.text_atten);
        text_tip = (TextView) view.findViewById(R.id.text_tip);
        btn_edit = (ImageView) view.findViewById(R.id.btn_edit);
        layout_sex_color = (LinearLayout) view.findViewById(R.id.layout_sex_color);
        image_sex = (ImageView) view.findViewById(R.id.image_sex);
        text_age = (TextView) view.findViewById(R.id.text_age);
        grid_video = (GridViewForScrollView) view.findViewById(R.id.grid_video);
        ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
        adapter = new VideoGridViewAdapter(this);
        grid_video.setAdapter(adapter);
        recyclerViewAdapter.setHeadView(view);
    }

    /**
     * Runs on each onResume and on wealth or main-girl refresh broadcasts, so it reads the current
     * F.user every time. The click listeners are set again on each call, replacing the earlier
     * ones.
     */
    public void initHeadData() {
        if (F.user.isFreeze()) {
            showFreezeDialog();
        } else {
            dismissFreezeDialog();
        }
        initPunchCard();
        GlideImageUtil.setPhotoFast(this, GlideCircleTransform.getInstance(this), F.user.getFace(), image_user_head, AiAiUtil.getHeadDefaultRroundPhoto(F.user.getSex()));
        text_user_nick.setText(F.user.getNick());
        text_point.setText(F.user.getPoint() + "积分");
        text_coin.setText(F.user.getAiCoin() + "");
        text_fans.setText(F.user.getFans() + "");
        text_atten.setText(F.user.getFollows() + "");
        AiAiUtil.setUserSexAndAge(layout_sex_color, text_age, image_sex, F.user.getBirth(), F.user.getSex());
        ratingBar.setRating(AiAiUtil.getGirlRating(F.user.getStarLevel()));
        image_user_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainGirlActivity.this, UserInfo_Woman_Activity.class));
            }
        });
        layout_point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainGirlActivity.this, PointShopActivity.class));
            }
        });
        layout_coin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainGirlActivity.this, RechargeActivity.class));
            }
        });
        text_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                text_tip.setVisibility(View.GONE);
                // Hiding the tip also stores VIDEO_TIP as false, so setVideoList keeps it hidden
                // from then on.
                PropertiesUtil.getInstance().setBoolean(PropertiesUtil.SpKey.VIDEO_TIP, false);
            }
        });
        btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainGirlActivity.this, UserInfoEditActivity.class));
            }
        });
    }

    VideoGridViewAdapter adapter;

    public void setVideoLayoutVisible(boolean isShow) {
        layout_video.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * The video section is always shown. An empty list gets one blank UserMedia added to the
     * caller's own list, and a null list is replaced by a one-item list, so the grid shows a
     * single cell. In both of those cases the tip shows unless VIDEO_TIP was set false.
     */
    public void setVideoList(List<UserMedia> medias) {
        setVideoLayoutVisible(true);
        adapter.clear();
        if (medias != null) {
            if (medias.size() > 0) {
                adapter.setDatas(medias);
            } else {
                medias.add(new UserMedia());
                adapter.setDatas(medias);
                text_tip.setVisibility(PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.VIDEO_TIP, true) ? View.VISIBLE : View.GONE);
            }
        } else {
            List<UserMedia> medias_temp = new ArrayList<>();
            medias_temp.add(new UserMedia());
            adapter.setDatas(medias_temp);
            text_tip.setVisibility(PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.VIDEO_TIP, true) ? View.VISIBLE : View.GONE);
        }
    }

    private void getVideoList() {
        new GirlsVideoListTask(this).request(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setUnreadMessageNum();
        // isStart becomes true only once the screen reaches onResume.
        isStart = true;
        initHeadData();
        AiAiApplication.getInstance().setHXBrocast();
        // The heartbeat restarts only if the application reports it is running; onDestroy stops
        // it.
        if (AiAiApplication.getInstance().isHearBeating()) {
            AiAiApplication.getInstance().beginHeart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (recyclerViewAdapter == null) {//onCreate中关闭的重复页面，未注册也未启动任何东西
            return;
        }
        // Only the instance that did the setup clears the flag, so a closed duplicate leaves the
        // first instance's flag in place.
        isStart = false;
        AiAiApplication.getInstance().endHeart();
        unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful video pick that carries a URI; cancelled or empty results are
        // ignored.
        if (requestCode == VideoGridViewAdapter.REQUEST_VIDEO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            VideoGridViewAdapter.previewPicked(this, data.getData());
        }
    }

    @OnClick({R.id.back, R.id.bell, R.id.btn_clock})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.bell:
                startActivity(new Intent(this, MessageActivity.class));
                break;
            case R.id.btn_clock:
                // punch is true when the user is not yet clocked in. Clocking in is sent at once,
                // while clocking out first asks for confirmation and sends false only from the
                // positive button.
                boolean punch = !F.user.isPunchCard();
                if (punch) {
                    new PunchCardTask(this).request(punch);
                } else {
                    new NormalDialog(this).
                            builder().
                            setCancelable(true).
                            setMsgCenter().
                            setMsg("休息后将不再出现在热门列表中,且不会收到视频约会邀请提示,影响收益." + "\n确定休息吗?", false).
                            setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new PunchCardTask(MainGirlActivity.this).request(false);
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        // The negative button adds no action of its own.
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                }
                break;
        }
    }

    @Override
    public void onRVItemClick(ViewGroup viewGroup, View view, int position) {
        // The position is used directly as an index; after a refresh, index 0 holds the blank
        // model added in setData.
        UserModel user = userModels.get(position);
        new MainRecommendGreetTask(this).request(user.getUserId());
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-down always restarts at page 1 with request type 1, which setData treats as a
        // replace, and it also reloads the videos and user info.
        page = 1;
        getRecommend(page, 1);
        getVideoList();
        new UserInfoTask(this).request(F.user.getUserId());
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Increments first, so the request asks for the next page with type 2 (append). Returning
        // true tells the layout that loading has started.
        page++;
        getRecommend(page, 2);
        return true;
    }

    private void getRecommend(int page, int requestType) {
        // Twelve per page; setData compares against the same 12 to decide whether another page may
        // exist.
        new MainRecommendTask(this).request(page, 12, requestType);
    }

    public void getBanner() {
        new BannerTask(this).request(0);
    }

    private void setUnreadMessageNum() {
        // A count of 0 hides the badge, though its text is still updated.
        int unreadMessage = EMChatManager.getInstance().getUnreadMsgsCount();
        text_msg_num.setVisibility(unreadMessage > 0 ? View.VISIBLE : View.GONE);
        text_msg_num.setText("" + unreadMessage);
    }

    /**
     * A null list changes nothing, so isLoadMoreView keeps its previous value.
     */
    public void setData(List<UserModel> list, int requestType) {
        if (list != null) {
            // Size is checked before the blank model is inserted. A full page of 12 gives true
            // (and 13 rows on a refresh), while 7 results give false.
            isLoadMoreView = list.size() >= 12;
            switch (requestType) {
                case 1:
                    userModels.clear();
                    // Request type 1 replaces the grid and puts a blank model at index 0; type 2
                    // appends the page unchanged.
                    list.add(0, new UserModel());
                    recyclerViewAdapter.clear();
                    recyclerViewAdapter.setDatas(list);
                    break;
                case 2:
                    recyclerViewAdapter.addMoreDatas(list);
                    break;
            }
            // userModels gets the same list, blank model included, so its indexes match the
            // adapter rows.
            userModels.addAll(list);
        }
    }

    /**
     * Stops both the refresh and load-more animations, whichever one ran, then shows the load-more
     * footer only if the last page was full.
     */
    public void completeRequest() {
        recyclerview_refresh.endRefreshing();
        recyclerview_refresh.endLoadingMore();
        recyclerview_refresh.setIsShowLoadingMoreView(isLoadMoreView);
    }

    /**
     * Sets up the engine on the application, then keeps the instance the application holds.
     */
    private void setupRtcEngine() {
        ((AiAiApplication) getApplication()).setRtcEngine("YOUR_AGORA_APP_ID");
        rtcEngine = ((AiAiApplication) getApplication()).getRtcEngine();
    }

    private long mExitTime;

    /**
     * Back needs two presses within 2000 ms. A first press at time t shows a toast and stores t. A
     * second press at t+1500 finishes the activity, while one at t+2500 shows the toast again and
     * restarts the window. Back is always consumed; other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isconsum = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出！", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
                super.onBackPressed();
            }
            isconsum = true;
        } else {
            isconsum = super.onKeyDown(keyCode, event);
        }
        return isconsum;
    }

    private Ringtone ringtone = null;  //铃声
    private Vibrator vibrator = null;  //震动

    /**
     * ringtone stays null when the system has no default notification sound, and ringAndVibrate
     * checks for that.
     */
    private void initRingAndVibrate() {
        Uri soundUri = RingtoneManager.getActualDefaultRingtoneUri(MainGirlActivity.this, RingtoneManager.TYPE_NOTIFICATION);
        if (soundUri != null) {
            ringtone = RingtoneManager.getRingtone(this, soundUri);
        }
        vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Each effect has its own preference, both on by default; vibration lasts 200 ms.
     */
    private void ringAndVibrate() {
        if (PropertiesUtil.getInstance().getBoolean("ring_on_off", true) && ringtone != null) {
            ringtone.play();
        }
        if (PropertiesUtil.getInstance().getBoolean("vibrate_on_off", true) && vibrator != null) {
            vibrator.vibrate(200);
        }
    }

    /**
     * Each action is tested on its own, not in an else chain. NEED_UPDATE_USER_INFO only reloads,
     * while REFRESH_MAIN_GIRL also redraws the header and hides the video section until
     * setVideoList shows it again.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.calmenix.xspzb.NEW_MESSAGE")) {
                setUnreadMessageNum();
                ringAndVibrate();                         //震动和铃声
            }
            if (action.equals("com.calmenix.xspzb.WEALTH_REFRESH")) {
                initHeadData();
            }
            if (action.equals("com.calmenix.xspzb.NEED_UPDATE_USER_INFO")) {
                startRefreshing();
            }
            if (action.equals("com.calmenix.xspzb.REFRESH_MAIN_GIRL")) {
                initHeadData();
                setVideoLayoutVisible(false);
                startRefreshing();
            }
        }
    };

    /**
     * A null or empty list leaves the banners as they are. Each other call appends a new banner
     * view to layout_banner, then hands the header to the adapter again.
     */
    public void setBanners(List<BannerModel> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        recyclerViewAdapter.setBanners(list);
        if (view != null) {
            layout_banner.addView(BannerView.getBannerView(this, list));
            recyclerViewAdapter.setHeadView(view);
        }
    }
}
