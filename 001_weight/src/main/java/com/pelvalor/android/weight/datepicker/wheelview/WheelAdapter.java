package com.pelvalor.android.weight.datepicker.wheelview;

/**
 * 转轮适配器接口
 */
public interface WheelAdapter {
	/**
	 * 转轮item的数量
	 * @return 转轮items的数量
	 */
	public int getItemsCount();

	/**
	 * 根据索引得到item的文本
	 * @param index the item index
	 * @return item的文本值，或者null
	 */
	public String getItem(int index);
	
	/**
	 * 得到最大长度项的长度。转轮宽度将根据文字长度有所不同。
	 * @return 最大长度项的长度，或者-1
	 */
	public int getMaximumLength();
}
