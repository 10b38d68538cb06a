/*
 * Shows SelectModel rows as a name plus a checkbox. The checkbox state comes from a position-keyed
 * Boolean map held by the adapter, not from the item itself.
 */
package com.calmenix.xspzb.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.calmenix.xspzb.R;
import com.calmenix.xspzb.model.SelectModel;
import com.calmenix.xspzb.ui.activity.BaseActivity;

import java.util.Map;

public class EditSelectRecyclerViewAdapter extends BGARecyclerViewAdapter<SelectModel> {
    BaseActivity activity;
    /**
     * Keys are adapter positions, so the map needs an entry for every position that gets bound.
     */
    private Map<Integer, Boolean> map;

    public EditSelectRecyclerViewAdapter(RecyclerView recyclerView, BaseActivity activity, Map<Integer, Boolean> map) {
        super(recyclerView, R.layout.item_edit_select);
        this.activity = activity;
        this.map = map;
    }

    /**
     * Only swaps the reference, so rows that are already bound show the new values once they are
     * bound again.
     */
    public void setMap(Map<Integer, Boolean> map) {
        this.map = map;
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, int i, SelectModel item) {
        // For example, with the map {0=true, 1=false}, the first row is checked and the second is
        // cleared, whatever their SelectModel contents.
        bgaViewHolderHelper.setText(R.id.text_name,item.getDetail())
                .setChecked(R.id.check_select,map.get(i));
    }
}
