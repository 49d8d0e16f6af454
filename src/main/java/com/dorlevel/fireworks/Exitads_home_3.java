/*
 * Shows a full-screen exit promotion made of one image and a dismiss button. onCreate fills the
 * image from Begini_3.home_bitmap, sizes it from the screen width and gives both views the same
 * touch handler. Pressing the button returns result 123 and closes the screen. Pressing the image
 * opens an app-store details page for the package name stored under "ads_package".
 */
package com.dorlevel.fireworks;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class Exitads_home_3 extends Activity{
	SharedPreferences mPrefs;
	ImageView home_ads;
	WindowManager wm;
	DisplayMetrics metrics = new DisplayMetrics();
	float screenWidth, screenHeight;
	Button nothanks;
	Animation zoombutton;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.exitads_home_3);
		// Every activity here opens preferences with this same null-name call, so they all share
		// one store.
		mPrefs = getSharedPreferences((String) null, MODE_PRIVATE);
		zoombutton = AnimationUtils.loadAnimation(this, R.anim.zoombuttonka_3);
		nothanks = (Button)findViewById(R.id.nothanks_home);
		home_ads = (ImageView)findViewById(R.id.image_home);
		home_ads.setImageBitmap(Begini_3.home_bitmap);
		zoomOutEffect(nothanks);
		zoomOutEffect(home_ads);
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		// The image is 80% of the screen width wide and 1.476 times that width tall. On a
		// 1080-pixel-wide screen this gives 864 by 1275 pixels once the int casts truncate.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)(0.8F * screenWidth),
				(int)(1.476F* screenWidth *0.8F));
		// The margin is 0.6% of the screen height: for example 1920 × 0.006 = 11.52, truncated to
		// 11 pixels.
		int margini = (int) (0.006F * screenHeight);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.addRule(RelativeLayout.ALIGN_TOP);
		layoutParams.setMargins(margini,margini,margini,margini);
		home_ads.setLayoutParams(layoutParams);
	}
	@SuppressLint("ClickableViewAccessibility")
	void zoomOutEffect(View button){
		button.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("NewApi")
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					clickEffectdownBut(view);
					switch (view.getId()) {
					case R.id.nothanks_home:
						setResult(123);
						finish();
						break;
					case R.id.image_home:
						// If "ads_package" was never stored, the empty default gives a details URI
						// with an empty id.
						Uri urirate = Uri.parse("market://details?id="+mPrefs.getString("ads_package", ""));
						Intent rate = new Intent(Intent.ACTION_VIEW, urirate);
						try{
							startActivity(rate);
						}
						catch(ActivityNotFoundException e){
							Toast.makeText(getApplicationContext(), "Couldn't launch the market",
									Toast.LENGTH_LONG).show();
						}
						break;
					}}
					return false;
			}
		});
	}
	
	/**
	 * Gives press feedback: the view shrinks to 75% at once, then snaps back to full size after 50
	 * ms. clearAnimation first stops any view animation still running on it.
	 */
	void clickEffectdownBut(View but) {	
		but.clearAnimation();
		AnimatorSet downUp = new AnimatorSet();
		AnimatorSet down = new AnimatorSet();
		AnimatorSet up = new AnimatorSet();
		down.playTogether(ObjectAnimator.ofFloat(but, "scaleX", 0.75f),
		ObjectAnimator.ofFloat(but, "scaleY", 0.75f));
		down.setDuration(0);
		up.playTogether(ObjectAnimator.ofFloat(but, "scaleX", 1.0f),
		ObjectAnimator.ofFloat(but, "scaleY", 1.0f));
		up.setDuration(0);
		up.setStartDelay(50);
		downUp.playSequentially(down, up);
		downUp.start();
	}	
	/**
	 * Styles a text view in one call: size in scaled pixels, text, color, centered gravity and
	 * light sans-serif.
	 */
	void sizeColorStringTEXT(TextView text, int size, int color, String string){
		text.setTextSize(size);
		text.setText(string);
		text.setTextColor(color);
		text.setGravity(Gravity.CENTER);
		Typeface typface = Typeface.create("sans-serif-light", Typeface.NORMAL);
		text.setTypeface(typface, Typeface.NORMAL);
	}
}
