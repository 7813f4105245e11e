/*
 * Reacts to a connectivity broadcast by reading its extras and, when they report that no
 * connection exists, shows a long toast asking the user to be online.
 */
package com.cyviNex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class NetworkStateReceiver extends BroadcastReceiver {
	Context c;

	@Override
	public void onReceive(Context context, Intent intent) {
		c = context;
		if (intent.getExtras() != null) {
			NetworkInfo ni = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
			if (ni != null && ni.getState() == NetworkInfo.State.CONNECTED) {
			}
		}
		// EXTRA_NO_CONNECTIVITY defaults to false here, so the reminder appears only when the
		// broadcast explicitly says every network is lost.
		if (intent.getExtras().getBoolean(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE)) {

			// the reminder is shown three times so it stays on screen longer
			for (int x = 0; x < 3; x++) {
				Toast.makeText(
						context.getApplicationContext(),
						"This application works offline but you must be online as this is a freeware app."
								+ " Please purchase our fully offline application from google play.", Toast.LENGTH_LONG).show();
			}

			return;
		}

	}
}
