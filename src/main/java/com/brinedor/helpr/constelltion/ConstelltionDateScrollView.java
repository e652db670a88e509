/*
 * Horizontal strip of text items without a scrollbar, built from string ids, with at most one item
 * selected. A tap on an unselected item selects it and reports its index, while setItemSelceted
 * selects from code without reporting. The selection is tracked through selectedView, which
 * select() swaps.
 */
package com.brinedor.helpr.constelltion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Horizontal strip of period items; each child's tag is its list index. A tap selects the item and
 * reports its index.
 */
public class ConstelltionDateScrollView extends HorizontalScrollView {

    public interface ConstelltionSelectListener {
        void onItemSelected(int index);
    }

    private final LinearLayout container;
    private View selectedView;
    private ConstelltionSelectListener listener;

    public ConstelltionDateScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A HorizontalScrollView takes a single child, so the items live in this inner horizontal
        // layout.
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        setHorizontalScrollBarEnabled(false);
        addView(container);
    }

    public void setLinstener(ConstelltionSelectListener listener) {
        this.listener = listener;
    }

    /** One ConstelltionDateItemView per string id; selectedIndex starts selected. */
    public void setItems(ArrayList<Integer> items, int selectedIndex) {
        // Appends to the container without clearing it first, and the tags count from 0 on each
        // call.
        for (int i = 0; i < items.size(); i++) {
            ConstelltionDateItemView child = new ConstelltionDateItemView(getContext(), null);
            child.setItemText(items.get(i));
            child.setTag(i);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the item already selected is ignored, so the listener is not told
                    // twice.
                    if (!view.isSelected()) {
                        select(view);
                        if (listener != null) {
                            listener.onItemSelected((Integer) view.getTag());
                        }
                    }
                }
            });
            container.addView(child);
            // A selectedIndex outside 0..size-1 leaves nothing selected.
            if (i == selectedIndex) {
                select(child);
            }
        }
    }

    /** Selects the item tagged index without telling the listener. */
    public void setItemSelceted(int index) {
        for (int i = 0; i < container.getChildCount(); i++) {
            // An index that matches no tag changes nothing.
            if (index == (Integer) container.getChildAt(i).getTag()) {
                select(container.getChildAt(i));
                break;
            }
        }
    }

    private void select(View view) {
        // Unselecting the previous view first keeps at most one item selected.
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        selectedView = view;
        view.setSelected(true);
    }
}
