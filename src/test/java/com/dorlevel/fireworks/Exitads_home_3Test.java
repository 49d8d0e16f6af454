/*
 * Checks the home ad screen: its picture is 0.8 of the screen width wide and 1.476 times that
 * width high. A tap sends ads_package from the preferences to the market, and shows a toast when
 * nothing can open it.
 */
package com.dorlevel.fireworks;

import static com.dorlevel.fireworks.Screens.prefs;
import static com.dorlevel.fireworks.Screens.press;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Exitads_home_3Test {
	@Test
	public void thePictureIsSizedFromTheScreenAndOpensTheMarketForTheAdvertisedApp() {
		prefs().edit().putString("ads_package", "com.example.ads").commit();
		Exitads_home_3 ad = Robolectric.setupActivity(Exitads_home_3.class);
		View picture = ad.findViewById(R.id.image_home);
		assertEquals((int) (0.8f * ad.screenWidth), picture.getLayoutParams().width);
		assertEquals((int) (1.476f * ad.screenWidth * 0.8f), picture.getLayoutParams().height);

		press(picture);
		assertEquals("market://details?id=com.example.ads", shadowOf(ad).getNextStartedActivity().getDataString());
		// With checkActivities on, no installed activity takes the market intent, so the second
		// tap must fail and show the toast.
		shadowOf(ad.getApplication()).checkActivities(true);
		press(picture);
		assertEquals("Couldn't launch the market", ShadowToast.getTextOfLatestToast());
	}
}
