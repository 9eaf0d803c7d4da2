/*
 * Stand-in for the ad service's banner (an ad network is not rebuilt here): it keeps the calls
 * MainActivity and StateMainMenu make, shows no ads and makes no network call.
 */
package com.solrelin.ads;

import android.app.Activity;
import android.os.Handler;
import android.widget.RelativeLayout;

public class ExternalAds {

	public interface ExternalAdsInterface {
		void adLoadedForTheFirstTime();
	}

	public ExternalAds(Activity activity, Handler handler, boolean fullVersion, boolean test, String adUnitId, ExternalAdsInterface listener) {
	}

	public void prepareAds(RelativeLayout layout) {
	}

	public void startAds() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}
}
