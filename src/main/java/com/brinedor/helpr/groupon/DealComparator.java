package com.brinedor.helpr.groupon;

import java.util.Comparator;

/**
 * Orders deals by how many people bought them, most first.
 */
class DealComparator implements Comparator<DealInfo> {
	final GroupListActivity activity;

	DealComparator(GroupListActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(DealInfo lhs, DealInfo rhs) {
		return rhs.purchaseCount - lhs.purchaseCount;
	}
}
