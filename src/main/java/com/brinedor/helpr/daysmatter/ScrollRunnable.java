package com.brinedor.helpr.daysmatter;

/**
 * Brings the tapped background's neighbour into view, marks the background selected and keeps
 * its name for saving.
 */
class ScrollRunnable implements Runnable {

    final AddMatterMainActivity activity;
    private final int position;
    private final float viewWidth;
    private final float itemWidth;

    ScrollRunnable(AddMatterMainActivity activity, int position, float viewWidth, float itemWidth) {
        this.activity = activity;
        this.position = position;
        this.viewWidth = viewWidth;
        this.itemWidth = itemWidth;
    }

    @Override
    public void run() {
        activity.scrollToItem(position, viewWidth, itemWidth);
        activity.selectBg(position);
        activity.bgName = (String) activity.bgAdapter.getItem(position);
    }
}
