/*
 * Shows a vertical window of visibleItems adapter views centred on currentItem. buildItems
 * rebuilds that window whenever the adapter, the window size, the current item or the adapter's
 * data changes. Each full item height of vertical drag becomes one setCurrentItem step, between
 * scroll start and finish callbacks, and a tap without a drag becomes a click on the item under
 * it. Places before index 0 or past the last item get the adapter's empty view.
 */
package com.pelvalor.android.weight.datepicker.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.pelvalor.android.weight.datepicker.wheelview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 转轮控件：显示以当前item为中心的若干个item，上下拖动切换当前item
 */
public class WheelView extends LinearLayout {

	private WheelViewAdapter viewAdapter;
	private int currentItem = 0;
	/**
	 * With an odd count the current item sits in the middle; with 4 it has two places above it and
	 * one below.
	 */
	private int visibleItems = 5;

	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();
	private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	private final int touchSlop;
	// 拖动起点（每移动一个item高度后前移），以及是否正在滚动
	private float dragStartY;
	private boolean isScrolling;

	/**
	 * Both change and invalidation rebuild the views without touching currentItem, so data edits
	 * show up at once.
	 */
	private DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			buildItems();
		}

		@Override
		public void onInvalidated() {
			buildItems();
		}
	};

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public WheelViewAdapter getViewAdapter() {
		return viewAdapter;
	}

	/**
	 * The observer moves from the old adapter to the new one, so only the current adapter's
	 * changes trigger rebuilds; a null adapter clears every child.
	 */
	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		if (this.viewAdapter != null) {
			this.viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		this.viewAdapter = viewAdapter;
		if (viewAdapter != null) {
			viewAdapter.registerDataSetObserver(dataObserver);
		}
		buildItems();
	}

	/**
	 * 设置可见item的数量，当前item显示在中间
	 */
	public void setVisibleItems(int count) {
		visibleItems = count;
		buildItems();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * 设置当前item，索引限制在0到getItemsCount()-1之间
	 */
	public void setCurrentItem(int index) {
		// With no adapter or an empty one, count - 1 is -1 and the clamp gives 0; with 6 items, 99
		// becomes 5.
		int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
		index = Math.max(0, Math.min(index, count - 1));
		if (index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		// Views are rebuilt before the listeners run, so they already see the new window.
		buildItems();
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, old, currentItem);
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addClickingListener(OnWheelClickedListener listener) {
		clickingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	// 第一个可见位置对应的item索引，可能小于0
	private int firstShownIndex() {
		// Example: currentItem 0 with 5 visible gives -2, so the first two places hold empty
		// items.
		return currentItem - visibleItems / 2;
	}

	/**
	 * 重建可见item，复用已有的子view
	 */
	private void buildItems() {
		if (viewAdapter == null) {
			removeAllViews();
			return;
		}
		int count = viewAdapter.getItemsCount();
		for (int position = 0; position < visibleItems; position++) {
			int index = firstShownIndex() + position;
			// The child already at this place is offered to the adapter for reuse; if the adapter
			// hands back the same view, the layout stays as it is.
			View old = getChildAt(position);
			View item = index >= 0 && index < count ? viewAdapter.getItem(index, old, this)
					: viewAdapter.getEmptyItem(old, this);
			if (item != old) {
				if (old != null) {
					removeViewAt(position);
				}
				addView(item, position);
			}
		}
		// Drops the children left over after visibleItems shrinks.
		if (getChildCount() > visibleItems) {
			removeViews(visibleItems, getChildCount() - visibleItems);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float y = event.getY();
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				dragStartY = y;
				isScrolling = false;
				// Claiming the down event is what makes the later move and up events arrive here.
				return true;

			case MotionEvent.ACTION_MOVE:
				if (!isScrolling && Math.abs(y - dragStartY) > touchSlop) {
					isScrolling = true;
					for (OnWheelScrollListener listener : scrollingListeners) {
						listener.onScrollingStarted(this);
					}
				}
				// The first child's height stands for every item's height; before layout it is 0
				// and drags change nothing.
				int itemHeight = getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
				if (isScrolling && itemHeight > 0) {
					// 向上拖动移到下一个item
					int steps = (int) ((dragStartY - y) / itemHeight);
					if (steps != 0) {
						dragStartY -= steps * itemHeight;
						setCurrentItem(currentItem + steps);
					}
				}
				return true;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (isScrolling) {
					isScrolling = false;
					for (OnWheelScrollListener listener : scrollingListeners) {
						listener.onScrollingFinished(this);
					}
				} else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
					notifyClicked(y);
				}
				return true;
		}
		return super.onTouchEvent(event);
	}

	// 点击位置上的item是数据项时通知点击监听
	private void notifyClicked(float y) {
		// Hit-tests each child's bounds. Taps on empty places, whose index lies outside the data,
		// notify nobody, and a click leaves currentItem unchanged.
		for (int position = 0; position < getChildCount(); position++) {
			View child = getChildAt(position);
			int index = firstShownIndex() + position;
			if (y >= child.getTop() && y < child.getBottom() && index >= 0 && index < viewAdapter.getItemsCount()) {
				for (OnWheelClickedListener listener : clickingListeners) {
					listener.onItemClicked(this, index);
				}
			}
		}
	}
}
