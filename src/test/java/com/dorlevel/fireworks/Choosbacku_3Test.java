/*
 * Checks that the background chooser's arrows wrap its index over ten backgrounds, and that
 * choosing stores the index and raises Prefset_3's change flags.
 */
package com.dorlevel.fireworks;

import static com.dorlevel.fireworks.Screens.prefs;
import static com.dorlevel.fireworks.Screens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Choosbacku_3Test {
	@Test
	public void leftAndRightWrapAroundTheTenBackgroundsAndSetStoresTheChoice() {
		Choosbacku_3 chooser = Robolectric.setupActivity(Choosbacku_3.class);
		// Left from 0 wraps to 9, then two rights go 9, 0, 1.
		press(chooser.findViewById(R.id.sinistra_3));
		assertEquals(9, chooser.ind);
		press(chooser.findViewById(R.id.destra_3));
		press(chooser.findViewById(R.id.destra_3));
		assertEquals(1, chooser.ind);
		// The static flags are cleared first, so the assertion shows that this press set them.
		Prefset_3.newSettings = Prefset_3.nderroback = false;
		press(chooser.findViewById(R.id.choosebackground_3));
		assertEquals(1, prefs().getInt("numindexi", 0));
		assertTrue(Prefset_3.newSettings && Prefset_3.nderroback && chooser.isFinishing());
	}
}
