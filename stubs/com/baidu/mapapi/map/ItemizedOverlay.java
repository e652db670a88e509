package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's item overlay (not served): the items it holds, in order.
 */
public class ItemizedOverlay<Item extends OverlayItem> extends Overlay {

    private final ArrayList<Item> items = new ArrayList<Item>();
    final MapView mapView;

    public ItemizedOverlay(Drawable marker, MapView mapView) {
        this.mapView = mapView;
    }

    public void addItem(Item item) {
        items.add(item);
    }

    public boolean removeAll() {
        items.clear();
        return true;
    }

    public Item getItem(int index) {
        return items.get(index);
    }

    public List<Item> getAllItem() {
        return items;
    }

    /** Span of the items' latitudes, in millionths of a degree. */
    public int getLatSpanE6() {
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
        for (Item item : items) {
            min = Math.min(min, item.getPoint().getLatitudeE6());
            max = Math.max(max, item.getPoint().getLatitudeE6());
        }
        return items.isEmpty() ? 0 : max - min;
    }

    /** Span of the items' longitudes, in millionths of a degree. */
    public int getLonSpanE6() {
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
        for (Item item : items) {
            min = Math.min(min, item.getPoint().getLongitudeE6());
            max = Math.max(max, item.getPoint().getLongitudeE6());
        }
        return items.isEmpty() ? 0 : max - min;
    }
}
