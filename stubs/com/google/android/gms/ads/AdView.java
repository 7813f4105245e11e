// Stand-in for the ad SDK's banner view: ads are not rebuilt here. It shows nothing, keeps the
// request that loadAd was handed, and forgets it when destroyed.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	/** The request of the last loadAd, or null before any and after destroy. */
	public AdRequest request;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only stores it; the real AdView loads and shows an ad.
	 */
	public void loadAd(AdRequest adRequest) {
		request = adRequest;
	}

	public void destroy() {
		request = null;
	}
}
