package com.pelvalor.android.weight.datepicker.wheelview;

/**
 * 转轮改变监听
 */
public interface OnWheelChangedListener {
    /**
     * 当前转轮改变
     * @param wheel 当前转轮
     * @param oldValue 初始值
     * @param newValue 当前值
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
