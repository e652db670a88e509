package com.brinedor.helpr.calendar.datepicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel adapter over a list, or over the whole numbers from min to max (index = value - min).
 */
public class ArrayWheelAdapter2<T> implements WheelAdapter {

	private final List<T> items;

	@SuppressWarnings("unchecked")
	public ArrayWheelAdapter2(int minValue, int maxValue) {
		items = new ArrayList<T>();
		for (int i = minValue; i <= maxValue; i++) {
			items.add((T) Integer.valueOf(i));
		}
	}

	public ArrayWheelAdapter2(List<T> items) {
		this.items = items;
	}

	@Override
	public String getItem(int index) {
		if (index >= 0 && index < items.size()) {
			return String.valueOf(items.get(index));
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}

	@Override
	public int getCurrentItem() {
		return ArrayWheelAdapter.NO_SELECTION;
	}
}
