/*
 * Makes sure the dictionary database exists, off the main thread: onCreate builds the helper,
 * onHandleIntent creates the database only when the check fails, then the service stops itself.
 */
package com.cyviNex;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.io.IOException;

public class ServiceClass extends IntentService {

	EventDataSQLHelper dictionaryData;
	Context cont;

	public ServiceClass() {
		super("name");
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("Service", "started");
		dictionaryData = new EventDataSQLHelper(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onHandleIntent(Intent arg0) {
		if (!dictionaryData.checkDataBase()) {

			try {
				// appOnLoad is cleared only on success; an IOException closes the helper and
				// raises an Error instead.
				dictionaryData.createDataBase();
				EventDataSQLHelper.appOnLoad = false;
			} catch (IOException ioe) {
				dictionaryData.close();
				throw new Error("Unable to create database");
			}
			dictionaryData.close();
		}
		this.stopSelf();
	}

}
