/*
 * Opens the letters screen from the menu, checks its list of letters, and follows a tapped letter
 * to the words screen, whose rows open a dialog of English words. The tapped letter is checked in
 * EventDataSQLHelper's static MalLetterSearch right after the tap, before the words screen is
 * built.
 */
package com.cyviNex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The Hindi letters screen and Hindi to English lookups, opened from the menu's button. */
@RunWith(RobolectricTestRunner.class)
public class HindiTest {

	private Hindiletters letters;
	private ListView letterList;

	@Before
	public void openFromTheMenu() throws Exception {
		letters = App.open("Hindi to English", Hindiletters.class);
		letterList = (ListView) letters.findViewById(R.id.list);
	}

	private Hinditoenglish open(String letter) {
		App.tap(letterList, letter);
		// The tap itself must set this static, since the next screen is built only afterwards.
		assertEquals(letter, EventDataSQLHelper.MalLetterSearch);
		return App.next(letters, Hinditoenglish.class).get();
	}

	@Test
	public void lettersAreListedAndATapOpensTheirWords() {
		assertEquals(40, letterList.getAdapter().getCount());
		// First and last of the 40 rows, in list order.
		assertEquals("अ", letterList.getAdapter().getItem(0));
		assertEquals("ह", letterList.getAdapter().getItem(39));
		open("घ");
	}

	@Test
	public void wordsAreListedOnceInOrderAndATapShowsTheirEnglishWords() {
		ListView words = (ListView) open("घ").findViewById(R.id.list2);
		// The exact list: each word once, in this order.
		assertEquals(Arrays.asList("घर", "घी", "घोड़ा"), App.items(words));
		App.tap(words, "घर");
		AlertDialog meaning = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("घर", shadowOf(meaning).getTitle().toString());
		// The dialog's title is the tapped word and its message the English words; a second tap
		// opens a new dialog.
		assertEquals("house, home", shadowOf(meaning).getMessage().toString());
		App.tap(words, "घोड़ा");
		assertEquals("horse", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void letterWithNoWordsSaysSo() {
		// A letter without words still opens the words screen, which then shows this toast.
		open("इ");
		assertEquals("No Words found", ShadowToast.getTextOfLatestToast());
	}
}
