/*
 * Shows recommended users in a grid, with an optional head view in front. When a head view is set,
 * position 0 gets its own view type, a holder that wraps that view, a full-row span in a
 * GridLayoutManager and no data binding. Every other row binds a user's round avatar and nickname.
 */
package com.calmenix.xspzb.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewHolder;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.calmenix.xspzb.R;
import com.calmenix.xspzb.model.main.BannerModel;
import com.calmenix.xspzb.model.user.UserModel;
import com.calmenix.xspzb.ui.activity.MainGirlActivity;
import com.calmenix.xspzb.widget.glide.GlideCircleTransform;
import com.calmenix.xspzb.widget.glide.GlideImageUtil;

import java.util.List;

/**
 * 推荐男士列表，带头部
 * <p>
 * Row 0 of the data is a blank placeholder shown as the head view (spanning every column), so
 * item click positions index the activity's list directly; the head row gets no item click.
 */
public class RecommendBoyRecyclerViewAdapter extends BGARecyclerViewAdapter<UserModel> {
    /**
     * Any value other than 0, which is the type of normal rows.
     */
    private static final int TYPE_HEAD = 1;
    MainGirlActivity activity;
    View headView;
    List<BannerModel> banners;

    public RecommendBoyRecyclerViewAdapter(RecyclerView recyclerView, MainGirlActivity activity) {
        super(recyclerView, R.layout.item_recommend_boy);
        this.activity = activity;
    }

    public void setHeadView(View headView) {
        this.headView = headView;
        // Refreshes the list so that the new head's view type and row count take effect.
        notifyDataSetChanged();
    }

    public void setBanners(List<BannerModel> banners) {
        this.banners = banners;
    }

    /**
     * The head shows even before the first page arrives.
     */
    @Override
    public int getItemCount() {
        // Example: a head and no data gives 1; a head and 5 data rows, placeholder included, gives
        // 5, because the head takes data row 0 instead of adding a row.
        return Math.max(super.getItemCount(), headView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Without a head view, position 0 is an ordinary data row.
        return position == 0 && headView != null ? TYPE_HEAD : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The span lookup only applies to a grid; any other layout manager keeps its default
        // sizing.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The head spans every column, 3 in a 3-column grid for example, while each
                    // normal item takes one.
                    return getItemViewType(position) == TYPE_HEAD ? manager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public BGARecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            // Wraps the supplied head view directly instead of inflating item_recommend_boy.
            return new BGARecyclerViewHolder(mRecyclerView, headView, null, null);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BGARecyclerViewHolder holder, int position) {
        // Skipping the bind for the head keeps fillData away from the blank placeholder at data
        // row 0.
        if (getItemViewType(position) != TYPE_HEAD) {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, int i, UserModel item) {
        // Draws the avatar through the shared circle transform, with photo_default as the
        // placeholder.
        GlideImageUtil.setPhotoFast(activity, GlideCircleTransform.getInstance(activity), item.getFace(), bgaViewHolderHelper.getImageView(R.id.image_user_head), R.drawable.photo_default);
        bgaViewHolderHelper.setText(R.id.text_nick, item.getNick());
    }
}
