/*
 * A ViewPager that splits a gift list into pages of eight, each page a four-column RecyclerView
 * over a copy of its slice. Each page stores its first global index as its tag, so tag plus
 * adapter position is a gift's index in the whole list. A tap stores that index as selected,
 * updates the items of every page the pager currently holds, then calls the listener. Item views
 * that attach later mark themselves from the same stored index.
 */
package com.example.paychat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.paychat.R;
import com.example.paychat.adapter.Gift_ALL_Adapter;
import com.example.paychat.bean.Gift;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift catalogue in pages of 2 x 4 gifts. A tap selects (frames) the gift and reports its
 * index in the whole list.
 */
public class GiftViewPager extends ViewPager {

    private static final int COLUMNS = 4;
    private static final int PAGE_SIZE = COLUMNS * 2;

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    /**
     * setData replaces this reference rather than copying it; each page copies its own slice when
     * it is created.
     */
    private List<Gift> gifts = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * The global index of the selected gift; -1 means none and matches no item.
     */
    private int selected = -1;

    public GiftViewPager(Context context) {
        super(context);
    }

    public GiftViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<Gift> gifts) {
        this.gifts = gifts;
        // A new adapter makes the pager rebuild every page from the given list.
        setAdapter(new PageAdapter());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Only pages held as children are updated here; ViewPager keeps just the current page and its
     * neighbours, and other pages mark their items on attach.
     */
    private void select(View itemView, int position) {
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is cast to RecyclerView, since instantiateItem adds only RecyclerViews.
            RecyclerView page = (RecyclerView) getChildAt(i);
            for (int j = 0; j < page.getChildCount(); j++) {
                markSelected(page, page.getChildAt(j));
            }
        }
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(itemView, position);
        }
    }

    private void markSelected(RecyclerView page, View item) {
        // On page 1 (tag 8), the item at adapter position 3 is global index 11, so it is selected
        // when selected equals 11.
        item.setSelected((Integer) page.getTag() + page.getChildAdapterPosition(item) == selected);
    }

    private class PageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Ceiling division: 17 gifts give (17+7)/8 = 3 pages, and 0 gifts give 0 pages.
            return (gifts.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int page) {
            final int offset = page * PAGE_SIZE;
            final RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setTag(offset);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), COLUMNS));
            Gift_ALL_Adapter adapter = new Gift_ALL_Adapter(R.layout.item_gift_view_pager,
                    new ArrayList<>(gifts.subList(offset, Math.min(offset + PAGE_SIZE, gifts.size()))));
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter a, View view, int position) {
                    // The position is local to the page; adding the offset turns it into the
                    // global index.
                    select(view, offset + position);
                }
            });
            recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    // Newly bound or recycled item views get their selected state when they
                    // attach, which covers pages built after a selection.
                    markSelected(recyclerView, view);
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                }
            });
            recyclerView.setAdapter(adapter);
            container.addView(recyclerView);
            return recyclerView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is its own key: instantiateItem returns the view it added, so matching is
            // by identity.
            return view == object;
        }
    }
}
