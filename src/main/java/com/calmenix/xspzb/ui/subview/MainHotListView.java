package com.calmenix.xspzb.ui.subview;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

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
public class MainHotListView extends LinearLayout implements BGARefreshLayout.BGARefreshLayoutDelegate, BGAOnRVItemClickListener {
    MainActivity activity;
    LinearLayout layout_banner;
    View layout_video;
    UniversalVideoView videoView;
    BGARefreshLayout recyclerview_refresh;
    MainHotRecyclerViewAdapter adapter;
    int page = 1;
    boolean isLoadMoreView = true;
    /**
     * Set by stopVideo (the follow page or the activity's pause) until resumeVideo, so a video that
     * arrives meanwhile is loaded but not played.
     */
    boolean isStopped;

    public MainHotListView(MainActivity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        inflate(activity, R.layout.view_main_hot, this);
        layout_banner = (LinearLayout) findViewById(R.id.layout_banner);
        layout_video = findViewById(R.id.layout_video);
        videoView = (UniversalVideoView) findViewById(R.id.videoView);
        recyclerview_refresh = (BGARefreshLayout) findViewById(R.id.recyclerview_refresh);
        recyclerview_refresh.setDelegate(this);
        recyclerview_refresh.setRefreshViewHolder(refreshViewHolder(activity));
        RecyclerView recyclerview_list = (RecyclerView) findViewById(R.id.recyclerview_list);
        adapter = new MainHotRecyclerViewAdapter(recyclerview_list, activity);
        adapter.setOnRVItemClickListener(this);
        recyclerview_list.setLayoutManager(new LinearLayoutManager(activity));
        recyclerview_list.setAdapter(adapter);
    }

    /**
     * The Mooc style header needs its image and fill colour, or it throws when attached.
     */
    public static BGAMoocStyleRefreshViewHolder refreshViewHolder(Context context) {
        BGAMoocStyleRefreshViewHolder holder = new BGAMoocStyleRefreshViewHolder(context, true);
        holder.setOriginalImage(R.drawable.photo_default);
        holder.setUltimateColor(R.color.theme_n);
        return holder;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        page = 1;
        new HotListTask(activity).request(page, 12, 1);
        new BannerTask(activity).request(0);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        new HotListTask(activity).request(++page, 12, 2);
        return true;
    }

    @Override
    public void onRVItemClick(ViewGroup viewGroup, View view, int position) {
        activity.startActivity(new Intent(activity, UserInfo_M_to_W_Activity.class).putExtra("tUserId", adapter.getItem(position).getUserId()));
    }

    /**
     * Type 1 replaces the list and type 2 appends; fewer than 12 items marks the last page.
     */
    public void setData(List<HotGirlFriendModel> list, int requestType) {
        if (list == null) {
            return;
        }
        isLoadMoreView = list.size() >= 12;
        for (HotGirlFriendModel model : list) {
            F.attenMap.put(model.getUserId(), model.isFollow());
        }
        if (requestType == 1) {
            adapter.setDatas(list);
        } else {
            adapter.addMoreDatas(list);
        }
    }

    public void completeRequest() {
        recyclerview_refresh.endRefreshing();
        recyclerview_refresh.endLoadingMore();
        recyclerview_refresh.setIsShowLoadingMoreView(isLoadMoreView);
    }

    public boolean hasData() {
        return adapter.getItemCount() > 0;
    }

    public void startRefreshing() {
        recyclerview_refresh.beginRefreshing();
    }

    public void setBanners(List<BannerModel> list) {
        layout_banner.removeAllViews();
        if (list != null && list.size() > 0) {
            layout_banner.addView(BannerView.getBannerView(activity, list));
        }
    }

    public void startVideo() {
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
        F.attenMap.put((long) tUserId, follow);
        for (HotGirlFriendModel model : adapter.getDatas()) {
            if (model.getUserId() == tUserId) {
                model.setFollow(follow);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
