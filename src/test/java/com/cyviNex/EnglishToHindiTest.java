/*
 * Opens the English to Hindi screen from the menu and checks prefix search, the meanings box, the
 * Back key and text to speech. Each test starts after setup, so the screen's starting list is
 * filled and its voice-data check request has already been started. The voice tests answer that
 * check by feeding a result back to the screen, and what a tapped word then does depends on that
 * answer and on the engine's init status.
 */
package com.cyviNex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTypeface;

import java.util.Arrays;
import java.util.Collections;

/** English to Hindi search and the spoken word, opened from the menu's button. */
@RunWith(RobolectricTestRunner.class)
public class EnglishToHindiTest {

	/**
	 * Set afresh by openFromTheMenu before every test.
	 */
	private EnglishToHindiSearch search;
	private EditText prefix, meanings;
	private ListView words;

	@Before
	public void openFromTheMenu() throws Exception {
		search = App.open("English to Hindi", EnglishToHindiSearch.class);
		prefix = (EditText) search.findViewById(R.id.editTextSearch);
		meanings = (EditText) search.findViewById(R.id.editTextResult);
		words = (ListView) search.findViewById(R.id.listViewResult);
	}

	@Test
	public void prefixListsWordsAndATapShowsUpToFourMeanings() {
		// The starting list, shown before any text is typed.
		assertEquals(Arrays.asList("able", "air", "apple", "ask"), App.items(words));
		// Filtering must be finished when setText returns, since the assert follows without idling
		// any looper.
		prefix.setText("go");
		assertEquals(Arrays.asList("go", "good"), App.items(words));
		App.tap(words, "good");
		// Meanings are numbered from (1) and separated by newlines.
		assertEquals("(1)अच्छा\n(2)भला\n(3)उत्तम\n(4)बढ़िया", meanings.getText().toString());
		assertEquals("good", ((EditText) search.findViewById(R.id.selectedString)).getText().toString());
		ShadowTypeface font = Shadow.extract(meanings.getTypeface());
		// The meanings box must use the bundled Yogesh_normal.ttf font, checked through
		// Robolectric's record of the typeface's source file.
		assertTrue(font.getFontDescription().getFamilyName().endsWith("Yogesh_normal.ttf"));

		App.tap(words, "go");
		assertEquals("(1)जाना", meanings.getText().toString());
		// Back must return true, clear the meanings and leave the screen open, so the key is
		// consumed here.
		assertTrue(search.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("", meanings.getText().toString());
		assertFalse(search.isFinishing());
	}

	@Test
	public void emptyOrUnknownPrefix() {
		App.tap(words, "apple");
		// An empty prefix empties both the list and the meanings, even after a tap had filled
		// them.
		prefix.setText("");
		assertEquals(Collections.emptyList(), App.items(words));
		assertEquals("", meanings.getText().toString());
		prefix.setText("zz");
		// A prefix with no match lists one placeholder row rather than nothing.
		assertEquals(Arrays.asList("No Words found"), App.items(words));
	}

	private void answerVoiceCheck(int result) {
		// The check was started during setup, so it is the next recorded start; receiveResult
		// hands the result to the screen's onActivityResult for that request.
		Intent check = shadowOf(search).getNextStartedActivity();
		assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.getAction());
		shadowOf(search).receiveResult(check, result, new Intent());
	}

	@Test
	public void passedVoiceCheckSpeaksTheTappedWord() {
		answerVoiceCheck(TextToSpeech.Engine.CHECK_VOICE_DATA_PASS);
		App.tap(words, "apple");
		// The engine the screen made after the passing check.
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		assertEquals("apple", shadowOf(tts).getLastSpokenText());
	}

	@Test
	public void engineThatFailsToStartIsReportedAndStaysSilent() {
		answerVoiceCheck(TextToSpeech.Engine.CHECK_VOICE_DATA_PASS);
		// Called by hand so the engine reports ERROR, as if it failed to start.
		search.onInit(TextToSpeech.ERROR);
		assertEquals("Error occurred while initializing Text-To-Speech engine", ShadowToast.getTextOfLatestToast());
		App.tap(words, "apple");
		// After a failed init the same tap must speak nothing.
		assertNull(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
	}

	@Test
	public void failedVoiceCheckOffersTheInstaller() {
		answerVoiceCheck(TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(offer.isShowing());
		// Idling the main looper runs the dialog's posted click handling, which must start the
		// installer before it is read.
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA,
				shadowOf(search).getNextStartedActivity().getAction());
	}
}
