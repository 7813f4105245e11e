/*
 * Shows one layout holding an ad view, and asks that view for an ad only when the connectivity
 * service reports an active network. The ad view is found in onCreate and destroyed with the
 * activity.
 */
package com.cyviNex;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The exit screen, opened when Back leaves the menu: a full-screen ad.
 */
public class IntAddView extends Activity {

	private static final String TEST_DEVICE_ID = "";

	AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intaddview);
		adView = (AdView) findViewById(R.id.adView_full);
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo gives null with no network, so offline the view is never handed a
		// request.
		if (cm.getActiveNetworkInfo() != null) {
			adView.loadAd(new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			.addTestDevice(TEST_DEVICE_ID).build());
		}
	}

	@Override
	protected void onDestroy() {
		// Relies on onCreate having set adView; the view is released before the activity itself
		// goes.
		adView.destroy();
		super.onDestroy();
	}
}
