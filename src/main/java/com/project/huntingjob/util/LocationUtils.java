/*
 * Reverse-geocodes the last known position into a city name and stores it in the static cityName
 * field for callers to read afterwards. Geocoding runs on the calling thread.
 */
package com.project.huntingjob.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

//根据位置获取城市名
public class LocationUtils {
	public static String cityName = "";

	public static void getCNBylocation(Context context) {
		try {
			LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			// GPS is tried first and the network provider only if GPS has no fix. With neither,
			// cityName keeps its previous value, which starts as "".
			Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (location == null) {
				location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
			if (location != null) {
				List<Address> addresses = new Geocoder(context).getFromLocation(
						location.getLatitude(), location.getLongitude(), 1);
				// Only a non-null locality replaces cityName. Any exception, such as a denied
				// permission or a geocoder I/O error, is printed and leaves the field unchanged.
				if (addresses != null && addresses.size() > 0 && addresses.get(0).getLocality() != null) {
					cityName = addresses.get(0).getLocality();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
