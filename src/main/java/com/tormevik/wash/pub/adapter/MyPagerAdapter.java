/*
 * Supplies the ImageViews of the guide pages to a ViewPager. instantiateItem adds the view itself
 * to the container and returns it as the page key, which is why isViewFromObject compares by
 * identity. destroyItem removes the same view again.
 */
package com.tormevik.wash.pub.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 引导页适配器: one page per image.
 */
public class MyPagerAdapter extends PagerAdapter {
    private ArrayList<ImageView> imageViews;

    public MyPagerAdapter(ArrayList<ImageView> imageViews) {
        this.imageViews = imageViews;
    }

    @Override
    public int getCount() {
        return imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the view, so identity decides which page a view
        // belongs to.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(imageViews.get(position));
        return imageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A view can have only one parent, so it must be removed here before the pager can add it
        // again.
        container.removeView((View) object);
    }
}
