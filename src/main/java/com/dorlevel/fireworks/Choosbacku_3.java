/*
 * Lets the user browse ten built-in background images with left and right arrow buttons and save a
 * choice. The saved index is read from shared preferences into ind; the arrows change ind with
 * wrap-around, and setback decodes and shows the image at that index. Images are decoded
 * down-sampled to a size derived from the screen area, through decodeBitmap and
 * calculateInSampleSize. The Set button stores ind under "numindexi", raises two static flags on
 * Prefset_3 and closes the screen.
 */
package com.dorlevel.fireworks;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class Choosbacku_3 extends Activity {
	
	/**
	 * Target decode width in pixels, the square root of the screen area divided by 3.2651; the
	 * target height is 0.7 of it.
	 */
	float pixdens;
SharedPreferences mPrefs;
/**
 * Index order matters: the stored numindexi value picks an entry from this array.
 */
int[] drawable={
		R.drawable.bgn1_3,
        R.drawable.bgn2_3,
        R.drawable.bgn3_3,
		R.drawable.bgn4_3,
        R.drawable.bgn5_3,
        R.drawable.bgn6_3,
        R.drawable.bgn7_3,
        R.drawable.bgn8_3,
        R.drawable.bgn9_3,
        R.drawable.bgn10_3
		
};
/**
 * Index of the image shown, kept between 0 and 9 by the arrow handlers.
 */
int ind;
ImageView scene_3;
Button sinistra_3,destra_3,but;
DisplayMetrics metrics = new DisplayMetrics();
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);        
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(
        	    WindowManager.LayoutParams.FLAG_FULLSCREEN,
        	    WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    setContentView(R.layout.zgjidhbck_3);
	    
	    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);
		mPrefs = getSharedPreferences((String) null, MODE_PRIVATE);
        // Restores the saved choice; this value must stay between 0 and 9 for the array lookups.
        ind=mPrefs.getInt("numindexi", 0);
        // Example: on a 1080×1920 screen the area is 2,073,600 and its square root is 1440, so
        // pixdens is about 441 and the decode target is 441×308.
        pixdens=(float) (Math.sqrt(metrics.heightPixels*metrics.widthPixels))/(3.2651f);
		
        destra_3=(Button)findViewById(R.id.destra_3);
        zoomOutEffect(destra_3);
        scene_3=(ImageView)findViewById(R.id.scene_3);
        scene_3.setImageBitmap(decodeBitmap(drawable[mPrefs.getInt("numindexi", 0)],(int)pixdens,(int)(pixdens*0.7f)));
        sinistra_3=(Button)findViewById(R.id.sinistra_3);
        zoomOutEffect(sinistra_3);
        but=(Button) findViewById(R.id.choosebackground_3);
        zoomOutEffect(but);
        sizeColorStringTEXT(but, 22, Color.BLACK,"Set");
      

	}
	void setback(){
		 scene_3.setImageBitmap(decodeBitmap(drawable[ind],(int)pixdens,(int)(pixdens*0.7f)));
		 // Asks for a garbage collection after the old bitmap is replaced; the runtime may ignore
		 // the request.
		 System.gc();
	}
	
	/**
	 * Doubles the sample size while both halved dimensions, divided by it, still exceed the
	 * targets. Example: a 2000×1600 image with targets 441×308 gives halves 1000 and 800; at 1
	 * both exceed, so 2; at 2 it's 500 and 400, so 4; at 4 the height half 200 is below 308, so 4
	 * is returned. If neither dimension exceeds its target, the result stays 1.
	 */
	public static int calculateInSampleSize(
	        BitmapFactory.Options options, int reqWidth, int reqHeight) {
		   
	    final int height = options.outHeight;
	    final int width = options.outWidth;
	    int inSampleSize = 1;
	    if (height > reqHeight || width > reqWidth) {
	        final int halfHeight = height / 2;
	        final int halfWidth = width / 2;

	        while ((halfHeight / inSampleSize) > reqHeight
	                && (halfWidth / inSampleSize) > reqWidth) {
	            inSampleSize *= 2;
	        }
	    }
	    return inSampleSize;
	}
	
	Bitmap decodeBitmap(int res,int reqWidth, int reqHeight) {

	    
	    final BitmapFactory.Options options = new BitmapFactory.Options();
	    // The first pass reads only the image's bounds into options, without allocating pixels.
	    options.inJustDecodeBounds = true;
	    BitmapFactory.decodeResource(getResources(), res, options);

	    options.inSampleSize = calculateInSampleSize(options,reqWidth,reqHeight);
	    // The second pass decodes the pixels, at the computed power-of-two reduction.
	    options.inJustDecodeBounds = false;

	    return BitmapFactory.decodeResource(getResources(), res, options);
	}

	@SuppressLint("ClickableViewAccessibility") void zoomOutEffect(View button){
		
		button.setOnTouchListener(new View.OnTouchListener() {
			
		   	@SuppressLint("NewApi") @Override
			public boolean onTouch(View v, MotionEvent event) {
		   	  // As in the other screens, actions fire on the first finger's press, and returning
		   	  // false leaves the event to the view's own handling.
		   	  switch (event.getAction() & MotionEvent.ACTION_MASK) {
	        	case MotionEvent.ACTION_DOWN: { 
	        		clickEffectdownBut(v);
	        	
		        switch (v.getId() ) {
		    
	        	// Right arrow: 9 becomes 10, which equals the array length, so it wraps to 0.
	        	case R.id.destra_3:ind++;
	        	if(ind==drawable.length)ind=0;
	        	setback();
	        	break;
				// Left arrow: 0 is first raised to the length 10, so the decrement gives 9.
				case R.id.sinistra_3:if(ind==0){
				   	 ind=drawable.length;
	        	    	}
	        	    	ind--;
	        		setback();
	        		break;
				case R.id.choosebackground_3:{
				// Saves the index, sets both static flags on Prefset_3 and closes this screen.
				mPrefs.edit().putInt("numindexi", ind).commit();
				Prefset_3.newSettings=true;
				Prefset_3.nderroback=true;
				Choosbacku_3.this.finish();
				}
	    		break;
		    default: break;
		    }
		    break;
	        	} 
	        	}
		   	  return false;
		    }});
				}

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

		

		void sizeColorStringTEXT(TextView text,int size, int color,String string){
			text.setTextSize(size);
			text.setText(string);
			text.setTextColor(color);
			text.setGravity(Gravity.CENTER);
				// A new Typeface is created on each call rather than shared.
				Typeface typface = Typeface.create("sans-serif-light", Typeface.NORMAL);
				text.setTypeface(typface, Typeface.NORMAL);
		}
}
