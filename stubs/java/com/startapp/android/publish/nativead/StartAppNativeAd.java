/* Stand-in for the StartApp ad SDK, which no registry serves: a load answers "no ad" unless a test
 * has handed serve() pictures, and then serves one ad a picture, as many as the load asks for. */
package com.startapp.android.publish.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StartAppNativeAd extends Ad {
	private static List<Bitmap> served = new ArrayList<Bitmap>();
	private ArrayList<NativeAdDetails> ads = new ArrayList<NativeAdDetails>();

	public StartAppNativeAd(Context context) {
	}

	/** For a test's own call only: the pictures that later loads serve. */
	public static void serve(Bitmap... pictures) {
		served = Arrays.asList(pictures);
	}

	/** Answers later on the main thread, never from inside this call. */
	public void loadAd(final NativeAdPreferences prefs, final AdEventListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				ads = new ArrayList<NativeAdDetails>();
				for (int i = 0; i < served.size() && i < prefs.adsNumber; i++)
					ads.add(new NativeAdDetails(prefs.autoBitmapDownload ? served.get(i) : null));
				if (ads.isEmpty())
					listener.onFailedToReceiveAd(StartAppNativeAd.this);
				else
					listener.onReceiveAd(StartAppNativeAd.this);
			}
		});
	}

	public ArrayList<NativeAdDetails> getNativeAds() {
		return ads;
	}
}
