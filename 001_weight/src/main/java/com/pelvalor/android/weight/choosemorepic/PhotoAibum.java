/*
 * Holds one album's picture count, set in the constructor and read by getCount.
 */
package com.pelvalor.android.weight.choosemorepic;

/**
 * 相册，按图片数量排序
 */
public class PhotoAibum {
	private int count;

	public PhotoAibum(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}
}
