package com.dorlevel.fireworks;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** What the tests do as a user or as the rest of the phone would. */
class Screens {
	/** A finger down on the view: the screens act on it. */
	static void press(View view) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	/** The preferences that every screen and the wallpaper share. */
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences((String) null, 0);
	}

	/** Another app on the phone that takes the action, for URIs of the scheme when one is given. */
	static void installHandler(String action, String scheme) {
		ComponentName app = new ComponentName("com.example.other", action + "." + scheme);
		IntentFilter filter = new IntentFilter(action);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		if (scheme != null)
			filter.addDataScheme(scheme);
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		packages.addActivityIfNotPresent(app);
		packages.addIntentFilterForActivity(app, filter);
	}

	/** Lets the main thread and the background work run until the condition holds. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(condition.getAsBoolean());
	}
}
