/*
 * Displays the native ads already held in Begini_3's static list and bitmap array as square image
 * tiles in a full-screen table. onCreate sizes each tile, installs the touch handler, sets its
 * bitmap and reports an impression. The tiles stay hidden until onResume shows them and starts the
 * zoom animation, and onPause or onStop hides them again. Pressing a tile reports a click for the
 * ad at the same index.
 */
package com.dorlevel.fireworks;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

public class  Exitads_net_3 extends Activity{
	/**
	 * Lets the anonymous touch listener pass this activity to sendClick.
	 */
	Activity thisactivity = this;
	SharedPreferences mPrefs;
	WindowManager wm;
	/**
	 * ad, adId and Begini_3.ads_load are parallel: index i in each refers to the same ad.
	 */
	ImageView ad[] = new ImageView[6];
	int adId[] = {R.id.ad1exit_3, R.id.ad2exit_3, R.id.ad3exit_3, R.id.ad4exit_3, R.id.ad5exit_3, R.id.ad6exit_3};
	Animation zoombutton;
	float screenWidth, screenHeight;
	DisplayMetrics metrics = new DisplayMetrics();
	Typeface typface;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.exitads_net_3);
		
		mPrefs = getSharedPreferences((String) null, MODE_PRIVATE);
		zoombutton = AnimationUtils.loadAnimation(this, R.anim.zoombuttonka_3);
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;	
		// Each tile is a square whose side is 21% of the screen height, with margins of 0.95%. On
		// a 1920-pixel-tall screen that is 403 pixels with 18-pixel margins.
		int wNh = (int) (0.21F * screenHeight);
		int margini = (int) (0.0095F * screenHeight);
		// One LayoutParams object is shared by every tile, so all tiles get the same size and
		// margins.
		TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(wNh,wNh);
		layoutParams.setMargins(margini,margini,margini,margini);
		// The loop bound is the loaded ad count, so only that many tiles are set up.
		for(int i = 0; i < Begini_3.ads_load.size(); i++){	
			ad[i] = (ImageView)findViewById(adId[i]);
			ad[i].setLayoutParams(layoutParams);
			zoomOutEffect(ad[i]);
			// Tiles start hidden; filloanim, run from onResume, makes them visible.
			ad[i].setVisibility(View.INVISIBLE);
			ad[i].setImageBitmap(Begini_3.bitmaps[i]);
			try{
			Begini_3.ads_load.get(i).sendImpression(getApplicationContext());}
			catch(NullPointerException e){
				setResult(123);
				finish();
			}
		}
	}
	
	/**
	 * Shows each loaded tile and starts the shared zoom animation on it.
	 */
	void filloanim(){
		for(int i = 0; i < Begini_3.ads_load.size(); i++){
			ad[i].setVisibility(View.VISIBLE);
			ad[i].startAnimation(zoombutton);
		}
	}
	/**
	 * Reverses filloanim: hides the tiles and clears their animations while the screen is not in
	 * front.
	 */
	void stopoanim(){
		for(int i = 0; i < Begini_3.ads_load.size(); i++){
			ad[i].setVisibility(View.INVISIBLE);
			ad[i].clearAnimation();
		}
	}
	@SuppressLint("ClickableViewAccessibility")
	void zoomOutEffect(View button){
		button.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("NewApi")
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				int i;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					clickEffectdownBut(view);
					for(i = 0; i < Begini_3.ads_load.size(); i++){
						// A click is sent only for the first index whose id matches and whose
						// Begini_3.erdhen_load flag is set.
						if(view.getId() == adId[i] && Begini_3.erdhen_load[i]){
							Begini_3.ads_load.get(i).sendClick(thisactivity);
							break;
						}
					}
					break;
			}
			// Returning false leaves the touch event to the view.
			return false;
			}
		});	
	}
	
	/**
	 * Gives press feedback: 75% scale at once, then back to full size after 50 ms. Clearing the
	 * animation first stops the zoom animation from overriding the scale.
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
	 * Sets text size in scaled pixels, the text, its color, centered gravity and a light
	 * sans-serif face.
	 */
	void sizeColorStringTEXT(TextView text, int size, int color, String string){
		text.setTextSize(size);
		text.setText(string);
		text.setTextColor(color);
		text.setGravity(Gravity.CENTER);	
		Typeface typface = Typeface.create("sans-serif-light", Typeface.NORMAL);
		text.setTypeface(typface, Typeface.NORMAL);
	}
	@Override
	protected void onResume() {
		super.onResume();
			filloanim();
	}
	@Override
	protected void onPause() {
		super.onPause();
			stopoanim();
	}
	@Override
	protected void onStop() {
		super.onStop();
			stopoanim();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
