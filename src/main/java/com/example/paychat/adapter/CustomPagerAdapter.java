package com.example.paychat.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages come from a fixed list of views that are added and removed without being inflated again.
 */
public class CustomPagerAdapter extends PagerAdapter {

    private List<View> mList;

    public CustomPagerAdapter(List<View> mList) {
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page's key object is the view itself, as returned by instantiateItem.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page's own view, since after setData the list may no longer hold it at position.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every shown page is requested again after setData.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = mList.get(position);
        container.addView(v);
        return v;
    }

    /**
     * Replacing the list and then notifying makes the pager ask for its pages again.
     */
    public void setData(List<View> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }
}
