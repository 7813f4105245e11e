/*
 * Test helpers that reach screens the way a user would: they resolve the launcher activity from
 * the manifest, click views found by their visible text, and follow the intent the current
 * activity started to build the next one. Each screen is built with Robolectric's setup, so it has
 * been created, started and resumed before it is returned. Lists are read and tapped through their
 * adapters, so rows need not be laid out on screen.
 */
package com.cyviNex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Drives the app the way a person does: from the launcher, through its buttons and lists. */
final class App {

	/** Starts the manifest's MAIN/LAUNCHER activity, as the launcher would. */
	static ActivityController<? extends Activity> start() throws ClassNotFoundException {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		// resolveActivity gives null when the package has no MAIN/LAUNCHER activity, and the next
		// line then throws NullPointerException.
		ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
		launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		return Robolectric.buildActivity(
				Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup();
	}

	/** Opens the activity that the given one started last, which must be of the given class. */
	static <T extends Activity> ActivityController<T> next(Activity from, Class<T> expected) {
		// Consumes the recorded start; with none recorded this is null and the next line throws,
		// so one start can be followed only once.
		Intent started = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(expected, started).setup();
	}

	/** Starts the app and opens the given screen through the menu button with the given text. */
	static <T extends Activity> T open(String button, Class<T> screen) throws ClassNotFoundException {
		Activity menu = start().get();
		click(menu, button);
		return next(menu, screen).get();
	}

	/** Clicks the view that shows the given text. */
	static void click(Activity activity, String text) {
		find(activity.getWindow().getDecorView(), text).performClick();
	}

	/**
	 * Depth-first, children in index order; returns the first TextView, Buttons included, whose
	 * text matches exactly, or null, which makes click throw NullPointerException.
	 */
	private static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/**
	 * Each item's toString in adapter order; an empty adapter gives an empty list.
	 */
	static List<String> items(ListView list) {
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			items.add(list.getAdapter().getItem(i).toString());
		return items;
	}

	/** Taps the row that shows the given text. */
	static void tap(ListView list, String text) {
		// A missing text gives -1, and getView is then asked for that position; with duplicates,
		// the first match is tapped.
		int position = items(list).indexOf(text);
		View row = list.getAdapter().getView(position, null, list);
		// The row is freshly made by the adapter, not the one on screen, but the list's item click
		// listener gets the same position and id a real tap would give.
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
	}
}
