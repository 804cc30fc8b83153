package com.garsadex.pockettest.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.location.LocationPointInfo;

/**
 * The device's last known place, from the newest fix of any location provider.
 */
public class TestLocationActivity extends DebugTextActivity {

	@Override
	protected int getTitleRes() {
		return StringResources.debug_title_location;
	}

	@Override
	protected String buildText() {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return getString(StringResources.debug_location_no_permission);
		}
		LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Location newest = null;
		for (String provider : manager.getProviders(true)) {
			@SuppressWarnings("MissingPermission")
			Location location = manager.getLastKnownLocation(provider);
			if (location != null && (newest == null || location.getTime() > newest.getTime())) {
				newest = location;
			}
		}
		if (newest == null) {
			return getString(StringResources.debug_none);
		}
		return getString(StringResources.debug_location_fix, newest.getProvider(),
				new LocationPointInfo(newest.getLatitude(), newest.getLongitude(), null).toString());
	}
}
