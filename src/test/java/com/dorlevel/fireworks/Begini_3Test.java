package com.dorlevel.fireworks;

import static org.junit.Assert.assertEquals;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Begini_3Test {
	@Test
	public void opensWithSixLabelledButtons() {
		Begini_3 launcher = Robolectric.setupActivity(Begini_3.class);
		int[] ids = {R.id.set_3, R.id.settings_3, R.id.more_3, R.id.share_3, R.id.rate, R.id.bored};
		String[] labels = {"Set", "Settings", "More", "Share", "Love it?\nRate please", "Bored?"};
		for (int i = 0; i < ids.length; i++)
			assertEquals(labels[i], ((Button) launcher.findViewById(ids[i])).getText().toString());
	}
}
