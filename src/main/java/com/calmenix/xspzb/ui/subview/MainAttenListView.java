/*
 * Shows the followed-women list of the main screen. RefreshListView drives the paging; this class
 * only supplies the adapter and the AttenListTask request, using the shared page size of 12.
 */
package com.calmenix.xspzb.ui.subview;

import com.calmenix.xspzb.R;
import com.calmenix.xspzb.adapter.MainAttenRecyclerViewAdapter;
import com.calmenix.xspzb.model.main.AttGirlFriendModel;
import com.calmenix.xspzb.net.task.AttenListTask;
import com.calmenix.xspzb.ui.activity.MainActivity;

/**
 * 关注页：关注的女神列表
 */
public class MainAttenListView extends RefreshListView<AttGirlFriendModel> {

    public MainAttenListView(MainActivity activity) {
        super(activity, R.layout.view_main_atten);
        adapter = new MainAttenRecyclerViewAdapter(recyclerview_list, activity);
        recyclerview_list.setAdapter(adapter);
    }

    @Override
    void request(int page, int requestType) {
        new AttenListTask(activity).request(page, PAGE_SIZE, requestType);
    }
}
