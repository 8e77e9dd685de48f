package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's client, whose service is not reachable here. start() hands
 * each registered listener the device's last known fix from Android's LocationManager, GPS first,
 * then network; without a fix, or without the permission, nothing is handed on.
 */
public class LocationClient {
	private final Context context;
	public LocationClientOption option;
	public final List<BDAbstractLocationListener> listeners = new ArrayList<BDAbstractLocationListener>();

	public LocationClient(Context context) {
		this.context = context;
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDAbstractLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location location;
		try {
			location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (location == null) {
				location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
		} catch (SecurityException e) {
			return;
		}
		if (location == null) {
			return;
		}
		BDLocation fix = new BDLocation(location);
		for (BDAbstractLocationListener listener : listeners) {
			listener.onReceiveLocation(fix);
		}
	}

	/** start() hands on one fix and leaves nothing running, so there is nothing to stop here. */
	public void stop() {
	}
}
