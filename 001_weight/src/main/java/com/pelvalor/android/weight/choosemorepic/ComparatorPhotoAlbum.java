/*
 * Orders PhotoAibum elements by getCount, largest first: for counts 5 and 9, compare returns 9 - 5
 * = 4, so the album of 9 sorts ahead.
 */
package com.pelvalor.android.weight.choosemorepic;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * 按照专辑图片的数量进行排序
 *
 */
public class ComparatorPhotoAlbum implements Comparator<Object> {
	@SuppressWarnings("unused")
	Collator collator = Collator.getInstance(Locale.US);

	@Override
	public int compare(Object element1, Object element2) {
		// Both arguments must be PhotoAibum instances, or the cast throws ClassCastException.
		int count1 = ((PhotoAibum) element1).getCount();
		int count2 = ((PhotoAibum) element2).getCount();

		return count2 - count1;
	}
}
