/*
 * Runs the Fireworku_3 wallpaper through WallpaperHost, which hands its engine a surface that
 * draws into host.frame and steps the main looper so frames come. A drawable's colour is taken
 * from its centre pixel, and a test passes when that exact colour shows in the frame. Settings
 * tests change preferences, or widgets that raise Prefset_3's static flags, then run frames so the
 * engine takes them up. Private engine fields are read by reflection.
 */
package com.dorlevel.fireworks;

import static com.dorlevel.fireworks.Screens.prefs;
import static com.dorlevel.fireworks.Screens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.widget.CheckBox;
import android.widget.SeekBar;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WallpaperHost.ShadowEngine.class)
public class Fireworku_3Test {
	private final Context context = RuntimeEnvironment.getApplication();

	private Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * The centre pixel of the decoded drawable stands as that art's colour; for backgrounds, the
	 * tests expect it at frame pixel (1, 1).
	 */
	private int color(int drawable) {
		Bitmap art = BitmapFactory.decodeResource(context.getResources(), drawable);
		return art.getPixel(art.getWidth() / 2, art.getHeight() / 2);
	}

	/**
	 * Passes on an exact match with any one of the colours anywhere in the frame; of the five
	 * burst colours, one is enough.
	 */
	private static boolean shows(Bitmap frame, int... colors) {
		int[] pixels = new int[frame.getWidth() * frame.getHeight()];
		frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
		for (int color : colors)
			for (int pixel : pixels)
				if (pixel == color)
					return true;
		return false;
	}

	/**
	 * True once any non-null player has a shadow state other than PREPARED.
	 */
	private static boolean started(MediaPlayer[] players) {
		for (MediaPlayer player : players)
			if (player != null && shadowOf(player).getState() != ShadowMediaPlayer.State.PREPARED)
				return true;
		return false;
	}

	/**
	 * A rename of the field in Fireworku_3 makes this throw NoSuchFieldException and fail the
	 * test.
	 */
	private static Object field(Fireworku_3 wallpaper, String name) throws Exception {
		Field field = Fireworku_3.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(wallpaper);
	}

	@Test
	public void drawsTheChosenBackgroundFromTheLandscapeOrPortraitSet() {
		// numindexi 3 picks the fourth background: bgn4_3 on the wide 470 × 320 surface and
		// port_bgn4_3 on the tall 320 × 470 one.
		prefs().edit().putInt("numindexi", 3).commit();
		WallpaperHost landscape = new WallpaperHost(470, 320);
		landscape.run(50);
		assertEquals(color(R.drawable.bgn4_3), landscape.frame.getPixel(1, 1));
		WallpaperHost portrait = new WallpaperHost(320, 470);
		portrait.run(50);
		assertEquals(color(R.drawable.port_bgn4_3), portrait.frame.getPixel(1, 1));
	}

	@Test
	public void rocketsRiseThenBurstWithTheWhistleThenTheBoom() {
		// Sound on and speed 50. The loop runs 10 ms steps, at most 400 of them, until the boom
		// player starts.
		prefs().edit().putBoolean("sound", true).putInt("fireworkspeed", 50).commit();
		WallpaperHost host = new WallpaperHost(320, 470);
		int rocket = color(R.drawable.plumbi_3);
		boolean rose = false;
		for (int step = 0; step < 400 && !started(host.service.boom); step++) {
			host.run(10);
			// A rise counts only while the whistle has started and the boom has not, with the
			// rocket's colour on screen.
			rose |= !started(host.service.boom) && started(host.service.whistle)
					&& shows(host.frame, rocket);
		}
		assertTrue(rose);
		assertTrue(started(host.service.boom));
		// 200 ms after the boom, at least one of the five firework colours must show.
		host.run(200);
		assertTrue(shows(host.frame, color(R.drawable.fwk1_3), color(R.drawable.fwk2_3),
				color(R.drawable.fwk3_3), color(R.drawable.fwk4_3), color(R.drawable.fwk5_3)));
	}

	@Test
	public void appliesWhatTheSettingsAndTheChooserFlagOnceAndClearsTheFlags() throws Exception {
		// The host runs first so the engine is already drawing when the settings change.
		WallpaperHost host = new WallpaperHost(470, 320);
		host.run(50);
		// The box stores sound true, speed progress 49 stores fireworkspeed 50, and frame progress
		// 9 stores framerate 10, each raising a flag. The chooser then moves from index 0 to 1 and
		// stores it.
		Prefset_3 settings = Robolectric.setupActivity(Prefset_3.class);
		((CheckBox) settings.findViewById(R.id.checkBox)).setChecked(true);
		((SeekBar) settings.findViewById(R.id.seekBar2_3)).setProgress(49);
		((SeekBar) settings.findViewById(R.id.seekBar3_3)).setProgress(9);
		Choosbacku_3 chooser = Robolectric.setupActivity(Choosbacku_3.class);
		press(chooser.findViewById(R.id.destra_3));
		press(chooser.findViewById(R.id.choosebackground_3));
		host.run(50);

		// One more run must have taken every change and cleared every flag.
		assertFalse(Prefset_3.newSettings || Prefset_3.nderroback || Prefset_3.soundchange
				|| Prefset_3.modified[0] || Prefset_3.modified[1]);
		assertEquals(color(R.drawable.bgn2_3), host.frame.getPixel(1, 1));
		assertEquals(true, field(host.service, "sound"));
		// 320 × 0.8 = 256 with speed 50 on this 470 × 320 surface; framebudget_3 is 100 with
		// framerate 10.
		assertEquals(320 * 0.8f, (float) field(host.service, "velfishek_3"), 0.01f);
		assertEquals(100, field(host.service, "framebudget_3"));
	}

	@Test
	public void twoQuickTapsOpenTheSettingsButAThirdDoesNotAndNoneWithShowthisOff() {
		// doubleclick lets the engine ask for touches. Two taps open Prefset_3, a third starts
		// nothing, and with showthis false a later tap starts nothing either.
		prefs().edit().putBoolean("doubleclick", true).commit();
		WallpaperHost host = new WallpaperHost(320, 470);
		host.tap(10, 10);
		host.tap(10, 10);
		assertEquals(Prefset_3.class.getName(), nextStarted().getComponent().getClassName());
		host.tap(10, 10);
		assertNull(nextStarted());
		prefs().edit().putBoolean("showthis", false).commit();
		host.tap(10, 10);
		assertNull(nextStarted());
	}

	@Test
	public void theFirstRunOpensTheTipWhoseOkKeepsItFromOpeningAgain() {
		// Building a host alone starts Clickdoubli_3 on the first run. After its OK is pressed, a
		// second host starts nothing.
		new WallpaperHost(320, 470);
		Intent tip = nextStarted();
		assertEquals(Clickdoubli_3.class.getName(), tip.getComponent().getClassName());
		Clickdoubli_3 screen = Robolectric.buildActivity(Clickdoubli_3.class, tip).setup().get();
		press(screen.findViewById(R.id.ok_doubleclick_3));
		assertTrue(screen.isFinishing());
		new WallpaperHost(320, 470);
		assertNull(nextStarted());
	}

	@Test
	public void bannedShowsTheUpdatePictureWhoseTapOpensTheMarket() {
		// banned 1 draws banned_3, and its centre colour must show at (102, 177) on this 320 × 470
		// surface. A tap at (5, 5) starts nothing; a tap on the picture opens the market for
		// new_package.
		prefs().edit().putString("banned", "1").putString("new_package", "com.example.update")
				.putBoolean("doubleclick", true).putBoolean("showthis", false).commit();
		WallpaperHost host = new WallpaperHost(320, 470);
		host.run(50);
		assertEquals(color(R.drawable.banned_3), host.frame.getPixel(102, 177));
		host.tap(5, 5);
		assertNull(nextStarted());
		host.tap(102, 177);
		assertEquals("market://details?id=com.example.update", nextStarted().getDataString());
	}

	@Test
	public void theDescriptorsSettingsActivityHandsOnToPrefset() throws Exception {
		// Finds the package's wallpaper service with its meta-data and reads the settings activity
		// from its descriptor, as a picker would. That activity must pass on to Prefset_3 and
		// finish.
		Intent wallpapers = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(context.getPackageName());
		ResolveInfo service = context.getPackageManager().resolveService(wallpapers, PackageManager.GET_META_DATA);
		String settings = new WallpaperInfo(context, service).getSettingsActivity();
		Activity entry = Robolectric.setupActivity(Class.forName(settings).asSubclass(Activity.class));
		assertEquals(Prefset_3.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
		assertTrue(entry.isFinishing());
	}
}
