package com.baidu.location;

import android.location.Location;

/**
 * Stand-in for the Baidu location SDK's fix. There is no address service behind it, so the
 * address and the location description are null.
 */
public class BDLocation {
	private final double latitude;
	private final double longitude;

	public BDLocation(Location location) {
		latitude = location.getLatitude();
		longitude = location.getLongitude();
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getAddrStr() {
		return null;
	}

	public String getLocationDescribe() {
		return null;
	}
}
