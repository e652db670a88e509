package com.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Stand-in for ViewPagerIndicator's IconPageIndicator (the library ships as an apklib only, and
 * lacks the edge callback OnEdgeListener): one icon per page of a ViewPager whose adapter is an
 * IconPagerAdapter, the current one selected. It reports a drag past the first page as
 * onEdge(0.0f) and past the last page as onEdge(1.0f).
 */
public class IconPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    /** Told when the pager is dragged past one of its ends. */
    public interface OnEdgeListener {
        void onEdge(float position);
    }

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageListener;
    private OnEdgeListener edgeListener;
    private int selectedIndex;
    private boolean dragging;
    private boolean moved;

    public IconPageIndicator(Context context) {
        this(context, null);
    }

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager view) {
        viewPager = view;
        view.setOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageListener = listener;
    }

    public void setEdgeListener(OnEdgeListener listener) {
        edgeListener = listener;
    }

    public void notifyDataSetChanged() {
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(((IconPagerAdapter) adapter).getIconResId(i));
            icon.setPadding(4, 0, 4, 0);
            addView(icon);
        }
        selectedIndex = Math.min(viewPager.getCurrentItem(), Math.max(count - 1, 0));
        setCurrentItem(selectedIndex);
    }

    public void setCurrentItem(int item) {
        selectedIndex = item;
        if (viewPager != null && viewPager.getCurrentItem() != item) {
            viewPager.setCurrentItem(item);
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == item);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionOffsetPixels != 0) {
            moved = true;
        }
        if (pageListener != null) {
            pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        moved = true;
        setCurrentItem(position);
        if (pageListener != null) {
            pageListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            dragging = true;
            moved = false;
        } else if (state == ViewPager.SCROLL_STATE_IDLE && dragging) {
            dragging = false;
            // A drag that moved nothing pushed against an end of the pager.
            if (!moved && edgeListener != null && viewPager.getAdapter() != null) {
                int last = viewPager.getAdapter().getCount() - 1;
                if (selectedIndex == last) {
                    edgeListener.onEdge(1.0f);
                } else if (selectedIndex == 0) {
                    edgeListener.onEdge(0.0f);
                }
            }
        }
        if (pageListener != null) {
            pageListener.onPageScrollStateChanged(state);
        }
    }
}
