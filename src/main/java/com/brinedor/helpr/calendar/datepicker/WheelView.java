/*
 * Touches go to a GestureDetector that drives doScroll. doScroll adds pixels to scrollingOffset
 * and changes currentItem each time a whole item height passes. On a release the detector does not
 * consume, justify starts a Scroller toward the nearest item and posts messages to
 * animationHandler. finishScrolling then zeroes the offset. onDraw reads currentItem and
 * scrollingOffset to place every row, so both must change together. setCurrentItem is the single
 * point where currentItem changes and listeners are told.
 */
package com.brinedor.helpr.calendar.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items: drag or fling to turn it, it settles on the nearest item. The
 * middle item is the current one.
 */
public class WheelView extends View {

	/**
	 * Default height is five item heights, unless the layout gives an exact height.
	 */
	private static final int VISIBLE_ITEMS = 5;
	private static final int SCROLLING_DURATION = 400;
	/**
	 * In justify, offsets of at most this many pixels end scrolling with no animation, and this
	 * extra pixel is added when settling onto a neighbouring item.
	 */
	private static final int MIN_DELTA_FOR_SCROLLING = 1;

	/** Text size in pixels; 0 means 18dp. An item is twice as high. */
	public int textSize;

	WheelAdapter adapter;
	int currentItem;
	boolean isCyclic;
	boolean isScrollingPerformed;
	/**
	 * Pixels the rows are drawn shifted from rest; positive moves them down, showing earlier
	 * items.
	 */
	int scrollingOffset;
	/**
	 * justify resets this to 0 because each settle animation starts its Scroller at y 0.
	 */
	int lastScrollY;
	Scroller scroller;
	/**
	 * Messages 0 and 1 on this handler are the scroll animation steps; clearMessages removes both.
	 */
	Handler animationHandler = new WheelScrollHandler(this);

	private final GestureDetector gestureDetector;
	private final List<WheelChangeListener> changingListeners = new ArrayList<WheelChangeListener>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int itemTextColor = 0xff888888;
	private int valueTextColor = 0xff222222;
	/**
	 * Gradient colours from the edge toward the middle, used for both the top and bottom fades.
	 */
	private int[] shadowsColors = new int[] { 0xffffffff, 0x00ffffff, 0x00ffffff };
	private boolean canTouch = true;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context, new DecelerateInterpolator());
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public WheelView(Context context) {
		this(context, null);
	}

	/**
	 * currentItem is left as it is, so a caller swapping in a shorter list sets the item
	 * afterwards, as resetDays does.
	 */
	public void setAdapter(WheelAdapter adapter, int[] shadows) {
		this.adapter = adapter;
		if (shadows != null) {
			shadowsColors = shadows;
		}
		requestLayout();
		invalidate();
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	public void setCyclic(boolean cyclic) {
		isCyclic = cyclic;
		invalidate();
	}

	public void setIsCanTouch(boolean canTouch) {
		this.canTouch = canTouch;
	}

	public void setItemTextColor(int color) {
		itemTextColor = color;
		invalidate();
	}

	public void setValueTextColor(int color) {
		valueTextColor = color;
		invalidate();
	}

	public void addChangingListener(WheelChangeListener listener) {
		changingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Moves to an item; out of range wraps on a cyclic wheel and is ignored otherwise. Listeners
	 * hear of every change.
	 */
	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		if (index < 0 || index >= count) {
			if (!isCyclic) {
				return;
			}
			// Wraps on a cyclic wheel, e.g. with count 12, index -1 gives (-1 + 12) % 12 = 11 and
			// index 13 gives 1.
			index = (index % count + count) % count;
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			// The new item is drawn centred; doScroll saves the offset before calling and sets it
			// again afterwards.
			scrollingOffset = 0;
			// Iterates over a copy, so a listener that adds listeners does not disturb the loop.
			for (WheelChangeListener listener : new ArrayList<WheelChangeListener>(changingListeners)) {
				listener.onWheelChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	int getItemHeight() {
		return getTextSize() * 2;
	}

	private int getTextSize() {
		// With density 2 the text is 36 px and an item 72 px high.
		return textSize > 0 ? textSize : (int) (18 * getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With no width constraint the wheel asks for four text sizes.
		int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
				? getTextSize() * 4 : MeasureSpec.getSize(widthMeasureSpec);
		int height = getItemHeight() * VISIBLE_ITEMS;
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int itemHeight = getItemHeight();
		int centerY = getHeight() / 2;
		paint.setTextSize(getTextSize());
		if (adapter != null && adapter.getItemsCount() > 0) {
			int count = adapter.getItemsCount();
			// Rows drawn on each side, e.g. height 360 and item 72 give 360/72/2+1 = 3, so offsets
			// -3 to 3; the extra row fills the edge while scrolling.
			int half = getHeight() / itemHeight / 2 + 1;
			for (int i = -half; i <= half; i++) {
				int index = currentItem + i;
				if (isCyclic) {
					index = (index % count + count) % count;
				} else if (index < 0 || index >= count) {
					continue;
				}
				String text = adapter.getItem(index);
				if (text == null) {
					continue;
				}
				// The centre row is highlighted only at rest.
				paint.setColor(i == 0 && !isScrollingPerformed ? valueTextColor : itemTextColor);
				// Subtracting half of ascent plus descent centres the glyphs on the row's middle.
				float y = centerY + i * itemHeight + scrollingOffset - (paint.descent() + paint.ascent()) / 2;
				canvas.drawText(text, getWidth() / 2f, y, paint);
			}
		}
		paint.setColor(itemTextColor);
		canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
		canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
		GradientDrawable top = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, shadowsColors);
		top.setBounds(0, 0, getWidth(), getHeight() / 3);
		top.draw(canvas);
		GradientDrawable bottom = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, shadowsColors);
		bottom.setBounds(0, getHeight() - getHeight() / 3, getWidth(), getHeight());
		bottom.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!canTouch || adapter == null) {
			return true;
		}
		// A release the detector does not consume settles the wheel; returning true keeps the rest
		// of the gesture coming here.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			justify();
		}
		return true;
	}

	/** Moves the items by delta pixels, changing the current item as whole items pass. */
	void doScroll(int delta) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int itemHeight = getItemHeight();
		int count = adapter.getItemsCount();
		scrollingOffset += delta;
		// Division truncates toward zero, e.g. item 72 and offset 150 give passed 2, so pos =
		// currentItem - 2.
		int passed = scrollingOffset / itemHeight;
		int pos = currentItem - passed;
		if (isCyclic) {
			pos = (pos % count + count) % count;
		} else if (isScrollingPerformed) {
			if (pos < 0) {
				passed = currentItem;
				pos = 0;
			} else if (pos >= count) {
				passed = currentItem - count + 1;
				pos = count - 1;
			}
		} else {
			// Otherwise only pos is clamped and passed stays whole.
			pos = Math.max(pos, 0);
			pos = Math.min(pos, count - 1);
		}
		// Saved because setCurrentItem zeroes scrollingOffset.
		int offset = scrollingOffset;
		if (pos != currentItem) {
			setCurrentItem(pos);
		} else {
			invalidate();
		}
		// Keeps the part of the offset below one item, e.g. 150 - 2*72 = 6.
		scrollingOffset = offset - passed * itemHeight;
		if (scrollingOffset > getHeight()) {
			scrollingOffset = scrollingOffset % getHeight() + getHeight();
		}
	}

	/** Settles the wheel on the nearest item. */
	void justify() {
		if (adapter == null) {
			return;
		}
		lastScrollY = 0;
		int offset = scrollingOffset;
		int itemHeight = getItemHeight();
		// Whether a neighbour exists on the side the offset points to: a positive offset needs an
		// earlier item, a negative one a later item.
		boolean needToIncrease = offset > 0 ? currentItem > 0 : currentItem < adapter.getItemsCount() - 1;
		// More than half an item away moves the target to the neighbour. With item 72, offset 50
		// becomes 50 - 73 = -23, while offset 20 stays 20.
		if ((isCyclic || needToIncrease) && Math.abs((float) offset) > (float) itemHeight / 2) {
			if (offset < 0) {
				offset += itemHeight + MIN_DELTA_FOR_SCROLLING;
			} else {
				offset -= itemHeight + MIN_DELTA_FOR_SCROLLING;
			}
		}
		if (Math.abs(offset) > MIN_DELTA_FOR_SCROLLING) {
			scroller.startScroll(0, 0, 0, offset, SCROLLING_DURATION);
			setNextMessage(1);
		} else {
			finishScrolling();
		}
	}

	void startScrolling() {
		if (!isScrollingPerformed) {
			isScrollingPerformed = true;
		}
	}

	void finishScrolling() {
		if (isScrollingPerformed) {
			isScrollingPerformed = false;
		}
		scrollingOffset = 0;
		invalidate();
	}

	void clearMessages() {
		animationHandler.removeMessages(0);
		animationHandler.removeMessages(1);
	}

	/**
	 * Clearing first leaves exactly one animation message pending.
	 */
	void setNextMessage(int message) {
		clearMessages();
		animationHandler.sendEmptyMessage(message);
	}
}
