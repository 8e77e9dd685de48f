/*
 * Keeps each setting in a public field; LocationClient.start reads none of them, so they change
 * nothing about the fix it hands on.
 */
package com.baidu.location;

/** Stand-in for the Baidu location SDK's options; it keeps what was set. */
public class LocationClientOption {
	public String coorType;
	public int scanSpan;
	public boolean isNeedAddress;
	public boolean openGps;
	public boolean locationNotify;
	public boolean isNeedLocationDescribe;
	public boolean isNeedLocationPoiList;
	public boolean ignoreKillProcess;
	public boolean ignoreCacheException;
	public boolean enableSimulateGps;

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
		this.isNeedAddress = isNeedAddress;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setLocationNotify(boolean locationNotify) {
		this.locationNotify = locationNotify;
	}

	public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
		this.isNeedLocationDescribe = isNeedLocationDescribe;
	}

	public void setIsNeedLocationPoiList(boolean isNeedLocationPoiList) {
		this.isNeedLocationPoiList = isNeedLocationPoiList;
	}

	public void setIgnoreKillProcess(boolean ignoreKillProcess) {
		this.ignoreKillProcess = ignoreKillProcess;
	}

	public void SetIgnoreCacheException(boolean ignoreCacheException) {
		this.ignoreCacheException = ignoreCacheException;
	}

	public void setEnableSimulateGps(boolean enableSimulateGps) {
		this.enableSimulateGps = enableSimulateGps;
	}
}
