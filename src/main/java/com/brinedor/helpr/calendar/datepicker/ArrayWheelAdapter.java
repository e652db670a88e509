package com.brinedor.helpr.calendar.datepicker;

/**
 * The simple Array wheel adapter
 *
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

	// items
	@SuppressWarnings("rawtypes")
	private T [] items;
	// index of current item
	private int currentIndex;
	
	/**
	 * Constructor
	 * @param items the items
	 */
	public ArrayWheelAdapter(@SuppressWarnings("rawtypes") T[] items, int currentIndex) {
		this.items = items;
		this.currentIndex = currentIndex;
	}

	/**
	 * Constructor
	 * @param items the items
	 */
	public ArrayWheelAdapter(@SuppressWarnings("rawtypes") T[] items) {
		// Starts with NO_SELECTION, which is -1 and so matches no valid item index.
		this(items, NO_SELECTION);
	}

	@Override
	public String getItem(int index) {
		// An index outside 0..length-1 returns null instead of throwing; a null element in range
		// would still throw on toString.
		if (index >= 0 && index < items.length) {
			return items[index].toString();
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}
	
	@Override
	public int getCurrentItem() {
		return currentIndex;
	}
	
	/** No selection value */
    public final static int NO_SELECTION = -1;
}
