/*
 * Follows native ads from load to screen. Three pictures are served, a launcher loads them, and
 * its bored intent opens Exitads_net_3. Each ad must land on its own tile, in order, with an
 * animation and one impression. The fourth tile stays empty, a tap clicks only its own ad, and
 * pausing hides the tiles and stops their animations.
 */
package com.dorlevel.fireworks;

import static com.dorlevel.fireworks.Screens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.startapp.android.publish.nativead.StartAppNativeAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Exitads_net_3Test {
	@After
	public void serveNoAds() {
		StartAppNativeAd.serve();
	}

	@Test
	public void oneAnimatedTilePerAdWithItsPictureImpressionsSentAndATapSendsItsClick() {
		// Three ads for four tiles, so the last tile has no picture.
		Bitmap[] pictures = new Bitmap[3];
		for (int i = 0; i < pictures.length; i++)
			pictures[i] = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
		StartAppNativeAd.serve(pictures);
		Begini_3 launcher = Robolectric.setupActivity(Begini_3.class);
		press(launcher.findViewById(R.id.bored));
		ActivityController<Exitads_net_3> screen = Robolectric.buildActivity(Exitads_net_3.class,
				shadowOf(launcher).getNextStartedActivity()).setup();

		int[] tiles = {R.id.ad1exit_3, R.id.ad2exit_3, R.id.ad3exit_3};
		for (int i = 0; i < tiles.length; i++) {
			ImageView tile = screen.get().findViewById(tiles[i]);
			assertSame(pictures[i], ((BitmapDrawable) tile.getDrawable()).getBitmap());
			assertNotNull(tile.getAnimation());
			// ads_load is the launcher's static list of loaded ads; each shown tile sends its ad
			// exactly one impression.
			assertEquals(1, Begini_3.ads_load.get(i).impressions);
		}
		assertNull(((ImageView) screen.get().findViewById(R.id.ad4exit_3)).getDrawable());

		press(screen.get().findViewById(R.id.ad2exit_3));
		// Pressing the second tile clicks only ads_load entry 1.
		assertEquals(0, Begini_3.ads_load.get(0).clicks);
		assertEquals(1, Begini_3.ads_load.get(1).clicks);

		// Pausing must leave the tiles invisible and without animation.
		screen.pause();
		assertEquals(View.INVISIBLE, screen.get().findViewById(R.id.ad1exit_3).getVisibility());
		assertNull(screen.get().findViewById(R.id.ad1exit_3).getAnimation());
	}
}
