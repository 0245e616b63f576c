/*
 * Drives WheelView with a six-string TextView adapter in a 100 by 200 layout. It checks the window
 * of shown texts, the clamping of the current item, drag stepping, taps and the rebuild after a
 * data change. Every listener callback is logged to events in order and compared once near the
 * end.
 */
package com.pelvalor.android.weight.datepicker.wheelview;

import static org.junit.Assert.assertEquals;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvalor.android.weight.datepicker.wheelview.adapter.WheelViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

	/**
	 * Five places of 40 px fill the 200 px layout, and WheelView takes one step per 40 px of drag.
	 */
	private static final int ITEM_HEIGHT = 40;

	/** An app's adapter: one TextView of fixed height per string, and empty ones around them. */
	static class TextAdapter implements WheelViewAdapter {
		final List<String> texts = new ArrayList<String>(Arrays.asList("a", "b", "c", "d", "e", "f"));
		final DataSetObservable observers = new DataSetObservable();

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			observers.registerObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			observers.unregisterObserver(observer);
		}

		@Override
		public int getItemsCount() {
			return texts.size();
		}

		@Override
		public View getItem(int index, View convertView, ViewGroup parent) {
			return text(texts.get(index), convertView, parent);
		}

		@Override
		public View getEmptyItem(View convertView, ViewGroup parent) {
			return text("", convertView, parent);
		}

		private static View text(String text, View convertView, ViewGroup parent) {
			// Reusing convertView lets WheelView keep its children in place instead of swapping
			// them.
			TextView view = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
			view.setHeight(ITEM_HEIGHT);
			view.setText(text);
			return view;
		}
	}

	private final List<String> events = new ArrayList<String>();

	/**
	 * Empty places show as _, so __abc means current item 0 with two empty places above it.
	 */
	private String shown(WheelView wheel) {
		StringBuilder texts = new StringBuilder();
		for (int i = 0; i < wheel.getChildCount(); i++) {
			CharSequence text = ((TextView) wheel.getChildAt(i)).getText();
			texts.append(text.length() == 0 ? "_" : text);
		}
		return texts.toString();
	}

	private void touch(WheelView wheel, int action, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, 10, y, 0);
		wheel.dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void wheelShowsScrollsAndReportsItems() {
		WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
		TextAdapter adapter = new TextAdapter();
		wheel.setViewAdapter(adapter);
		wheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView w, int oldValue, int newValue) {
				events.add("changed " + oldValue + ">" + newValue);
			}
		});
		wheel.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView w) {
				events.add("started");
			}

			@Override
			public void onScrollingFinished(WheelView w) {
				events.add("finished");
			}
		});
		wheel.addClickingListener(new OnWheelClickedListener() {
			@Override
			public void onItemClicked(WheelView w, int itemIndex) {
				events.add("clicked " + itemIndex);
			}
		});
		// Measure and layout give the children their 40 px height; without them WheelView reads
		// height 0 and ignores drags.
		wheel.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(5 * ITEM_HEIGHT, View.MeasureSpec.EXACTLY));
		wheel.layout(0, 0, 100, 5 * ITEM_HEIGHT);
		assertEquals("__abc", shown(wheel));

		wheel.setCurrentItem(1);
		assertEquals("_abcd", shown(wheel));

		// Up by two item heights, in steps: the next items come to the middle.
		touch(wheel, MotionEvent.ACTION_DOWN, 150);
		// Half an item is less than one step, so the current item stays at 1.
		touch(wheel, MotionEvent.ACTION_MOVE, 150 - ITEM_HEIGHT / 2);
		// 45 px from the start gives one step, to item 2, and moves the drag start to 110.
		touch(wheel, MotionEvent.ACTION_MOVE, 150 - ITEM_HEIGHT - 5);
		// From 110 to 65 is another 45 px: one more step, to item 3, and the start is now 70.
		touch(wheel, MotionEvent.ACTION_MOVE, 150 - 2 * ITEM_HEIGHT - 5);
		// Lifting after a drag reports finished, not a click.
		touch(wheel, MotionEvent.ACTION_UP, 150 - 2 * ITEM_HEIGHT - 5);
		assertEquals(3, wheel.getCurrentItem());
		// The first shown index is 3 - 2 = 1, so b to f fill the five places.
		assertEquals("bcdef", shown(wheel));

		// A tap on the fourth place reports index 4; at the end, a tap on an empty place reports nothing.
		touch(wheel, MotionEvent.ACTION_DOWN, 3 * ITEM_HEIGHT + 10);
		// y 130 lies in the fourth place (120 to 160), so the index is 1 + 3 = 4.
		touch(wheel, MotionEvent.ACTION_UP, 3 * ITEM_HEIGHT + 10);
		// 99 is clamped to the last index, 5, which is logged as changed 3>5.
		wheel.setCurrentItem(99);
		// y 170 is the fifth place, index 3 + 4 = 7, past the six items, so no click is logged.
		touch(wheel, MotionEvent.ACTION_DOWN, 4 * ITEM_HEIGHT + 10);
		touch(wheel, MotionEvent.ACTION_UP, 4 * ITEM_HEIGHT + 10);
		assertEquals(5, wheel.getCurrentItem());
		assertEquals("def__", shown(wheel));
		assertEquals(Arrays.asList("changed 0>1", "started", "changed 1>2", "changed 2>3", "finished", "clicked 4",
				"changed 3>5"), events);

		// notifyChanged reaches WheelView's observer, which rebuilds the views; index 4 is in the
		// second place because the first shown index is 3.
		adapter.texts.set(4, "E");
		adapter.observers.notifyChanged();
		assertEquals("dEf__", shown(wheel));
	}
}
