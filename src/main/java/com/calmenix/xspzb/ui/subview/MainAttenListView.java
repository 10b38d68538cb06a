package com.calmenix.xspzb.ui.subview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.calmenix.xspzb.R;
import com.calmenix.xspzb.adapter.MainAttenRecyclerViewAdapter;
import com.calmenix.xspzb.model.main.AttGirlFriendModel;
import com.calmenix.xspzb.net.task.AttenListTask;
import com.calmenix.xspzb.ui.activity.MainActivity;

import java.util.List;

/**
 * 关注页：关注的女神列表
 */
public class MainAttenListView extends FrameLayout implements BGARefreshLayout.BGARefreshLayoutDelegate {
    MainActivity activity;
    BGARefreshLayout recyclerview_refresh;
    MainAttenRecyclerViewAdapter adapter;
    int page = 1;
    boolean isLoadMoreView = true;

    public MainAttenListView(MainActivity activity) {
        super(activity);
        this.activity = activity;
        inflate(activity, R.layout.view_main_atten, this);
        recyclerview_refresh = (BGARefreshLayout) findViewById(R.id.recyclerview_refresh);
        recyclerview_refresh.setDelegate(this);
        recyclerview_refresh.setRefreshViewHolder(MainHotListView.refreshViewHolder(activity));
        RecyclerView recyclerview_list = (RecyclerView) findViewById(R.id.recyclerview_list);
        adapter = new MainAttenRecyclerViewAdapter(recyclerview_list, activity);
        recyclerview_list.setLayoutManager(new LinearLayoutManager(activity));
        recyclerview_list.setAdapter(adapter);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        page = 1;
        new AttenListTask(activity).request(page, 12, 1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        new AttenListTask(activity).request(++page, 12, 2);
        return true;
    }

    /**
     * Type 1 replaces the list and type 2 appends; fewer than 12 items marks the last page.
     */
    public void setData(List<AttGirlFriendModel> list, int requestType) {
        if (list == null) {
            return;
        }
        isLoadMoreView = list.size() >= 12;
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
}
