package com.garsadex.pocket.map;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.garsadex.pocket.location.LocationPointInfo;

/**
 * Opens places on a map.
 */
public class MapNavigator {

	/**
	 * Shows the place in a map app the member picks (geo: URI, labelled with its address), under
	 * the options' title.
	 */
	public static void showLocation(Context context, CommonMapOptions options, LocationPointInfo info) {
		String point = info.latitude + "," + info.longitude;
		String label = info.address == null ? "" : "(" + Uri.encode(info.address) + ")";
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point + label));
		Intent chooser = Intent.createChooser(intent, options.title == 0 ? null : context.getString(options.title));
		if (!(context instanceof android.app.Activity)) {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(chooser);
	}
}
