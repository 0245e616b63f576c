// Stand-in for Baidu's location SDK, which no registry here serves: keeps the options it is given.
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode {
		/**
		 * Only this mode exists here; Baidu's SDK also has battery-saving and device-sensor modes.
		 */
		Hight_Accuracy
	}

	boolean openGps;
	String coorType;
	int scanSpan;
	String addrType;
	boolean isNeedAddress;
	LocationMode locationMode;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
		this.isNeedAddress = isNeedAddress;
	}

	public void setLocationMode(LocationMode locationMode) {
		this.locationMode = locationMode;
	}
}
