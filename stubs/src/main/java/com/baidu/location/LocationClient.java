// Stand-in for Baidu's location SDK, which no registry here serves: answers each request with the
// device's last known fix from Android's LocationManager, or a network exception when it has none.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option;
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	/**
	 * The option is stored but never read in this stub, whereas Baidu's client applies it, for
	 * example to the coordinate type and the request interval.
	 */
	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
		requestLocation();
	}

	public boolean isStarted() {
		return started;
	}

	public void requestLocation() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		BDLocation result = new BDLocation();
		Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		result.setLocType(BDLocation.TypeGpsLocation);
		if (fix == null) {
			fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			result.setLocType(BDLocation.TypeNetWorkLocation);
		}
		if (fix == null) {
			result.setLocType(BDLocation.TypeNetWorkException);
		} else {
			result.setLatitude(fix.getLatitude());
			result.setLongitude(fix.getLongitude());
		}
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(result);
		}
	}
}
