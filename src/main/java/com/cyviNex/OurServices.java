/*
 * Only inflates the ourservices layout; the screen has no fields, listeners or other behaviour.
 */
package com.cyviNex;

import android.app.Activity;
import android.os.Bundle;

/**
 * The services screen, opened from the menu.
 */
public class OurServices extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ourservices);
	}
}
