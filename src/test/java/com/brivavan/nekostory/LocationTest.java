/*
 * Drives the game activity's location code under Robolectric, with the shadow LocationManager
 * supplying the device fixes. Each upload is checked by decoding the Base64 payload last sent to
 * the game under revice_UserExtraInfo. The tests check the Baidu client's options and that a
 * second init reuses the same client. They check that the kept coordinates and description stay
 * unchanged when an upload has no description. They also check that a GPS fix wins over a network
 * fix.
 */
package com.brivavan.nekostory;

import static android.location.LocationManager.GPS_PROVIDER;
import static android.location.LocationManager.NETWORK_PROVIDER;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.location.LocationClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class LocationTest extends GameTest {
	/**
	 * Shadow of the activity's own LocationManager, so providers enabled and fixes simulated here
	 * are what the game code sees.
	 */
	private ShadowLocationManager locations() {
		return shadowOf((LocationManager) game.getSystemService(Context.LOCATION_SERVICE));
	}

	private static Location fix(String provider, double latitude, double longitude) {
		Location location = new Location(provider);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		return location;
	}

	/** Checks the last revice_UserExtraInfo: two doubles, then address and description. */
	private static void assertSentLocation(double latitude, double longitude, String description) throws IOException {
		// Flag 0 is Base64.DEFAULT. The payload is read the way DataInputStream expects it: two
		// big-endian doubles, then two modified-UTF strings.
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(android.util.Base64.decode(sent("revice_UserExtraInfo"), 0)));
		assertEquals(latitude, in.readDouble(), 0);
		assertEquals(longitude, in.readDouble(), 0);
		// Every upload in these tests has a null address, and it is expected to arrive as the
		// four-letter text null.
		assertEquals("null", in.readUTF());
		assertEquals(description, in.readUTF());
		// -1 means end of stream, so nothing may follow the description.
		assertEquals(-1, in.read());
	}

	@Test
	public void baiduClientSendsTheDevicesFix() throws IOException {
		locations().setProviderEnabled(GPS_PROVIDER, true);
		locations().simulateLocation(fix(GPS_PROVIDER, 31.23, 121.47));
		game.initLocationSDK();
		LocationClient client = game.mLocationClient;
		// The client must ask for bd09ll coordinates and a location description, with a scan span
		// of 30 * 60 * 1000 = 1,800,000 ms.
		assertEquals("bd09ll", client.option.coorType);
		assertEquals(30 * 60 * 1000, client.option.scanSpan);
		assertTrue(client.option.isNeedLocationDescribe);
		assertSame(game.mMyLocationListener, client.listeners.get(0));
		// A second init must keep the existing client, checked by identity on the next line.
		game.initLocationSDK();
		assertSame(client, game.mLocationClient);
		game.startLocate();
		// Idling the main looper runs queued work before the sent payload is read.
		idle();
		assertSentLocation(31.23, 121.47, "null");
	}

	@Test
	public void onlyADescribedLocationIsKept() throws IOException {
		// The returned array is the game's own store: later calls return the same instance, and
		// its contents change in place.
		double[] kept = game.getGISLocationByBaidu();
		game.uploadMyLocation(39.9, 116.4, null, "在天安门附近");
		assertSame(kept, game.getGISLocationByBaidu());
		assertArrayEquals(new double[]{39.9, 116.4}, kept, 0);
		assertEquals("在天安门附近", game.getMyLocationDescription());
		// An upload with a null description is still sent, but it must leave the kept coordinates
		// and description as they were.
		game.uploadMyLocation(1, 2, null, null);
		assertArrayEquals(new double[]{39.9, 116.4}, kept, 0);
		assertEquals("在天安门附近", game.getMyLocationDescription());
		assertSentLocation(1, 2, "null");
	}

	@Test
	public void systemLocationPrefersGps() {
		locations().setProviderEnabled(GPS_PROVIDER, false);
		locations().setProviderEnabled(NETWORK_PROVIDER, false);
		// With both providers off there is no fix. Enabling NETWORK without a simulated fix still
		// gives null.
		assertNull(game.getGISLocationBySystem());
		locations().setProviderEnabled(NETWORK_PROVIDER, true);
		assertNull(game.getGISLocationBySystem());
		locations().simulateLocation(fix(NETWORK_PROVIDER, 22.5, 114.1));
		assertArrayEquals(new double[]{22.5, 114.1}, game.getGISLocationBySystem(), 0);
		// Once GPS is enabled and has its own fix, its coordinates are returned instead of the
		// network fix.
		locations().setProviderEnabled(GPS_PROVIDER, true);
		locations().simulateLocation(fix(GPS_PROVIDER, 31.23, 121.47));
		assertArrayEquals(new double[]{31.23, 121.47}, game.getGISLocationBySystem(), 0);
	}
}
