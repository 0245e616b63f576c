package com.pelvalor.android.weight.datepicker.wheelview;

/**
 * 当转轮item被按下
 */
public interface OnWheelClickedListener {
    /**
     * 当前选中的item
     * @param wheel 转轮
     * @param itemIndex 当前选中item的索引
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
