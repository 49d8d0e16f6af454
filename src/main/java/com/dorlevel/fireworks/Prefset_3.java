/*
 * Settings screen with two seek bars for firework speed and frame rate, a sound checkbox, a
 * double-click toggle, a reset button, and links to background selection and an ad page. Each
 * change is written to the shared preferences at once with commit(). Changes are also recorded in
 * static flags (newSettings, modified, soundchange) that outlive this instance. imaway is true
 * while the screen is resumed and false after it pauses, stops or goes back. Meanwhile net_ads
 * asks the native ad SDK for six ads and copies their bitmaps into arrays shared with Begini_3. It
 * enables the "What's next?" button once at least one ad has arrived.
 */
package com.dorlevel.fireworks;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.nativead.NativeAdDetails;
import com.startapp.android.publish.nativead.NativeAdPreferences;
import com.startapp.android.publish.nativead.StartAppNativeAd;

import java.util.ArrayList;

public class Prefset_3 extends Activity{
	WindowManager wm;
	Button setback, soundcheck, deafult;
	private Button whatsnext;
	CheckBox check;
	SharedPreferences mPrefs;
	DisplayMetrics metrics = new DisplayMetrics();
	float screenWidth, screenHeight;
	/**
	 * Holds one flag per seek-bar setting: index 0 is firework speed and index 1 is frame rate.
	 * save and saveall set these flags, and onCreate clears them.
	 */
	static boolean modified[] = new boolean[2];
	/**
	 * newSettings is raised by any change, soundchange by the checkbox or by saveall, and imaway
	 * tracks whether this screen is in front.
	 */
	static boolean newSettings, nderroback, soundchange, imaway;
	Animation zoombutton_3;
	TextView showthis;
	SeekBar seekbar2_3, seekbar3_3;
	private Activity thisactivity = this;
	/**
	 * ka_net_ad becomes true only after the ad callback delivers a non-empty list.
	 */
	boolean ka_net_ad = false, ka_home_ad = false;
	/**
	 * This is built during field initialization with this activity as context; net_ads starts its
	 * request through it.
	 */
	private StartAppNativeAd startAppNativeAd_load = new StartAppNativeAd(this);
	static ArrayList<NativeAdDetails> ads_load; 
	int textbuttonId[] = {R.id.textbutton2_3, R.id.textbutton3_3};
	/**
	 * Holds the current setting values, [0] firework speed and [1] frame rate. Each equals its
	 * seek bar's progress plus one.
	 */
	int nrtacchette[] = new int[textbuttonId.length];
	int button_textId[] = new int[]{R.id.txt2_3, R.id.txt3_3};
	TextView vlera[] = new TextView[2];
	/**
	 * These hold the same array objects that Begini_3's fields held when this class was
	 * initialized, not copies. Writes made in net_ads are therefore visible through Begini_3 as
	 * well.
	 */
	static Bitmap bitmaps[] = Begini_3.bitmaps;
	static boolean erdhen_load[] = Begini_3.erdhen_load;
	static Bitmap home_bitmap;
	Typeface typface_3;
	Button button_text[] = new Button[2];
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The SDK is initialized before net_ads issues its request.
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", false);
		setContentView(R.layout.preferencat_3);
		// The ad request is asynchronous. Until its callback runs, ka_net_ad stays false and
		// "What's next?" does nothing.
		net_ads();
		mPrefs = getSharedPreferences((String) null, MODE_PRIVATE);
		imaway = true;
		showthis = (TextView)findViewById(R.id.showthis_3);
		zoomOutEffect(showthis);
		seekbar2_3 = (SeekBar)findViewById(R.id.seekBar2_3);
		seekbar3_3 = (SeekBar)findViewById(R.id.seekBar3_3);
		typface_3 = Typeface.create("sans-serif-light", Typeface.NORMAL);
		seekbarlistener(seekbar2_3);
		seekbarlistener(seekbar3_3);
		zoombutton_3 = AnimationUtils.loadAnimation(this, R.anim.zoombuttonka_3);
		// Each creation of this activity clears the change flags, so they reflect only changes
		// made since then.
		newSettings = false;
		for(int i = 0; i < 2; i++)
			modified[i] = false;
		nderroback = false;
		wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);
		for(int i = 0; i < 2; i++){
			vlera[i] = (TextView)findViewById(textbuttonId[i]);
			button_text[i] = (Button)findViewById(button_textId[i]);
		}
		check = (CheckBox)findViewById(R.id.checkBox);
		// The saved state is applied before the listener is attached, so restoring it is not
		// counted as a change.
		check.setChecked(mPrefs.getBoolean("sound", false));
		check.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton bt, boolean bln) {
				newSettings=true;
				soundchange = true;
				if(bln)
					mPrefs.edit().putBoolean("sound", true).commit();
				else
					mPrefs.edit().putBoolean("sound", false).commit();	
			}
		});
		soundcheck = (Button)findViewById(R.id.soundtext);
		setback = (Button)findViewById(R.id.setback_3);
		deafult = (Button)findViewById(R.id.deafult_3);
		whatsnext = (Button)findViewById(R.id.whatsnext);
		zoomOutEffect(whatsnext);
		sizeColorStringTEXT(deafult, 18, Color.BLACK, "Deafult values");
		sizeColorStringTEXT(soundcheck, 18, Color.BLACK, "  Sound               ");
		sizeColorStringTEXT(button_text[0], 18, Color.BLACK, "  Firew. Speed");
		sizeColorStringTEXT(button_text[1], 18, Color.BLACK, "  Frames/sec");
		soundcheck.setGravity(Gravity.CENTER_VERTICAL);
		for(int i = 0; i < 2; i++)
			button_text[i].setGravity(Gravity.CENTER_VERTICAL);
		sizeColorStringTEXT(setback, 18, Color.BLACK, "Change background");
		sizeColorStringTEXT(whatsnext, 18, Color.BLACK, "What's next?");
		whatsnext.setGravity(Gravity.CENTER);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		// The defaults 25 and 40 match the values the reset button restores.
		nrtacchette[0] = mPrefs.getInt("fireworkspeed", 25);
		nrtacchette[1] = mPrefs.getInt("framerate", 40);
		for(int i = 0; i < 2; i++)
			sizeColorStringTEXT(vlera[i], 22, Color.BLACK, ""+nrtacchette[i]);
		zoomOutEffect(setback);
		zoomOutEffect(deafult);
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		if(mPrefs.getBoolean("showthis", true))
			sizeColorStringTEXT(showthis, 16, Color.WHITE, "Show this on double click");
		else
			sizeColorStringTEXT(showthis, 16, Color.WHITE, "Don't show this on double click");
		// Progress is the value minus one, so a stored 25 becomes progress 24. The listeners are
		// already attached and ignore fromUser. So if this moves a bar, save() also runs and marks
		// that setting modified.
		seekbar2_3.setProgress(nrtacchette[0]-1);		
		seekbar3_3.setProgress(nrtacchette[1]-1);	
	}
	@SuppressLint("ClickableViewAccessibility")
	void zoomOutEffect(View button){
		  button.setOnTouchListener(new View.OnTouchListener() {
			  @Override
			  public boolean onTouch(View view, MotionEvent event) {
				  switch (event.getAction()) {
				  case MotionEvent.ACTION_DOWN:
					  clickEffectdown(view);
					  switch (view.getId()) {
					case R.id.deafult_3:
						// Reset restores speed 25, frame rate 40, the double-click option and
						// sound off, and refreshes the labels and bars. saveall then writes both
						// numbers and raises every change flag.
						nrtacchette[0] = 25; nrtacchette[1] = 40;
						mPrefs.edit().putBoolean("showthis", true).commit();
						sizeColorStringTEXT(showthis, 16, Color.WHITE, "Show this on double click");
						sizeColorStringTEXT(vlera[0], 22, Color.BLACK, ""+nrtacchette[0]);
						sizeColorStringTEXT(vlera[1], 22, Color.BLACK, ""+nrtacchette[1]);
						// Each setProgress call fires onProgressChanged when the bar actually
						// moves, and that saves the value again through save().
						seekbar2_3.setProgress(nrtacchette[0]-1);		
						seekbar3_3.setProgress(nrtacchette[1]-1);
						// "sound" is written before setChecked, so if the checkbox listener fires
						// it stores the same false value.
						mPrefs.edit().putBoolean("sound", false).commit();	
						check.setChecked(mPrefs.getBoolean("sound", false));
						saveall();
						break;
					case R.id.setback_3:
						Intent intent2 = new Intent();
						intent2.setClass(getApplicationContext(), Choosbacku_3.class);
						startActivity(intent2);
						break;
					case R.id.whatsnext:
						// The ad page opens only after the asynchronous load has delivered at
						// least one ad.
						if(ka_net_ad){
							Intent inten = new Intent(thisactivity, Exitads_net_3.class);
							startActivity(inten);
						}
						break;
					case R.id.showthis_3:
						// Flips the stored double-click option and updates the label to match the
						// new value.
						if(mPrefs.getBoolean("showthis", true)){
							mPrefs.edit().putBoolean("showthis", false).commit();
							sizeColorStringTEXT(showthis, 16, Color.WHITE, "Don't show this on double click");
						}
						else{
							mPrefs.edit().putBoolean("showthis", true).commit();
							sizeColorStringTEXT(showthis, 16, Color.WHITE, "Show this on double click");
						}
						break;
					} }
					  return false;
			  }
		  });
	}
	/**
	 * Requests six native ads, with their bitmaps downloaded automatically at 150×150.
	 */
	void net_ads(){
		NativeAdPreferences nativePrefs=new NativeAdPreferences()
				.setAdsNumber(6)
				.setAutoBitmapDownload(true)
				.setImageSize(NativeAdPreferences.NativeAdBitmapSize.SIZE150X150); 
		AdEventListener adListener = new AdEventListener() { 
			@Override
			public void onReceiveAd(Ad ad) {
					// Stores the returned list in both this class and Begini_3, so Exitads_net_3
					// iterates the same list.
					ads_load = Begini_3.ads_load = startAppNativeAd_load.getNativeAds(); 
					if(ads_load.size() == 0)ka_net_ad=false;
					else{
						// Ad i's bitmap goes into slot i of the shared array and its load flag is
						// set, which keeps the list, bitmap and flag indices aligned.
						for(int i = 0; i < ads_load.size(); i++){
							bitmaps[i] = ads_load.get(i).getImageBitmap();
							erdhen_load[i] = true;
						}
						ka_net_ad = true;
					}
			} @Override
			public void onFailedToReceiveAd(Ad ad) {
				// A failed load only disables the button; the shared arrays keep whatever they
				// already held.
				ka_net_ad = false;
			} };
		startAppNativeAd_load.loadAd(nativePrefs, adListener);
	}
	@Override
	protected void onResume() {
		super.onResume();
		imaway = true;
	}
	void clickEffectdown(View but) {	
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
	 * nr selects the setting: 0 writes fireworkspeed and 1 writes framerate. Any other index
	 * throws at modified[nr]. For example, dragging the speed bar to progress 9 stores 10.
	 */
	void save(int nr){		
		if(nr == 0) mPrefs.edit().putInt("fireworkspeed", nrtacchette[0]).commit();
		if(nr == 1) mPrefs.edit().putInt("framerate", nrtacchette[1]).commit();
		modified[nr] = true;
		newSettings = true;		
	}
	/**
	 * Writes both values and raises all flags, including soundchange, so a single call marks every
	 * setting as changed.
	 */
	void saveall(){
		mPrefs.edit().putInt("fireworkspeed", nrtacchette[0]).commit();
		mPrefs.edit().putInt("framerate", nrtacchette[1]).commit();
		modified[0] = true;modified[1] = true;
		soundchange = true;
		newSettings = true;
	}
	/**
	 * Uses the typeface created once in onCreate instead of building a new one on each call.
	 */
	void sizeColorStringTEXT(TextView text, int size, int color, String string){
		text.setTextSize(size);
		text.setText(string);
		text.setTextColor(color);
		text.setGravity(Gravity.CENTER);
		text.setTypeface(typface_3, Typeface.NORMAL);
	}
	/**
	 * A Button overload with the same press feedback, except that the return to full size takes 10
	 * ms instead of being instant.
	 */
	void clickEffectdown(Button but) {	
		but.clearAnimation();
		AnimatorSet downUp = new AnimatorSet();
		AnimatorSet down = new AnimatorSet();
		AnimatorSet up = new AnimatorSet();
		down.playTogether(ObjectAnimator.ofFloat(but, "scaleX", 0.75f),
		ObjectAnimator.ofFloat(but, "scaleY", 0.75f));
		down.setDuration(0);
		up.playTogether(ObjectAnimator.ofFloat(but, "scaleX", 1.0f),
		ObjectAnimator.ofFloat(but, "scaleY", 1.0f));
		up.setDuration(10);
		up.setStartDelay(50);
		downUp.playSequentially(down, up);
		downUp.start();
	}
	@Override
	protected void onPause() {
		super.onPause();
		// imaway is cleared on pause, stop and back press, so it is true only while this screen is
		// resumed.
		imaway = false;
	}
	@Override
	protected void onStop() {
		super.onStop();
		imaway = false;
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		imaway = false;
	}
	/**
	 * The listener uses the bar captured from seekbarlistener's parameter to choose which setting
	 * to update. It maps progress p to value p+1, refreshes the label and saves on every step of a
	 * drag.
	 */
	void seekbarlistener(SeekBar seekbar){
		seekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				switch(seekbar.getId()){
				case R.id.seekBar2_3:
					nrtacchette[0] = progress+1;
					sizeColorStringTEXT(vlera[0], 22, Color.BLACK, ""+nrtacchette[0]);
					save(0);
					break;
				case R.id.seekBar3_3:
					nrtacchette[1] = progress+1;
					sizeColorStringTEXT(vlera[1], 22, Color.BLACK, ""+nrtacchette[1]);
					save(1);
					break;
				}
			}
		});
	}
}
