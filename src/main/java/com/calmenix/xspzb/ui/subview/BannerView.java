/*
 * Builds a banner header from a list of banner models. It inflates the header and pads a one- or
 * two-item list in place so the pager has enough pages. It adds one indicator dot per real banner
 * and moves the lit dot on each page change. Each page's image loads its URL; a click reads the
 * model back from the view tag and hands its target type and target to appSkip.
 */
package com.calmenix.xspzb.ui.subview;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.transformer.TransitionEffect;

import com.calmenix.xspzb.R;
import com.calmenix.xspzb.model.main.BannerModel;
import com.calmenix.xspzb.ui.activity.BaseActivity;
import com.calmenix.xspzb.util.AiAiUtil;
import com.calmenix.xspzb.util.ScreenUtil;
import com.calmenix.xspzb.widget.glide.GlideImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner跳转控件类
 */
public class BannerView {

    // 注意：Banner少于两张图时，在这里集中处理了
    public static TransitionEffect transitionEffect = TransitionEffect.Accordion;

    /**
     * The caller's list is changed in place when it holds one or two banners, and the returned
     * header holds the pager and the dots.
     */
    public static View getBannerView(final BaseActivity activity, List<BannerModel> banners) {
        final View headview = LayoutInflater.from(activity).inflate(R.layout.include_header_banner, null);
        final LinearLayout layout_point = (LinearLayout) headview.findViewById(R.id.layout_point);
        BGABanner banner = (BGABanner) headview.findViewById(R.id.banner);

        // A single banner becomes three identical pages with no dots and no page change duration.
        if (banners.size() == 1) {
            layout_point.setVisibility(View.GONE);
            banners.add(banners.get(0));
            banners.add(banners.get(0));
            banner.setPageChangeDuration(0);
        } else if (banners.size() == 2) {
            // Two banners get two dots and become four pages (A, B, A, B), so an even page lights
            // dot 0 and an odd page dot 1; page 3, for example, lights dot 1.
            setPoint(activity, layout_point, 2);
            banners.addAll(banners);
            banner.setTransitionEffect(transitionEffect);
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (position % 2 == 0) {
                        switchToPoint(layout_point, 0);
                    } else {
                        switchToPoint(layout_point, 1);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            // With zero banners this adds no points, and the empty view list passed to setData
            // gives no pages.
            setPoint(activity, layout_point, banners.size());
            banner.setTransitionEffect(transitionEffect);
            final int size = banners.size();
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The modulo maps any page index back to a dot; with 5 banners, page 7 lights
                    // dot 2.
                    switchToPoint(layout_point, position % size);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        // One page view is made per list entry, so the padding copies get their own pages too.
        List<View> views = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            BannerModel model = banners.get(i); // 点击时从tag取出对应的model
            View view = View.inflate(activity, R.layout.include_header_banner_image, null);
            ImageView image = (ImageView) view.findViewById(R.id.image_banner);
            GlideImageUtil.setPhotoFast(activity, null, model.getImageUrl(), image, R.drawable.photo_default);
            image.setTag(R.id.image_tag, model);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BannerModel model = (BannerModel) view.getTag(R.id.image_tag);
                    AiAiUtil.appSkip(activity, model.getTargetType(), model.getTarget());
                }
            });
            views.add(view);
        }
        banner.setData(views);
        return headview;
    }

    /**
     * Each dot gets the same params with 5 dp margins on every side, plus the selector drawable.
     * Its enabled state then decides which dot looks current. No dot is marked until the first
     * page change.
     */
    private static void setPoint(BaseActivity activity, LinearLayout layout_point, int size) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(
                ScreenUtil.dip2px(activity, 5.0F),
                ScreenUtil.dip2px(activity, 5.0F),
                ScreenUtil.dip2px(activity, 5.0F),
                ScreenUtil.dip2px(activity, 5.0F));
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(activity);
            imageView.setLayoutParams(lp);
            imageView.setImageResource(R.drawable.banner_point_selector);
            layout_point.addView(imageView);
        }
    }

    /**
     * 将点转换到其他点
     */
    private static void switchToPoint(LinearLayout layout_point, int newCurrentPoint) {
        // 用index表示可以脱离banner与point的绑定
        for (int i = 0; i < layout_point.getChildCount(); i++) {
            layout_point.getChildAt(i).setEnabled(false);
        }
        // getChildAt returns null outside the child range, so callers must pass an index below the
        // dot count, which the modulo in the listeners keeps.
        layout_point.getChildAt(newCurrentPoint).setEnabled(true);
    }
}
