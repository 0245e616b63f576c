package com.pelvalor.android.weight.datepicker.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Items are addressed by index from 0 to getItemsCount() - 1; convertView may be reused, as in
 * list adapters.
 */
public interface WheelViewAdapter {
	/**
	 * 返回数据集当中item的数量
	 * @return the count of wheel items
	 */
	public int getItemsCount();

	/**
	 * 在指定的位置上创建一个item的view
	 * @param index the item index
	 * @param convertView the old view to reuse if possible
	 * @param parent the parent that this view will eventually be attached to
	 * @return 选择item的View
	 */
	public View getItem(int index, View convertView, ViewGroup parent);
	/**
	 * 获取一个空的item view
	 * @param convertView 尝试使用旧view
	 * @param parent 它们的父viewGroup
	 * @return the empty item's view
	 */
	public View getEmptyItem(View convertView, ViewGroup parent);
	
	/**
	 * 注册一个观察对象
	 * @param observer 注册的观察对象
	 */
	public void registerDataSetObserver(DataSetObserver observer);
	
	/**
	 * 解除注册一个观察对象
	 * @param observer 解除注册的观察对象
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);	
}
