/*
 * Loads the preference layout, then at once opens Prefset_3 and finishes, so opening this activity
 * leads straight to that screen.
 */
package com.dorlevel.fireworks;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

public class MyPreferencesActivity extends PreferenceActivity {
	@Override
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.layout.prefs);
		Intent intent2 = new Intent();
		intent2.setClass(this, Prefset_3.class);
		startActivity(intent2);
		finish();
	}
}
