/*
 * Runs the full-screen, always-on home screen of the live wallpaper app, which wires six buttons
 * and loads ads and remote settings in the background. onCreate starts the StartApp native ad
 * request (net_ads) and an AsyncTask (OutsideControl) that fetches a text config, parses it and
 * stores five values in shared preferences. Whichever way the native ad request ends, home_ads
 * runs next and loads an image from the stored pic_link. Its outcome, together with the stored
 * ads_control value, decides whether a back press opens an ad screen. The ad result decides
 * whether the Bored button does anything. All button actions fire from one touch listener that
 * dispatches by view id.
 */
package com.dorlevel.fireworks;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.nativead.NativeAdDetails;
import com.startapp.android.publish.nativead.NativeAdPreferences;
import com.startapp.android.publish.nativead.StartAppNativeAd;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

@SuppressLint("InlinedApi")
public class Begini_3 extends Activity {
	/**
	 * Set to true in onPostExecute when the config response holds at least two space-separated
	 * words.
	 */
	boolean erdhi_info;
	/**
	 * ka_net_ad gates the Bored button and ka_home_ad gates the back-press ad screen; both start
	 * false and change only in asynchronous callbacks.
	 */
	boolean ka_net_ad=false,ka_home_ad=false;
	/**
	 * Static, so these arrays outlive this activity instance and other classes in the package can
	 * reach them; index i matches position i of ads_load.
	 */
	static boolean[] erdhen_load=new boolean[6];
	ImageView[] ad=new ImageView[4];
    static Bitmap[] bitmaps=new Bitmap[6];
	Animation zoombutton;
	Typeface typface;
	SharedPreferences mPrefs;
	private Button rateit,shareit,moreit,settingsit,bored,setw;
	/**
	 * Inside the anonymous listeners below, `this` is the listener, so this field keeps a
	 * reference to the activity for startActivity and getPackageName.
	 */
	private Activity thisactivity=this;
    /**
     * Created at field initialization, before onCreate runs; every net_ads call reuses this one
     * object, including the repeat request made from onPostExecute.
     */
    private StartAppNativeAd startAppNativeAd_load=new StartAppNativeAd(this);
	static ArrayList<NativeAdDetails> ads_load;
    static Bitmap home_bitmap;

	
	  @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);       
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        getWindow().setFlags(
	        	    WindowManager.LayoutParams.FLAG_FULLSCREEN,
	        	    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );

            // The SDK is initialized before the first native ad request on the next line.
            StartAppSDK.init(this, "YOUR_DEVELOPER_ID","YOUR_APP_ID", false);
            net_ads();


	       // Opened with the same null name as the other activities here, so they all share one
	       // preference file: this class writes the config values and the others write their own
	       // keys.
	       mPrefs = getSharedPreferences((String) null, MODE_PRIVATE);

           // doInBackground runs off the main thread and onPostExecute back on it, so the
           // preference writes and the net_ads call happen on the UI thread.
           OutsideControl it=new OutsideControl();
           it.execute("http://config.example");

	        setContentView(R.layout.hyrja_3);
	        zoombutton = AnimationUtils.loadAnimation(this, R.anim.zoombuttonka_3);  
	        // typface must exist before the sizeColorStringTEXT calls at 108–113, which apply it;
	        // called earlier, they would pass null.
	        typface = Typeface.create("sans-serif-light", Typeface.NORMAL);	     


	        // Every button gets the same touch listener, which picks its action from the view id.
	        setw=(Button) findViewById(R.id.set_3);
	        zoomOutEffect(setw);
	        rateit=(Button) findViewById(R.id.rate);
	        zoomOutEffect(rateit);
	        shareit=(Button) findViewById(R.id.share_3);
	        zoomOutEffect(shareit);
	        moreit=(Button) findViewById(R.id.more_3);
	        zoomOutEffect(moreit);
	        settingsit=(Button) findViewById(R.id.settings_3);
	        zoomOutEffect(settingsit);
	        bored=(Button) findViewById(R.id.bored);
	        zoomOutEffect(bored);

	        // The int size goes through TextView.setTextSize(float), so 18 means 18 sp.
	        sizeColorStringTEXT(shareit,18,Color.WHITE,"Share");
	        sizeColorStringTEXT(moreit,18,Color.WHITE,"More");
	        sizeColorStringTEXT(settingsit,18,Color.WHITE,"Settings");
	        sizeColorStringTEXT(rateit,18,Color.WHITE,"Love it?\nRate please");
	        sizeColorStringTEXT(setw,24,Color.WHITE,"Set");
	        sizeColorStringTEXT(bored,21,Color.WHITE,"Bored?");
	        
	  }
	  
	  
	  /**
	   * Inner, not static, so onPostExecute can reach mPrefs, erdhi_info and net_ads of the
	   * enclosing activity.
	   */
	  public class OutsideControl extends AsyncTask<String, Void, String> {
		  
			@Override
		    protected String doInBackground(String... urls) {
          	  // Text from all the given URLs collects in this one string; onCreate passes a single
          	  // URL.
          	  String response = "";

      	    for (String url : urls) {
      	        DefaultHttpClient client = new DefaultHttpClient();
      	        HttpGet httpGet = new HttpGet(url);
      	        try {
      	            HttpResponse execute = client.execute(httpGet);
      	            InputStream content = execute.getEntity().getContent();

      	            BufferedReader buffer = new BufferedReader(
      	                    new InputStreamReader(content));
      	            // readLine drops line endings and lines are appended with no separator, so the
      	            // lines "a b" and "c" become "a bc": words must be space-separated inside a
      	            // line.
      	            String s = "";
      	            while ((s = buffer.readLine()) != null) {
      	                response += s;
      	            }

      	        } catch (Exception e) {
      	              // On any failure the text read so far is kept and the loop goes on to the
      	              // next URL.
      	              e.printStackTrace();
      	        } finally {
      	              // Runs for each URL whether or not the request succeeded.
      	              client.getConnectionManager().shutdown();
      	        }
      	    }

      	    return response;
		    }
		   
		    @Override
		    protected void onPostExecute(String result) {
                 // fromHtml strips markup before the text is split on single spaces, so a response
                 // "x y z" gives three entries.
                 String splitS[] =Html.fromHtml(result).toString().split(" ");

                 // Two or more entries mean the config arrived; a failed or one-word response
                 // falls to the else branch.
                 if(splitS.length>1){
                  	erdhi_info=true;

                  	System.out.println("erdhen info");

                  }
                  else{
                    // Another native ad request; its listener runs home_ads again.
                    net_ads();

                    System.out.println("nuk erdhen info");
                  }

                  // the five words after the "Fwk03" marker are the remote settings, in this order
                  for ( int i=0; i<splitS.length; i++){


                 		// matches needs the whole entry to equal the marker. The i + 5 bound makes
                 		// sure all five following entries exist: with 8 entries, a marker at index
                 		// 2 passes (7 < 8) and one at index 3 is skipped (8 < 8 is false). A later
                 		// marker overwrites an earlier one's values.
                 		if (splitS[i].matches("Fwk03") && i + 5 < splitS.length){
         				// Each commit writes to disk synchronously. pic_link is read later by
         				// home_ads and ads_control by onBackPressed.
         				mPrefs.edit().putString("banned", splitS[i+1]).commit();
         				mPrefs.edit().putString("ads_control", splitS[i+2]).commit();
         				mPrefs.edit().putString("new_package", splitS[i+3]).commit();
         				mPrefs.edit().putString("pic_link", splitS[i+4]).commit();
         				mPrefs.edit().putString("ads_package", splitS[i+5]).commit();

         				}

                       }

                  
		    }
		}
	  
	  
	  protected void onResume() {
  			super.onResume();
  	      
  	    }
	  void runads(){

      }

	protected void onStart() {
	    super.onStart();
	}

	protected void onPause() {
	    super.onPause();
	}

	protected void onStop() {
	    super.onStop();
	}
	  

	  @SuppressLint("ClickableViewAccessibility")
	void zoomOutEffect(View button){

			button.setOnTouchListener(new View.OnTouchListener() {

			   	@Override
			   	public boolean onTouch(View v, MotionEvent event) {
			   		// Masking strips the pointer index bits, but a second finger's press arrives
			   		// as ACTION_POINTER_DOWN, so only the first finger down triggers an action.
			   		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			    		case MotionEvent.ACTION_DOWN: { 
			    		// The shrink effect runs for every button before its own action, and
			    		// actions fire on press, not on release.
			    		clickEffectdown(v);
			    		switch (v.getId() ) {
					    case R.id.set_3:{
                            Intent i = new Intent();

                            // API 16 and up first asks for the preview of Fireworku_3's wallpaper
                            // directly. Each ActivityNotFoundException falls back to a broader
                            // option: the generic live wallpaper chooser, then a device-specific
                            // action, then a toast.
                            if (Build.VERSION.SDK_INT > 15) {
                                try {
                                    i.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                                    // The component is built from Fireworku_3's package name and
                                    // canonical class name.
                                    String p = Fireworku_3.class.getPackage().getName();
                                    String c = Fireworku_3.class.getCanonicalName();
                                    i.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                            new ComponentName(p, c));
                                    // The request code is 0; onActivityResult only acts on code
                                    // 12, so results from these pickers change nothing here.
                                    startActivityForResult(i, 0);
                                } catch (ActivityNotFoundException ex1) {
                                    try {
                                        Intent i1 = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                                        startActivityForResult(i1, 0);
                                        // The generic chooser can't preselect this wallpaper, so a
                                        // toast tells the user which entry to pick, by the app's
                                        // name.
                                        Toast.makeText(getApplicationContext(), "Choose " + getString(R.string.app_name) + " from list", Toast.LENGTH_LONG).show();
                                    } catch (android.content.ActivityNotFoundException ex2) {
                                        try {
                                            i = new Intent();
                                            i.setAction("com.bn.nook.CHANGE_WALLPAPER");
                                            startActivityForResult(i, 0);
                                        } catch (ActivityNotFoundException ex) {
                                            Toast.makeText(getApplicationContext(), "No live wallpaper picker", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                            } else {
                                // Below API 16 the direct preview is skipped and the chooser is
                                // tried first.
                                try {
                                    Intent i1 = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                                    startActivityForResult(i1, 0);
                                    Toast.makeText(getApplicationContext(), "Choose " + getString(R.string.app_name) + " from list", Toast.LENGTH_LONG).show();
                                } catch (android.content.ActivityNotFoundException ex2) {
                                    try {
                                        i = new Intent();
                                        i.setAction("com.bn.nook.CHANGE_WALLPAPER");
                                        startActivityForResult(i, 0);
                                    } catch (ActivityNotFoundException ex) {
                                        Toast.makeText(getApplicationContext(), "No live wallpaper picker", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
						
			    		} break;
			    		
			    		case R.id.settings_3:{
			    			  Intent intent2 = new Intent();
				                intent2.setClass(getApplicationContext(), Prefset_3.class);
				                startActivity(intent2);
			    		} break;
						case R.id.more_3:{
                            // A market: URI opens an installed store app; if none handles it, the
                            // web search opens through openBrowser.
                            try {
                                thisactivity.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://search?q=pub:ExamplePublisher")));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                openBrowser(thisactivity, "https://play.google.com/store/search?q=examplepublisher");
                            }
						}
									break;
			    		case R.id.share_3:{
			    			Intent shareIntent = new Intent();
							shareIntent.setAction(Intent.ACTION_SEND);
							shareIntent.setType("text/plain");
							// The shared link is built from this app's package name.
							shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName());
							startActivity(Intent.createChooser(shareIntent, "Share..."));
			    		}
									break;
					    case R.id.rate:{
                            try {
                                thisactivity.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + thisactivity.getPackageName())));
                            }
                            catch (android.content.ActivityNotFoundException anfe) {
                                openBrowser(thisactivity, "https://play.google.com/store/apps/details?id=" +thisactivity.getPackageName());
                            }
					    }
									break;
					    case R.id.bored:{
							// Opens the exit ad screen only after native ads have arrived;
							// otherwise the press does nothing beyond the shrink effect.
							if(ka_net_ad==true){
							Intent inten=new Intent(thisactivity,Exitads_net_3.class);
							startActivity(inten);
							}
					    }
					    break;
					    default: break;
					    }
			    			break;
			    		} 
			    		case MotionEvent.ACTION_MOVE: { 
			    			break;
			    		}
			   		}
					// Returning false leaves the event unconsumed, so the button's own pressed
					// state and click handling still run.
					return false;

			   	}
			});
		}

    /**
     * resolveActivity checks first for an app that can open the URL; if none exists, nothing
     * happens and no exception is thrown.
     */
    public static void openBrowser(Context context, String url) {
        Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse(url) );
        if (browse.resolveActivity(context.getPackageManager()) != null){
            context.startActivity(browse);
        }
    }

	/**
	 * Shrinks the view to 75% at once and restores it 50 ms later; because the sets play in
	 * sequence, the 50 ms delay counts from the end of the zero-length shrink.
	 */
	void clickEffectdown(View but){
		but.clearAnimation();
		
		AnimatorSet downUp = new AnimatorSet();
		AnimatorSet down = new AnimatorSet();
		AnimatorSet up = new AnimatorSet();
		
		down.playTogether(
		ObjectAnimator.ofFloat(but, "scaleX", 0.75f),
		ObjectAnimator.ofFloat(but, "scaleY", 0.75f));
		down.setDuration(0);
		up.playTogether(
		ObjectAnimator.ofFloat(but, "scaleX", 1.0f),
		ObjectAnimator.ofFloat(but, "scaleY", 1.0f));
		up.setDuration(0);
		up.setStartDelay(50);
		
		downUp.playSequentially(down,up);

		downUp.start();
	}

    void net_ads(){
        // Asks for six ads, has the SDK download each ad's image and sets the image size to
        // 150×150.
        NativeAdPreferences Nprefs = new NativeAdPreferences()
                .setAdsNumber(6)
                .setAutoBitmapDownload(true)
                .setImageSize(NativeAdPreferences.NativeAdBitmapSize.SIZE150X150)
                ;

        AdEventListener adListener = new AdEventListener() {

            @Override
            public void onReceiveAd(Ad arg0) {
                // Replaces the static list with the ads from this response.
                ads_load = startAppNativeAd_load.getNativeAds();

                if(ads_load.size() == 0){
                    ka_net_ad=false;

                }

                else {
                    // Copies each ad's bitmap into the same index of the static arrays and marks
                    // that slot as loaded.
                    for (int i = 0; i < ads_load.size(); i++) {
                                        bitmaps[i] = ads_load.get(i).getImageBitmap();
                                        erdhen_load[i] = true;

                    }
                    ka_net_ad=true;
                }
                // Both outcomes end in home_ads, so the home image load starts only after the
                // native ad request settles. pic_link is read at that moment, so a value stored by
                // a config response that arrives later is used only by a later home_ads call.
                home_ads();
            }

            @Override
            public void onFailedToReceiveAd(Ad arg0) {
                ka_net_ad=false;
                home_ads();


            }
        };


        startAppNativeAd_load.loadAd(Nprefs, adListener);
    }


    void home_ads(){

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                this).memoryCacheSize(200*1024)
                        .memoryCacheSizePercentage(13).build();

        // Configures the library's global singleton ImageLoader.
        ImageLoader.getInstance().init(config);

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();


        // Only onLoadingComplete sets ka_home_ad to true, and it keeps the bitmap in the static
        // home_bitmap.
        ImageLoader.getInstance().loadImage(mPrefs.getString("pic_link",""),options,new ImageLoadingListener() {
            @Override
            public void onLoadingCancelled(String arg0, View arg1) {
                ka_home_ad=false;
            }

            @Override
            public void onLoadingComplete(String arg0, View arg1,
                                          Bitmap arg2) {

                home_bitmap=arg2;
                ka_home_ad=true;
            }

            @Override
            public void onLoadingFailed(String arg0, View arg1,
                                        FailReason arg2) {
                ka_home_ad=false;
            }

            @Override
            public void onLoadingStarted(String arg0, View arg1) {
                // Setting the flag to false when loading starts means a new load never leaves an
                // earlier true standing while it runs.
                ka_home_ad=false;

            }

        });

    }

	/**
	 * Applies size in sp, text, color, centered gravity and the shared typface field, so this
	 * method must run after onCreate has set typface.
	 */
	void sizeColorStringTEXT(TextView text,int size, int color,String string){
		text.setTextSize(size);
		text.setText(string);
		text.setTextColor(color);
		text.setGravity(Gravity.CENTER);
			text.setTypeface(typface, Typeface.NORMAL);
	}
	


	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Request code 12 is the exit ad screen started in onBackPressed; if it returns result
		// 123, this activity closes as well.
		if(resultCode==123 && requestCode==12){
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() {
        // The ad screen is shown only when the stored ads_control is exactly "1" and the home
        // image has loaded; in every other case the back press works as normal.
        if(mPrefs.getString("ads_control", "").matches("1")){
            if(ka_home_ad==true){
                Intent i1=new Intent(this,Exitads_home_3.class);
                // Request code 12 links this result to the check in onActivityResult.
                startActivityForResult(i1,12); }
            else{
                super.onBackPressed();
            }
      } else {
          super.onBackPressed();
      }
	}

}
