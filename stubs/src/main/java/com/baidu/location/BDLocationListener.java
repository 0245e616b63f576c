// Stand-in for Baidu's location SDK, which no registry here serves: receives location results.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
