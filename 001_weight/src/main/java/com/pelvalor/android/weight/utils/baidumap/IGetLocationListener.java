/*
 * Callback pair through which a location request reports either a fix or a failure.
 */
package com.pelvalor.android.weight.utils.baidumap;

import com.baidu.location.BDLocation;

/**
 * 获取当前定位监听
 */
public interface IGetLocationListener {
	void onSuccess(BDLocation location);// 获取当前成功

	void onFail();// 获取当前失败
}
