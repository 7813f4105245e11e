package com.cyviNex;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen that lists the words from mal_table that start with EventDataSQLHelper.MalLetterSearch,
 * and shows their joined eng_table definitions in a dialog when one is tapped.
 */
public class Hinditoenglish extends Activity {

	private static final String TEST_DEVICE_ID = "";
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	/**
	 * Holds the _id values of the rows matching the last tapped word. getDBID fills it and
	 * getEngWord reads its first count entries. Sized for 50 matches.
	 */
	private int dbIds[];

	ListView lv;
	EventDataSQLHelper dictionaryData;
	boolean isVisible = false;
	List<String> MalWords = new ArrayList<String>();
	private static final String TAG = "MalToEngLog";
	IntentFilter filter = null;
	private Intent ChannelChangeListenerIntent = null;

	// A banner ad
	AdView adView;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

		dbIds = new int[50];

		// below code sets the titlebar to be red and colored.
		Window w = getWindow();
		// Colours the title only when the window has a standard title view. Without one, nothing
		// is recoloured and setTitle is not called.
		View title = w.findViewById(android.R.id.title); // the id is android.R.id.title
		if (title != null) {
			ViewParent parent = title.getParent();
			if (parent != null && (parent instanceof View)) {
				View parentView = (View) parent;
				parentView.setBackgroundColor(Color.RED);
				setTitle(EventDataSQLHelper.titleBar);
			}
		}

		setContentView(R.layout.hinditoenglish);

		dictionaryData = new EventDataSQLHelper(this);
		// Opens the DB
		try {
			// A failure to open is rethrown, so the activity fails to start.
			dictionaryData.openDataBase();

		} catch (SQLException sqle) {
			MalWords.add("openDataBase failed");
			throw sqle;
		}

		// getDictionary fills MalWords before the adapter is built, so the list is complete when
		// the list view first draws.
		isVisible = true;
		// /makes the query to access the DB to retrieve the values.
		getDictionary();
		lv = (ListView) findViewById(R.id.list2);
		lv.setFastScrollEnabled(true);
		lv.setScrollContainer(true);
		lv.setSmoothScrollbarEnabled(true);

		// The ad view is only looked up and loaded when a network is reported. Otherwise adView
		// stays null, which onDestroy checks before destroying it.
		if (isNetworkAvailable())
		{
			adView = (AdView) this.findViewById(R.id.adView_2);
			// Create an ad request. Check logcat output for the hashed device ID to
			// get test ads on a physical device.
			AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			.addTestDevice(TEST_DEVICE_ID).build();

			// Start loading the ad in the background.
			adView.loadAd(adRequest);
		}

		MyAdapter myad = new MyAdapter(this, MalWords);
		lv.setAdapter(myad);
		lv.setTextFilterEnabled(true);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int pos,
					long id) {
				// The item view must be a TextView, since its text is used as the lookup key.
				TextView t = (TextView) v;

				String MalWord = (String) t.getText();

				int ids = getDBID(MalWord);

				String EngWord = getEngWord(ids);

				DialogInterface.OnClickListener dialogClickListenerBtn = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				};

				CustomBuilder customBuilder = new CustomBuilder(
						new ContextThemeWrapper(Hinditoenglish.this, 0));
				// The dialog title is the tapped word and the message is its definitions, or an
				// empty message when none are found.
				customBuilder.setMessage(EngWord).setTitle(MalWord)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setCancelable(true)
						.setPositiveButton("Close", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										dialog.cancel();
									}
								}).show();
			}
		});
	}
	

	/*
	 * Method to query select the Hindi words from the database and send it to the
	 * calling method in the form of a String List.
	 */
	private void getDictionary() {
		SQLiteDatabase DB = dictionaryData.getReadableDatabase();
		// Grouping and ordering by mal_word lists each word once, alphabetically. The prefix is
		// bound as a parameter with a trailing % wildcard.
		Cursor cursor = DB.query("mal_table", null, "mal_word like ?",
				new String[] { EventDataSQLHelper.MalLetterSearch + "%" }, "mal_word", null,
				"mal_word");

		// / the move to first basically allows to check if the query is successfull.
		if (cursor == null || (!cursor.moveToFirst())) {
			Toast.makeText(getApplicationContext(), "No Words found",
					Toast.LENGTH_SHORT).show();
		} else {
			while (!cursor.isAfterLast()) {
				// Column 1 of the full row is taken as the word.
				String MWord = cursor.getString(1);
				MalWords.add(MWord);
				cursor.moveToNext();
			}
		}
		cursor.close();
		DB.close();

	}

	/**
	 * Counts any active network as available, without checking that it is connected.
	 */
	public boolean isNetworkAvailable() {

		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null;
	}

	/**
	 * Records every _id whose mal_word equals the word, in row order, into dbIds. Returns how many
	 * rows matched, and 0 when none did.
	 */
	private int getDBID(String malWord) {
		int count = 0;
		int i = 0;
		SQLiteDatabase DB = dictionaryData.getReadableDatabase();
		Cursor cursor = DB.query("mal_table", null, "mal_word=?",
				new String[] { malWord }, null, null, null);

		// / the move to first basically allows to check if the query is successfull.
		if (cursor == null || (!cursor.moveToFirst())) {

		} else {
			count = cursor.getCount();

			while (!cursor.isAfterLast()) {
				// Column 0 is the row id that eng_table is keyed on.
				dbIds[i] = cursor.getInt(0);
				i++;

				cursor.moveToNext();
			}
		}
		cursor.close();
		DB.close();

		return count;

	}

	private String getEngWord(int ids) {
		// The following query is done in a loop for each ID. So for each
		// word, if there's more than one ID, do a for loop and get results of
		// each ID. The definition is now added to a String and then the
		// string result is passed.
		SQLiteDatabase DB = dictionaryData.getReadableDatabase();

		String myEnglishWords = "";
		Cursor cursor;
		// A count of 0 also takes this branch, and the loop then returns "". Ids with no eng_table
		// row are skipped. For example, two ids whose definitions are "house" and "home" give
		// "house, home".
		if (ids != 1) {
			boolean contruct = true;
			for (int i = 0; i < ids; i++) {
				cursor = DB.query("eng_table", null,
						"_id=" + dbIds[i], null, null, null, null);
				if (cursor == null || !cursor.moveToFirst()) {
					// this means nothing found
				} else {
					// contruct stays true until the first definition is found, so no leading
					// separator is written.
					if (contruct) {
						myEnglishWords = cursor.getString(1);
						contruct = false;
					} else {
						myEnglishWords = myEnglishWords + ", "
								+ cursor.getString(1);
					}
				}
				cursor.close();
			}

			DB.close();

		} else {
			cursor = DB.query("eng_table", null, "_id=" + dbIds[0], null,
					null, null, null);

			if (cursor == null || !cursor.moveToFirst()) {
				// this means nothing found
			} else {
				myEnglishWords = cursor.getString(1);
			}
			cursor.close();

		}

		return myEnglishWords;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Close the database
		Log.e(TAG, "M2E closing the DB");

		// Closes the helper opened in onCreate. adView is null when no network was present at
		// creation.
		dictionaryData.close();
		// Destroy the AdView.
		if (adView != null) {
			adView.destroy();
		}
		System.gc();
		Runtime.getRuntime().gc();
		isVisible = false;
		try {
			if (ChannelChangeListenerIntent != null) {
				ChannelChangeListenerIntent = null;
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		isVisible = true;

		// onResume also runs right after onCreate, so an online device sends an ad request from
		// both on first start.
		if (isNetworkAvailable())
		{
			adView = (AdView) this.findViewById(R.id.adView_2);
			// Create an ad request. Check logcat output for the hashed device ID to
			// get test ads on a physical device.
			AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			.addTestDevice(TEST_DEVICE_ID).build();
			adView.loadAd(adRequest);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		isVisible = false;
	}

}
