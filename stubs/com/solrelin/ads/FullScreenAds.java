/*
 * Stand-in for the ad service's full-screen ads (an ad network is not rebuilt here): it keeps the
 * calls StateMainMenu and StateSelectLevel make, shows no ads and makes no network call.
 */
package com.solrelin.ads;

import android.app.Activity;
import android.os.Handler;

public class FullScreenAds {

	public FullScreenAds(Activity activity, Handler handler, boolean fullVersion, boolean test, String adUnitId, long firstDelay, long interval) {
	}

	public void showFullAdsIfPossible() {
	}

	public void downloadAds() {
	}
}
