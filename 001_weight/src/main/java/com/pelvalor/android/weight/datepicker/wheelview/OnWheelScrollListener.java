package com.pelvalor.android.weight.datepicker.wheelview;

/**
 * <p>转轮可滚动的监听器</p>
 *
 */
public interface OnWheelScrollListener {
    /**
     * 当转轮开始滚动时调用的回调函数
     * @param wheel 开始滚动的转轮
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 当转轮停止滚动时调用的回调函数
     * @param wheel 停止滚动的转轮
     */
    void onScrollingFinished(WheelView wheel);
}
