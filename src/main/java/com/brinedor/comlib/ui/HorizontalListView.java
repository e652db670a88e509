/*
 * Shows every item an adapter supplies in one horizontal LinearLayout and scrolls it by moving
 * this view's scroll x. setAdapter and data changes rebuild the row through fill.
 * onInterceptTouchEvent hands sideways drags to a GestureDetector: a drag moves the scroll x at
 * once, while a fling, like scrollTo(int), starts the Scroller that computeScroll follows frame by
 * frame. clamp bounds every one of these paths.
 */
package com.brinedor.comlib.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list laid out in one row that scrolls sideways (drag or fling). A tap on an item is an item
 * click of the list and also counts as a click on the list itself.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private final LinearLayout row;
    private final Scroller scroller;
    private final GestureDetector gestures;
    private final int touchSlop;
    private float downX;
    private float downY;
    private ListAdapter adapter;
    private OnClickListener clickListener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        row = new LinearLayout(context);
        // AdapterView refuses addView, so the row is attached with addViewInLayout.
        addViewInLayout(row, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT), true);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops a running fling, and returning true lets the detector report the
                // scroll or fling that follows.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive as the finger moves left, which raises scroll x; View's
                // two-argument scrollTo moves at once, unlike this class's animated scrollTo(int).
                HorizontalListView.super.scrollTo(clamp(getScrollX() + (int) distanceX), 0);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Negated so that a leftward fling raises scroll x; clamp(Integer.MAX_VALUE) gives
                // the largest allowed scroll x.
                scroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, clamp(Integer.MAX_VALUE), 0, 0);
                invalidate();
                return true;
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter loses the observer, so its changes stop rebuilding this row.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fill();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // AdapterView throws on setOnClickListener, so the listener is only stored here, for the
        // item click handlers made in fill.
        clickListener = listener;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        // position must index a child of row; before the first layout all widths are 0, so the
        // target clamps to 0.
        scrollTo(row.getChildAt(position).getLeft());
    }

    /** The first item at least partly in view. */
    @Override
    public int getFirstVisiblePosition() {
        int left = getScrollX();
        for (int i = 0; i < row.getChildCount(); i++) {
            // Example: items 100 px wide at scroll x 150: item 0 ends at 100 and item 1 at 200, so
            // 1 is returned; an empty row gives 0.
            if (row.getChildAt(i).getRight() > left) {
                return i;
            }
        }
        return 0;
    }

    /** The last item at least partly in view. */
    @Override
    public int getLastVisiblePosition() {
        int right = getScrollX() + getWidth();
        for (int i = row.getChildCount() - 1; i >= 0; i--) {
            // Example: width 300 at scroll x 150 gives a right edge of 450, so an item starting at
            // 400 counts; an empty row falls through to -1.
            if (row.getChildAt(i).getLeft() < right) {
                return i;
            }
        }
        return row.getChildCount() - 1;
    }

    /** Scrolls the row so that x is at the left edge. */
    public void scrollTo(int x) {
        scroller.startScroll(getScrollX(), 0, clamp(x) - getScrollX(), 0);
        invalidate();
    }

    private int clamp(int x) {
        // Example: a 1000 px row in a 300 px view allows 0 to 700; a row narrower than the view
        // allows only 0.
        return Math.max(0, Math.min(x, row.getWidth() - getWidth()));
    }

    @Override
    public void computeScroll() {
        // While the Scroller still moves, its position is applied and another frame is requested.
        if (scroller.computeScrollOffset()) {
            super.scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    /** A sideways drag scrolls the row instead of reaching the items. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The detector sees events here too, so it gets the ACTION_DOWN even when an item then
        // takes the touch.
        gestures.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }
        float dx = Math.abs(event.getX() - downX);
        // Example with slop 16: dx 20, dy 5 is intercepted; dx 20, dy 30 stays with the item. Once
        // intercepted, later events go to onTouchEvent.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && dx > touchSlop
                && dx > Math.abs(event.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified width lets the row measure to the width of all its items.
        row.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
        setMeasuredDimension(resolveSize(row.getMeasuredWidth(), widthMeasureSpec),
                resolveSize(row.getMeasuredHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Exact height so the items fill the view; the row keeps its full width and scroll x picks
        // the part shown.
        row.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
        row.layout(0, 0, row.getMeasuredWidth(), bottom - top);
    }

    private void fill() {
        row.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View item = adapter.getView(i, null, row);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The AdapterView item listener hears first, then the stored listener with
                    // this list as the clicked view.
                    performItemClick(v, position, adapter.getItemId(position));
                    if (clickListener != null) {
                        clickListener.onClick(HorizontalListView.this);
                    }
                }
            });
            row.addView(item);
        }
    }
}
