/*
 * Shows a hint that a double tap on the live wallpaper also opens Settings, with one Ok button.
 * Pressing Ok plays a brief shrink effect, stores true under "doubleclick" in the shared
 * preference file and closes the screen. The touch listener, the press effect and the text styling
 * follow the same pattern as the app's other screens.
 */
package com.dorlevel.fireworks;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class Clickdoubli_3 extends Activity{
	SharedPreferences mPrefs;
	TextView text;
	Button oks;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);        
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(
	    	    WindowManager.LayoutParams.FLAG_FULLSCREEN,
	    	    WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    setContentView(R.layout.dopioclick_3);
	    
	    // The same null-named preference file the other activities use.
	    mPrefs = getSharedPreferences((String) null, MODE_PRIVATE);
	  
	    text=(TextView)findViewById(R.id.doubleclick_3);
	    oks=(Button) findViewById(R.id.ok_doubleclick_3);
        // The spaces are part of the text shown on the button.
        sizeColorStringTEXT(oks, 22, Color.BLACK,"    Ok    ");
		zoomOutEffect(oks);
        sizeColorStringTEXT(text, 19, Color.BLACK,"To go to \"Settings\" you can also double click live wallpaper screen");
	}
	@SuppressLint("ClickableViewAccessibility") void zoomOutEffect(View button){
		
		button.setOnTouchListener(new View.OnTouchListener() {
			
		   	@SuppressLint("NewApi") @Override
			public boolean onTouch(View v, MotionEvent event) {
		   	  switch (event.getAction() & MotionEvent.ACTION_MASK) {
	        	case MotionEvent.ACTION_DOWN: { 	
		        // Only the Ok button is handled; any other id does nothing.
		        switch (v.getId() ) {
		    
				case R.id.ok_doubleclick_3:{
				// The effect starts and finish follows straight after, so the screen may close
				// before the 50 ms restore step runs.
				clickEffectdownBut(oks);
				// The commit is synchronous, so the flag is on disk before the activity finishes.
				mPrefs.edit().putBoolean("doubleclick", true).commit();
				finish();
					}
	    		break;
		    default: break;
		    }
		    break;
	        	} 
	        	}
		   	  // Returning false leaves the event unconsumed, so the button's default touch
		   	  // handling still runs.
		   	  return false;
		    }});
				}
	
	/**
	 * Zero-length shrink to 75% followed by a restore after a 50 ms delay, played in sequence.
	 */
	void clickEffectdownBut(View but){
		but.clearAnimation();
       AnimatorSet downUp = new AnimatorSet();
       AnimatorSet down = new AnimatorSet();
       AnimatorSet up = new AnimatorSet();
       
      down.playTogether(
      ObjectAnimator.ofFloat(but, "scaleX", 0.75f),
      ObjectAnimator.ofFloat(but, "scaleY", 0.75f)
    );
     down.setDuration(0);
       up.playTogether(
      ObjectAnimator.ofFloat(but, "scaleX", 1.0f),
      ObjectAnimator.ofFloat(but, "scaleY", 1.0f)
    );
       up.setDuration(0);
       up.setStartDelay(50);
       
       downUp.playSequentially(down,up);
	      
       downUp.start();
       }

	/**
	 * Size is taken in sp; a new sans-serif-light Typeface is created on every call.
	 */
	void sizeColorStringTEXT(TextView text,int size, int color,String string){
		text.setTextSize(size);
		text.setText(string);
		text.setTextColor(color);
		text.setGravity(Gravity.CENTER);
			Typeface typface = Typeface.create("sans-serif-light", Typeface.NORMAL);
			text.setTypeface(typface, Typeface.NORMAL);
	}
}
