/*
 * Checks that my_dictionary.db gets built in the app's database folder by three routes: by the
 * service the menu starts, by the Hindi to English button when the file is missing, and again by
 * that button after a first copy fails. A prepared file is judged by opening it read-only and
 * counting the rows of three tables.
 */
package com.cyviNex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Preparing my_dictionary.db from the seven asset parts. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

	private static void assertPrepared(Activity context) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(
				context.getDatabasePath("my_dictionary.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		assertEquals(33, count(db, "eng_table"));
		assertEquals(53, count(db, "mal_table"));
		assertEquals(40, count(db, "mal_letters"));
		db.close();
	}

	private static long count(SQLiteDatabase db, String table) {
		// simpleQueryForLong reads the single cell that count(*) returns.
		return db.compileStatement("select count(*) from " + table).simpleQueryForLong();
	}

	@Test
	public void serviceStartedByTheMenuPreparesTheFile() throws Exception {
		Activity menu = App.start().get();
		// The menu only asks for the service to start; Robolectric runs none by itself, so the
		// file is still absent here.
		assertFalse(new EventDataSQLHelper(menu).checkDataBase());
		Intent started = shadowOf(menu).getNextStartedService();
		ServiceClass service = Robolectric.buildService(ServiceClass.class, started).create().get();
		// Called by hand because building the service with create does not deliver the intent.
		service.onHandleIntent(started);
		assertTrue(new EventDataSQLHelper(menu).checkDataBase());
		assertPrepared(menu);
	}

	@Test
	public void buttonPreparesTheMissingFileBeforeTheScreenOpens() throws Exception {
		Activity menu = App.start().get();
		// No service runs in this test, so the click itself must build the file, and it must do so
		// before the next screen starts.
		App.click(menu, "Hindi to English");
		assertPrepared(menu);
		App.next(menu, Hindiletters.class);
	}

	@Test
	public void failedFirstCopyIsDoneAgainByTheButton() throws Exception {
		Activity menu = App.start().get();
		ContextWrapper withoutParts = new ContextWrapper(menu) {
			@Override
			public AssetManager getAssets() {
				// System assets lack the app's asset parts, so the copy finds nothing to read.
				return Resources.getSystem().getAssets();
			}
		};
		try {
			new EventDataSQLHelper(withoutParts).createDataBase();
			fail();
		} catch (Error expected) {
		}
		// A failed copy must leave nothing that counts as prepared, so the button below rebuilds
		// it.
		assertFalse(new EventDataSQLHelper(menu).checkDataBase());
		App.click(menu, "Hindi to English");
		assertPrepared(menu);
	}
}
