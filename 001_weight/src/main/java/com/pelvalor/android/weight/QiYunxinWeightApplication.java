/*
 * Application subclass that also holds shared emoji data: initData stores the texts, their
 * resource ids (matched by index) and a context. Emoji reads these through getInstance and
 * getAppContext, so initData has to run before any Emoji lookup.
 */
package com.pelvalor.android.weight;

import android.app.Application;
import android.content.Context;

public class QiYunxinWeightApplication extends Application {
	public  String[] _texts = null;
	public  int[] _resourceId = null;
	/**
	 * Prefix of the raw resource names; Emoji appends a two-digit index to it, such as mood03.
	 */
	public  String _resourceName = "mood";
	protected static Context appContext;
	private static QiYunxinWeightApplication mApplication = null;
	/**
	 * Lazily creates an instance with new when the framework has not set one in onCreate.
	 */
	public static QiYunxinWeightApplication getInstance() {
		if (mApplication == null) {
			mApplication = new QiYunxinWeightApplication();
		}
		return mApplication;
	}
	public static Context getAppContext() {
		return appContext;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mApplication = this;
	}

	public void initData(Context _appContext , String[] texts, int[] resourceId) {
		_texts = texts;
		_resourceId = resourceId;
		appContext = _appContext;
	}


}
