/*
 * Provides the paged list the main tabs build on. Pulling down calls request for page 1 with type
 * 1, and pulling up requests the next page with type 2. Results come back through setData, and
 * completeRequest then stops both indicators. isLoadMoreView, set in setData, decides whether the
 * load-more footer stays.
 */
package com.calmenix.xspzb.ui.subview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.calmenix.xspzb.R;
import com.calmenix.xspzb.ui.activity.MainActivity;

import java.util.List;

/**
 * 主页的分页列表：下拉刷新第1页，上拉加载下一页，每页12条
 */
public abstract class RefreshListView<M> extends LinearLayout implements BGARefreshLayout.BGARefreshLayoutDelegate {
    static final int PAGE_SIZE = 12;
    MainActivity activity;
    BGARefreshLayout recyclerview_refresh;
    RecyclerView recyclerview_list;
    BGARecyclerViewAdapter<M> adapter;
    /**
     * The last page requested; a refresh resets it to 1.
     */
    int page = 1;
    boolean isLoadMoreView = true;

    RefreshListView(MainActivity activity, int layout) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        inflate(activity, layout, this);
        recyclerview_refresh = (BGARefreshLayout) findViewById(R.id.recyclerview_refresh);
        recyclerview_refresh.setDelegate(this);
        recyclerview_refresh.setRefreshViewHolder(refreshViewHolder(activity));
        recyclerview_list = (RecyclerView) findViewById(R.id.recyclerview_list);
        recyclerview_list.setLayoutManager(new LinearLayoutManager(activity));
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

    /**
     * Requests a page; requestType 1 refreshes, 2 loads more.
     */
    abstract void request(int page, int requestType);

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        page = 1;
        request(page, 1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Pre-increments, so after page 1 this asks for page 2.
        request(++page, 2);
        return true;
    }

    /**
     * Type 1 replaces the list and type 2 appends; fewer than 12 items marks the last page.
     */
    public void setData(List<M> list, int requestType) {
        // A null list changes nothing and keeps the footer setting from the previous page.
        if (list == null) {
            return;
        }
        // A full page of 12 keeps the footer; 7 items marks the last page and hides the footer
        // once completeRequest runs.
        isLoadMoreView = list.size() >= PAGE_SIZE;
        if (requestType == 1) {
            adapter.setDatas(list);
        } else {
            adapter.addMoreDatas(list);
        }
    }

    public void completeRequest() {
        // Both are ended because the caller need not know which kind of request finished.
        recyclerview_refresh.endRefreshing();
        recyclerview_refresh.endLoadingMore();
        recyclerview_refresh.setIsShowLoadingMoreView(isLoadMoreView);
    }

    public boolean hasData() {
        return adapter.getItemCount() > 0;
    }

    public void startRefreshing() {
        // Starts the same pull-down refresh from code.
        recyclerview_refresh.beginRefreshing();
    }
}
