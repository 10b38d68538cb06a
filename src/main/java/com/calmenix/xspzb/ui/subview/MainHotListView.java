/*
 * Shows the hot tab of the main screen. Paging comes from RefreshListView, and this view adds
 * banners, a featured video from F.hotMedia and a tap that opens a woman's profile. It copies each
 * listed woman's follow flag into F.attenMap and updates the rows when that flag changes.
 * startVideo, resumeVideo and stopVideo share isStopped to decide whether the video plays.
 */
package com.calmenix.xspzb.ui.subview;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.calmenix.xspzb.F;
import com.calmenix.xspzb.R;
import com.calmenix.xspzb.adapter.MainHotRecyclerViewAdapter;
import com.calmenix.xspzb.model.main.BannerModel;
import com.calmenix.xspzb.model.main.HotGirlFriendModel;
import com.calmenix.xspzb.net.task.BannerTask;
import com.calmenix.xspzb.net.task.HotListTask;
import com.calmenix.xspzb.ui.activity.MainActivity;
import com.calmenix.xspzb.ui.activity.UserInfo_M_to_W_Activity;
import com.universalvideoview.UniversalVideoView;

import java.util.List;

/**
 * 热门页：Banner、热门视频和女神列表
 */
public class MainHotListView extends RefreshListView<HotGirlFriendModel> implements BGAOnRVItemClickListener {
    LinearLayout layout_banner;
    View layout_video;
    UniversalVideoView videoView;
    /**
     * Set by stopVideo (the follow page or the activity's pause) until resumeVideo, so a video that
     * arrives meanwhile is loaded but not played.
     */
    boolean isStopped;

    public MainHotListView(MainActivity activity) {
        super(activity, R.layout.view_main_hot);
        layout_banner = (LinearLayout) findViewById(R.id.layout_banner);
        layout_video = findViewById(R.id.layout_video);
        videoView = (UniversalVideoView) findViewById(R.id.videoView);
        adapter = new MainHotRecyclerViewAdapter(recyclerview_list, activity);
        adapter.setOnRVItemClickListener(this);
        recyclerview_list.setAdapter(adapter);
    }

    @Override
    void request(int page, int requestType) {
        new HotListTask(activity).request(page, PAGE_SIZE, requestType);
        // Banners reload only on a refresh, not when more pages load.
        if (requestType == 1) {
            new BannerTask(activity).request(0);
        }
    }

    @Override
    public void onRVItemClick(ViewGroup viewGroup, View view, int position) {
        // Opens the profile of the tapped woman by her user id.
        activity.startActivity(new Intent(activity, UserInfo_M_to_W_Activity.class).putExtra("tUserId", adapter.getItem(position).getUserId()));
    }

    /**
     * Also keeps each woman's follow flag in F.attenMap.
     */
    @Override
    public void setData(List<HotGirlFriendModel> list, int requestType) {
        // A null list skips the flag update, and the base setData also ignores it.
        if (list != null) {
            for (HotGirlFriendModel model : list) {
                F.attenMap.put(model.getUserId(), model.isFollow());
            }
        }
        super.setData(list, requestType);
    }

    public void setBanners(List<BannerModel> list) {
        // Old banners are cleared first, so an empty or null list leaves the area blank.
        layout_banner.removeAllViews();
        if (list != null && list.size() > 0) {
            layout_banner.addView(BannerView.getBannerView(activity, list));
        }
    }

    public void startVideo() {
        // Without media nothing changes. With media the path is set even while stopped, so
        // resumeVideo can play it later.
        if (F.hotMedia != null) {
            layout_video.setVisibility(VISIBLE);
            videoView.setVideoPath(F.hotMedia.getMediaUrl());
            if (!isStopped) {
                videoView.start();
            }
        }
    }

    public void resumeVideo() {
        isStopped = false;
        // Plays only when the video layout is visible, which startVideo sets once media exists.
        if (layout_video.getVisibility() == VISIBLE) {
            videoView.start();
        }
    }

    public void stopVideo() {
        isStopped = true;
        videoView.pause();
    }

    public void refreshGirlsState(int isAttention, int tUserId) {
        boolean follow = isAttention == 1;
        // The cast boxes the key as a Long, matching the ids that setData stores.
        F.attenMap.put((long) tUserId, follow);
        // Every row with that id is updated, and then the whole list redraws.
        for (HotGirlFriendModel model : adapter.getDatas()) {
            if (model.getUserId() == tUserId) {
                model.setFollow(follow);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
