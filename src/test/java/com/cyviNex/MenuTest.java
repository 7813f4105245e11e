/*
 * Covers the launcher's start screen: that it is the menu activity, what it shows, the activities
 * and service it starts, the exit screen on Back, and the ad banners' requests. Links and buttons
 * are found by their text, and each start is read from Robolectric's record of started activities
 * and services. The banner test turns the network off through the shadow connectivity manager, and
 * the last test sends the connectivity broadcast to the app to check the offline reminder toast.
 */
package com.cyviNex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The start screen: its buttons and links, the exit screen, ads and the reminder. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void launcherOpensTheMenuAndStartsThePreparation() throws Exception {
		Activity menu = App.start().get();
		// The second menu is the activity class of that name, not the variable.
		assertTrue(menu instanceof menu);
		assertEquals("www.careers.example",
				((TextView) menu.findViewById(R.id.textViewbetteremploy)).getText().toString());
		assertNotNull(menu.findViewById(R.id.textViewdreamfindy));
		assertTrue(menu.findViewById(R.id.adView) instanceof AdView);
		assertEquals(ServiceClass.class.getName(),
				shadowOf(menu).getNextStartedService().getComponent().getClassName());
		App.click(menu, "About");
		// About must start no activity; whatever it shows stays on the menu.
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void shareOpensAChooserForTheStoreLink() throws Exception {
		Activity menu = App.start().get();
		App.click(menu, "Share");
		Intent chooser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the actual send intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("https://play.google.com/store/apps/details?id=com.cyviNex",
				send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Check out this site!", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void linksOpenTheirAddresses() throws Exception {
		Activity menu = App.start().get();
		App.click(menu, "www.careers.example");
		Intent view = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://www.careers.example", view.getDataString());
		App.click(menu, "www.vendor.example");
		assertEquals("http://www.vendor.example", shadowOf(menu).getNextStartedActivity().getDataString());
	}

	@Test
	public void servicesButtonOpensTheServicesScreen() throws Exception {
		Activity menu = App.start().get();
		App.click(menu, "Our Services");
		// android.R.id.content exists once any layout is set, so this only proves the screen was
		// created.
		assertNotNull(App.next(menu, OurServices.class).get().findViewById(android.R.id.content));
	}

	@Test
	public void backFinishesTheMenuAndOpensTheExitScreen() throws Exception {
		Activity menu = App.start().get();
		menu.onBackPressed();
		assertTrue(menu.isFinishing());
		// Back must both finish the menu and start the exit screen.
		App.next(menu, IntAddView.class);
	}

	@Test
	public void bannersAreRequestedOnlyWithANetworkAndDestroyedWithTheirScreens() throws Exception {
		ActivityController<? extends Activity> menu = App.start();
		App.click(menu.get(), "English to Hindi");
		ActivityController<EnglishToHindiSearch> search = App.next(menu.get(), EnglishToHindiSearch.class);
		AdView[] banners = { (AdView) menu.get().findViewById(R.id.adView),
				(AdView) search.get().findViewById(R.id.adView_etoh) };
		for (AdView banner : banners)
			assertTrue(banner.request.testDevices.contains(AdRequest.DEVICE_ID_EMULATOR));
		// Destroying each screen must reach its banner's destroy, which in the stub clears
		// request; the search screen goes first, as it sits above the menu.
		search.pause().stop().destroy();
		menu.pause().stop().destroy();
		for (AdView banner : banners)
			assertNull(banner.request);

		// With no active network, a freshly started menu must leave its banner without a request.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertNull(((AdView) App.start().get().findViewById(R.id.adView)).request);
	}

	@Test
	public void reminderShowsOnlyWhenNoConnectivityIsLeft() {
		Context app = RuntimeEnvironment.getApplication();
		// EXTRA_NO_CONNECTIVITY false means some network remains, so no toast may appear.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
				.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
		// Idling the main looper delivers the broadcast to whatever receiver the app registers.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getLatestToast());

		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
				.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("This application works offline"));
	}
}
