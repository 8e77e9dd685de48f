package com.brivavan.nekostory;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

/**
 * Hands each fix of the Baidu location client to MainActivity, which sends it to Unity.
 */
public class MyLocationListener extends BDAbstractLocationListener {
	private final MainActivity activity;

	public MyLocationListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		activity.uploadMyLocation(location.getLatitude(), location.getLongitude(), location.getAddrStr(), location.getLocationDescribe());
	}
}
