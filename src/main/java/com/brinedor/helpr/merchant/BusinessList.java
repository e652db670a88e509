/*
 * Holds the businesses parsed from one response in insertion order and can reorder them by
 * ascending distance.
 */
package com.brinedor.helpr.merchant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class BusinessList {

	ArrayList<BusinessInfo> items;

	public BusinessList() {
		items = new ArrayList<BusinessInfo>();
	}

	public void add(BusinessInfo item) {
		items.add(item);
	}

	public void clear() {
		items.clear();
	}

	public int size() {
		return items.size();
	}

	public BusinessInfo getItem(int position) {
		// Returns null for a position at or past the end; a negative position still reaches
		// ArrayList.get and throws.
		return position < items.size() ? items.get(position) : null;
	}

	/**
	 * Collections.sort is stable, so businesses with equal distance keep their relative order. For
	 * example, distances 300, 120, 300 become 120, 300, 300, and the two 300s stay in their
	 * original order.
	 */
	public void sort() {
		class BusinessDistanceComparator implements Comparator {

			public int compareDistance(BusinessInfo lhs, BusinessInfo rhs) {
				return lhs.distance < rhs.distance ? -1 : (lhs.distance > rhs.distance ? 1 : 0);
			}

			@Override
			public int compare(Object lhs, Object rhs) {
				return this.compareDistance((BusinessInfo) lhs, (BusinessInfo) rhs);
			}

		}
		BusinessDistanceComparator comparator = new BusinessDistanceComparator();
		Collections.sort(this.items, comparator);
	}
}
