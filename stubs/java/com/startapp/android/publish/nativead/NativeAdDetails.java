/* Stand-in for the StartApp ad SDK, which no registry serves: one served ad, counting what it is sent. */
package com.startapp.android.publish.nativead;

import android.content.Context;
import android.graphics.Bitmap;

public class NativeAdDetails {
	private final Bitmap image;
	public int impressions, clicks;

	NativeAdDetails(Bitmap image) {
		this.image = image;
	}

	public Bitmap getImageBitmap() {
		return image;
	}

	public void sendImpression(Context context) {
		impressions++;
	}

	public void sendClick(Context context) {
		clicks++;
	}
}
