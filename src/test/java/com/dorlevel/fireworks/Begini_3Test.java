/*
 * Drives the launcher activity Begini_3 under Robolectric. Each test presses its buttons with
 * Screens.press and reads the intent that a press started from the activity's shadow. Fake apps
 * from Screens.installHandler decide which fallback the launcher picks. The ad tests hand pictures
 * to StartAppNativeAd.serve before a launcher is built, because a load answers later on the main
 * looper. The @After resets serve to no pictures so later tests don't inherit them. Config and
 * home-ad tests use Screens.waitFor until background work lands in the shared preferences.
 */
package com.dorlevel.fireworks;

import static com.dorlevel.fireworks.Screens.installHandler;
import static com.dorlevel.fireworks.Screens.prefs;
import static com.dorlevel.fireworks.Screens.press;
import static com.dorlevel.fireworks.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;
import android.widget.ImageView;

import com.startapp.android.publish.nativead.StartAppNativeAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Begini_3Test {
	private final Begini_3 launcher = Robolectric.setupActivity(Begini_3.class);

	@After
	public void serveNoAds() {
		// serve() with no pictures makes every later load answer with no ad.
		StartAppNativeAd.serve();
	}

	/**
	 * getNextStartedActivity returns null when the press started nothing; the tests use that to
	 * show a button did nothing.
	 */
	private Intent press(int button) {
		Screens.press(launcher.findViewById(button));
		return shadowOf(launcher).getNextStartedActivity();
	}

	@Test
	public void opensWithSixLabelledButtons() {
		int[] ids = {R.id.set_3, R.id.settings_3, R.id.more_3, R.id.share_3, R.id.rate, R.id.bored};
		String[] labels = {"Set", "Settings", "More", "Share", "Love it?\nRate please", "Bored?"};
		for (int i = 0; i < ids.length; i++)
			assertEquals(labels[i], ((Button) launcher.findViewById(ids[i])).getText().toString());
	}

	@Test
	public void setAsksForThePreviewAndFallsBackAlongTheChain() {
		// With checkActivities on, starting an intent that no installed activity resolves fails,
		// so at first no wallpaper intent has a taker and the launcher can only show its toast.
		shadowOf(launcher.getApplication()).checkActivities(true);
		press(R.id.set_3);
		assertEquals("No live wallpaper picker", ShadowToast.getTextOfLatestToast());

		// Handlers are installed from the last fallback upward. Each press must pick the most
		// preferred action now present: the preview, then the chooser, then CHANGE_WALLPAPER.
		installHandler("com.bn.nook.CHANGE_WALLPAPER", null);
		assertEquals("com.bn.nook.CHANGE_WALLPAPER", press(R.id.set_3).getAction());

		installHandler(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, null);
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, press(R.id.set_3).getAction());
		assertEquals("Choose Fireworks from list", ShadowToast.getTextOfLatestToast());

		installHandler(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, null);
		Intent preview = press(R.id.set_3);
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
		// The preview intent must name Fireworku_3 as the live wallpaper to show.
		assertEquals(new ComponentName(launcher, Fireworku_3.class),
				preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
	}

	@Test
	public void settingsOpensPrefset() {
		assertEquals(Prefset_3.class.getName(), press(R.id.settings_3).getComponent().getClassName());
	}

	@Test
	public void moreRateAndShareSendTheirLinks() {
		// Without checkActivities the shadow records any started intent, so these checks read the
		// market URIs themselves.
		assertEquals("market://search?q=pub:ExamplePublisher", press(R.id.more_3).getDataString());
		assertEquals("market://details?id=com.dorlevel.fireworks", press(R.id.rate).getDataString());
		// Share starts a chooser; the ACTION_SEND that carries the store link sits in its
		// EXTRA_INTENT.
		Intent share = press(R.id.share_3).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.dorlevel.fireworks",
				share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void withoutAMarketTheLinksOpenInABrowser() {
		shadowOf(launcher.getApplication()).checkActivities(true);
		// With no app for the market scheme, rate starts nothing. Once an https viewer exists,
		// more and rate open the web store links instead.
		assertNull(press(R.id.rate));
		installHandler(Intent.ACTION_VIEW, "https");
		assertEquals("https://play.google.com/store/search?q=examplepublisher", press(R.id.more_3).getDataString());
		assertEquals("https://play.google.com/store/apps/details?id=com.dorlevel.fireworks",
				press(R.id.rate).getDataString());
	}

	@Test
	public void boredOpensTheNativeAdsOnlyOnceTheyHaveCome() {
		// The field's launcher loaded with no pictures served, so bored starts nothing. A second
		// launcher built after serve() gets one ad, and its bored opens Exitads_net_3.
		assertNull(press(R.id.bored));
		StartAppNativeAd.serve(Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888));
		Begini_3 later = Robolectric.setupActivity(Begini_3.class);
		Screens.press(later.findViewById(R.id.bored));
		assertEquals(Exitads_net_3.class.getName(),
				shadowOf(later).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void remoteSettingsArriveFromTheConfigServer() throws Exception {
		// The config request runs off the main thread. The test waits until ads_package appears in
		// the shared preferences, then checks the other keys.
		waitFor(() -> prefs().contains("ads_package"));
		assertEquals("0", prefs().getString("banned", null));
		assertEquals("1", prefs().getString("ads_control", null));
		assertEquals("com.example.update", prefs().getString("new_package", null));
		assertEquals("http://config.example/home.png", prefs().getString("pic_link", null));
		assertEquals("com.example.ads", prefs().getString("ads_package", null));
	}

	@Test
	public void anEmptyAnswerAsksForAdsAgain() {
		StartAppNativeAd.serve(Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888));
		// An empty answer to OutsideControl makes the launcher load ads again. idle() lets that
		// load answer with the served picture, so bored then opens Exitads_net_3.
		launcher.new OutsideControl().onPostExecute("");
		shadowOf(launcher.getMainLooper()).idle();
		assertEquals(Exitads_net_3.class.getName(), press(R.id.bored).getComponent().getClassName());
	}

	@Test
	public void backShowsTheHomeAdFromPicLinkAndItsNoThanksEndsTheLauncher() throws Exception {
		// ads_control and pic_link are stored before this launcher is built, so it fetches the
		// home picture at start into the static home_bitmap. waitFor idles until ka_home_ad turns
		// true.
		prefs().edit().putString("ads_control", "1").putString("pic_link", "http://config.example/home.png").commit();
		Begini_3 launcher = Robolectric.setupActivity(Begini_3.class);
		waitFor(() -> launcher.ka_home_ad);
		assertEquals(40, Begini_3.home_bitmap.getWidth());

		// Back starts Exitads_home_3 for a result with request code 12. The test builds that
		// screen from the same intent, presses No thanks, and hands its result code back to the
		// launcher, which must then finish.
		launcher.onBackPressed();
		ShadowActivity.IntentForResult ad = shadowOf(launcher).getNextStartedActivityForResult();
		assertEquals(12, ad.requestCode);
		Exitads_home_3 home = Robolectric.buildActivity(Exitads_home_3.class, ad.intent).setup().get();
		ImageView picture = home.findViewById(R.id.image_home);
		assertSame(Begini_3.home_bitmap, ((BitmapDrawable) picture.getDrawable()).getBitmap());
		Screens.press(home.findViewById(R.id.nothanks_home));
		assertTrue(home.isFinishing());
		shadowOf(launcher).receiveResult(ad.intent, shadowOf(home).getResultCode(), null);
		assertTrue(launcher.isFinishing());
	}
}
