/*
 * Works the Prefset_3 settings screen through its widgets. Each bar stores its progress plus one
 * and shows it, the sound box and the show-this line store their keys, and defaults put back fixed
 * values. Two buttons open the chooser or the ads screen. Static flags are cleared before a change
 * so that the assertions show the change raised them.
 */
package com.dorlevel.fireworks;

import static com.dorlevel.fireworks.Screens.prefs;
import static com.dorlevel.fireworks.Screens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.startapp.android.publish.nativead.StartAppNativeAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Prefset_3Test {
	/**
	 * Built before each test while no pictures are served, so its own ad load finds nothing.
	 */
	private final Prefset_3 settings = Robolectric.setupActivity(Prefset_3.class);

	@After
	public void serveNoAds() {
		StartAppNativeAd.serve();
	}

	private String text(int id) {
		return ((TextView) settings.findViewById(id)).getText().toString();
	}

	@Test
	public void theBarsStoreProgressPlusOneFlagTheChangeAndShowTheValue() {
		// setProgress(0) stores fireworkspeed 1 and shows "1". It raises modified[0] and
		// newSettings, while modified[1] belongs to the frame bar.
		Prefset_3.newSettings = Prefset_3.modified[0] = Prefset_3.modified[1] = false;
		((SeekBar) settings.findViewById(R.id.seekBar2_3)).setProgress(0);
		assertEquals(1, prefs().getInt("fireworkspeed", 0));
		assertEquals("1", text(R.id.textbutton2_3));
		assertTrue(Prefset_3.modified[0] && Prefset_3.newSettings);
		assertFalse(Prefset_3.modified[1]);
		((SeekBar) settings.findViewById(R.id.seekBar3_3)).setProgress(48);
		// Frame progress 48 stores framerate 49.
		assertEquals(49, prefs().getInt("framerate", 0));
		assertEquals("49", text(R.id.textbutton3_3));
		assertTrue(Prefset_3.modified[1]);
	}

	@Test
	public void theSoundBoxStoresSound() {
		// Clearing soundchange first shows that the tick raised it; unticking then stores false.
		Prefset_3.soundchange = false;
		((CheckBox) settings.findViewById(R.id.checkBox)).setChecked(true);
		assertTrue(prefs().getBoolean("sound", false) && Prefset_3.soundchange);
		((CheckBox) settings.findViewById(R.id.checkBox)).setChecked(false);
		assertFalse(prefs().getBoolean("sound", true));
	}

	@Test
	public void defaultValuesPutBackSpeedFrameRateSoundAndShowthis() {
		((SeekBar) settings.findViewById(R.id.seekBar2_3)).setProgress(2);
		((SeekBar) settings.findViewById(R.id.seekBar3_3)).setProgress(2);
		((CheckBox) settings.findViewById(R.id.checkBox)).setChecked(true);
		// showthis is turned off before defaults, so defaults must turn it back on.
		press(settings.findViewById(R.id.showthis_3));
		// Defaults store speed 25, framerate 40 shown as progress 39, sound off and showthis on,
		// and update the widgets to match.
		press(settings.findViewById(R.id.deafult_3));
		assertEquals(25, prefs().getInt("fireworkspeed", 0));
		assertEquals(40, prefs().getInt("framerate", 0));
		assertFalse(prefs().getBoolean("sound", true));
		assertTrue(prefs().getBoolean("showthis", false));
		assertEquals("25", text(R.id.textbutton2_3));
		assertEquals(39, ((SeekBar) settings.findViewById(R.id.seekBar3_3)).getProgress());
		assertFalse(((CheckBox) settings.findViewById(R.id.checkBox)).isChecked());
		assertEquals("Show this on double click", text(R.id.showthis_3));
	}

	@Test
	public void theShowThisLineTogglesShowthisAndItsText() {
		// Each press flips showthis and the line's text.
		press(settings.findViewById(R.id.showthis_3));
		assertFalse(prefs().getBoolean("showthis", true));
		assertEquals("Don't show this on double click", text(R.id.showthis_3));
		press(settings.findViewById(R.id.showthis_3));
		assertTrue(prefs().getBoolean("showthis", false));
		assertEquals("Show this on double click", text(R.id.showthis_3));
	}

	@Test
	public void changeBackgroundOpensTheChooser() {
		press(settings.findViewById(R.id.setback_3));
		assertEquals(Choosbacku_3.class.getName(),
				shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void whatsNextOpensTheNativeAdsOnlyOnceTheyHaveComeEvenWithoutTheLauncher() {
		// This screen loaded with no pictures served, so whatsnext starts nothing.
		press(settings.findViewById(R.id.whatsnext));
		assertNull(shadowOf(settings).getNextStartedActivity());

		// Nulling ads_load drops the launcher's list, so the new screen's own load, answering with
		// two pictures, must supply what Exitads_net_3 shows on its second tile.
		Begini_3.ads_load = null;
		StartAppNativeAd.serve(Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888),
				Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888));
		Prefset_3 fromWallpaper = Robolectric.setupActivity(Prefset_3.class);
		press(fromWallpaper.findViewById(R.id.whatsnext));
		Intent ads = shadowOf(fromWallpaper).getNextStartedActivity();
		Exitads_net_3 screen = Robolectric.buildActivity(Exitads_net_3.class, ads).setup().get();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.ad2exit_3).getVisibility());
	}
}
