/*
 * Wraps one Baidu LocationClient to answer location requests through an IGetLocationListener. A
 * request stores the listener, resets the retry count, and either starts the client or asks it for
 * a new fix. Results arrive in MyLocationListenner, which classifies each one and posts a message
 * to the handler. The handler then calls onSuccess or onFail, or repeats the request after a
 * network error while tries remain. Only one listener is held, so a new request replaces the
 * callback of any earlier one still pending.
 */
package com.pelvalor.android.weight.utils.baidumap;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;

/**
 * 百度地图定位-工具类
 */
public class BaiduLoacationUtil {

	private static volatile BaiduLoacationUtil instance;

	private IGetLocationListener getLocationListener;// 获取当前定位监听

	// 获取百度地图定位基本信息
	LocationClient mLocClient;
	private MyLocationListenner myListener = new MyLocationListenner();// 定位监听

	/**
	 * Reset by each request, so every request gets three tries on network failures.
	 */
	private int try_count = 3;// 网络异常时定位最多进行三次

	/**
	 * The constructor is private, so getInstance is the only way in; the listener is registered
	 * and the options are set once, here.
	 */
	private BaiduLoacationUtil(Context context) {
		mLocClient = new LocationClient(context);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll"); // 设置返回值的坐标类型。
		option.setScanSpan(5 * 60 * 1000); // 设置发起定位请求的间隔时间为5分钟
		option.setAddrType("all");// 返回的定位结果包含地址信息
		option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
		option.setLocationMode(LocationMode.Hight_Accuracy);// 设置定位模式 高精度模式
		mLocClient.registerLocationListener(myListener); // 注册监听函数
		mLocClient.setLocOption(option);
	}

	/**
	 * 提供单例模式 创建工具类，获取地理位置
	 * 
	 * @param context
	 *            上下文
	 * @return BaiduLoacationUtil
	 */
	public static BaiduLoacationUtil getInstance(Context context) {
		// Double-checked locking on the volatile field creates the client once; the Context from
		// the first call is the one kept, and later ones are ignored.
		if (instance == null) {
			synchronized (BaiduLoacationUtil.class) {
				if (instance == null) {
					instance = new BaiduLoacationUtil(context);
				}
			}
		}
		return instance;
	}

	// 根据百度定位
	public void getLoaction(IGetLocationListener getLocationListener) {
		try_count = 3;
		isGoogleLoc = false;
		this.getLocationListener = getLocationListener;
		getLoaction();
	}

	// 获取谷歌定位
	public void getGoogleLoaction(IGetLocationListener getLocationListener) {
		try_count = 3;
		isGoogleLoc = true;
		this.getLocationListener = getLocationListener;
		getLoaction();
	}

	// 获取当前定位结果 是百度还是谷歌
	private boolean isGoogleLoc = false;

	private void getLoaction() {
		if (!mLocClient.isStarted()) {
			mLocClient.start();
		} else {
			mLocClient.requestLocation();
		}
	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null) {
				handler.sendEmptyMessage(2);// 定位失败
				return;
			} else {
				if (location.getLocType() == BDLocation.TypeNetWorkException) {// 如果没有连接网络
					// Starting from 3, the first two network errors retry (3 to 2, 2 to 1) and the
					// third (1 to 0) fails, giving three attempts per request.
					try_count--;
					if (try_count > 0) {// 如果定位失败，没有超出定位次数三次，继续定位
						handler.sendEmptyMessage(3);// 进行定位
					} else {
						handler.sendEmptyMessage(2);// 定位失败
					}
					return;
				}
				double lLatitude = location.getLatitude();
				double lLongitude = location.getLongitude();
				// A zero latitude or longitude is taken as no real fix and reported as a failure.
				if (lLatitude == 0 || lLongitude == 0) {
					handler.sendEmptyMessage(2);// 定位失败
					return;
				}
				if (isGoogleLoc) {// 是否是 谷歌定位 进行位置的转换
					double[] lat_lng = BaiDuMapUtil.baiduToGaode(lLatitude, lLongitude);
					lLatitude = lat_lng[0];
					lLongitude = lat_lng[1];
					location.setLatitude(lLatitude);
					location.setLongitude(lLongitude);
				}
				// 发送当前定位成功消息
				Message msg = new Message();
				msg.what = 0;
				msg.obj = location;
				handler.sendMessage(msg);
			}
		}
	}

	/**
	 * Results go through this Handler, so listener callbacks and retries run on the thread whose
	 * Looper was current when the instance was built.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0) {// 定位成功
				if (getLocationListener != null) {
					getLocationListener.onSuccess((BDLocation) msg.obj);
				}
			} else if (msg.what == 2) {// 定位失败
				if (getLocationListener != null) {
					getLocationListener.onFail();
				}
			} else if (msg.what == 3) {// 继续定位
				getLoaction();
			}
		}
	};
}
