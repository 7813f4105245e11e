/*
 * Prints the launcher screen's title in brackets, then walks its visible views depth-first,
 * printing ad banners as a marker, buttons and clickable text with a label, and other text
 * plainly.
 */
package com.cyviNex;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as the launcher does and prints what its start screen shows. Run it with
 * mvn -q test -Dtest=StartScreen (the test run leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {

	@Test
	public void show() throws Exception {
		Activity screen = App.start().get();
		System.out.println("[" + screen.getTitle() + "]");
		print(screen.getWindow().getDecorView().findViewById(android.R.id.content));
	}

	private static void print(View view) {
		// A hidden view ends the walk for its whole subtree, as its children are never reached.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// A Button is a TextView, so the button label is chosen inside the TextView case; TextView
		// is tested before ViewGroup, so a text view's children are never visited.
		if (view instanceof AdView)
			System.out.println("(ad banner)");
		else if (view instanceof TextView)
			System.out.println((view instanceof Button ? "button: " : view.isClickable() ? "link: " : "")
					+ ((TextView) view).getText());
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
