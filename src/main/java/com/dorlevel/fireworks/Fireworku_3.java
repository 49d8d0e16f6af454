/*
 * Draws a fireworks live wallpaper over a chosen background picture and can play launch and burst
 * sounds. While visible, the engine's draw() runs in a loop on a Handler. Each pass locks the
 * canvas and rebuilds the scaled bitmaps and sound players through setquantities() whenever the
 * canvas size changes. It then applies settings flagged in Prefset_3's static fields, moves each
 * of five firework slots through a small state machine, and reposts itself after a delay aimed at
 * the configured frame rate. When the "banned" preference is "1", a banner replaces the fireworks,
 * and tapping it opens a market link.
 */
package com.dorlevel.fireworks;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * All drawing and sound state lives on the service rather than the engine, so every engine made by
 * onCreateEngine reads and writes these same fields.
 */
public class Fireworku_3 extends WallpaperService {

    SharedPreferences mPrefs;



    @Override
    public void onCreate() { super.onCreate(); }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the players made in setquantities. The loop indexes both arrays by boom.length, so
        // boom and whistle must keep the same length.
        for(int i=0;i<boom.length;i++){
            if(boom[i] != null) {boom[i].release(); boom[i] = null;}
            if(whistle[i] != null) {whistle[i].release(); whistle[i] = null;}
        }
    }


    @Override
    public Engine onCreateEngine() { return new MyWallpaperEngine(); }


//------------------------------------------------------------------------------------------------------

    MediaPlayer[] boom = new MediaPlayer[5];
    /**
     * Each firework slot i has its own boom[i] and whistle[i], so overlapping fireworks play
     * separate sounds.
     */
    MediaPlayer[] whistle = new MediaPlayer[5];

    private boolean sound;
    /**
     * screenWidth and screenHeight start at 0, so the first draw with a real canvas sees a size
     * change and calls setquantities. pixdens_3 is the size unit for sprites.
     */
    private float screenWidth,screenHeight,centerX,pixdens_3;
    /**
     * velfishek_3 is the rise speed in pixels per second, and Hx0_4_3 is the spread of random
     * burst heights. The qendra values are bitmap half sizes used as pivots.
     */
    private float pi180, Hx0_4_3,  velfishek_3, qendraX_back_3, qendraY_back_3, qendraX_fishek_3, qendraY_fishek_3;

    private Bitmap bansfond_3, back_3,fishek_3;
    private RectF rectban_3;
    private Matrix back_matrix_3 = new Matrix();

    private boolean eshtban_3;
    private boolean landscape_3;
    private float launchY;
    /**
     * framebudget_3 is the target milliseconds per frame, and framedelay_3 is the wait before the
     * next draw.
     */
    private int framedelay_3;
    private int framebudget_3;
    private long fpstime_3=0L, elapsed_3=0L;
    private float frequency_3=0;

    private long oldTime=0;

    /**
     * Parallel to fireworks_3: entry i is decoded into fireworks_3[i].
     */
    private int[] firework_id ={R.drawable.fwk1_3, R.drawable.fwk2_3, R.drawable.fwk3_3,
            R.drawable.fwk4_3, R.drawable.fwk5_3};

    /**
     * Indexed by the "numindexi" preference, so a stored value outside 0..9 would overrun this
     * array and the portrait one.
     */
    private int[] drawable_landscape_3 ={R.drawable.bgn1_3,R.drawable.bgn2_3,
            R.drawable.bgn3_3,R.drawable.bgn4_3,R.drawable.bgn5_3,R.drawable.bgn6_3,
            R.drawable.bgn7_3,R.drawable.bgn8_3,R.drawable.bgn9_3,R.drawable.bgn10_3};

    private int[] drawable_portrait_3 ={R.drawable.port_bgn1_3,R.drawable.port_bgn2_3,
            R.drawable.port_bgn3_3,R.drawable.port_bgn4_3,R.drawable.port_bgn5_3,R.drawable.port_bgn6_3,
            R.drawable.port_bgn7_3,R.drawable.port_bgn8_3,R.drawable.port_bgn9_3,R.drawable.port_bgn10_3};



    private long thisTime=0L;
    private long lastTouchTime=0L;

    private Bitmap[] fireworks_3 = new Bitmap[5];

    /**
     * Sets the length of every per-slot array. setquantities reads fireworks_3[i] and draw reads
     * boom[i] and whistle[i] for each slot, so this count must not exceed 5.
     */
    private int nr_max_fire_3 = 5;

    //for each firework
    private long[] time = new long[nr_max_fire_3];
    /**
     * Per slot: bitmap pivots, explosion scale, tangent of the launch tilt, distance risen so far,
     * and burst point.
     */
    private float[] qendXfirework_3 = new float[nr_max_fire_3];
    private float[] qendYfirework_3 = new float[nr_max_fire_3];
    private float[] scalefirework_3 = new float[nr_max_fire_3];
    private float[] tangent_3 = new float[nr_max_fire_3];
    private float[] fishek_poz_3 = new float[nr_max_fire_3];
    private float[][] last_coord_fishek_3 = new float[nr_max_fire_3][2];

    /**
     * Explosion opacity, which starts at 255 and falls once the explosion is large.
     */
    private int[] alfa_3 = new int[nr_max_fire_3];

    private Paint[] fade_3 = new Paint[nr_max_fire_3];
    private Matrix[] matrix_fireworks_3 = new Matrix[nr_max_fire_3];
    private Matrix[] matrix_fishek_3 = new Matrix[nr_max_fire_3];
    /**
     * Slot state, 0 by default. 0 picks a delay and bitmap, 1 waits, 2 picks tilt and height and
     * whistles, 3 rises, and 4 explodes and fades before going back to 0.
     */
    private int[] stato = new int[nr_max_fire_3];
    private int[] randangle_3 = new int[nr_max_fire_3];
    private int[] randbitmap_3 = new int[nr_max_fire_3];
    private int[] randkoha_3 = new int[nr_max_fire_3];
    private int[] randY_3 = new int[nr_max_fire_3];
    Random r = new Random();

    /**
     * Returns true once 18 hours have passed since oldTime, or 15 minutes when fastControl_3 is
     * set.
     */
    boolean control_time(boolean fastControl_3){
        if(!fastControl_3){if(System.currentTimeMillis()>=TimeUnit.HOURS.toMillis(18)+oldTime){return true;} else{return false;}}
        {if(System.currentTimeMillis()>=TimeUnit.MINUTES.toMillis(15)+oldTime){return true;} else{return false;}}
    }


//------------------------------------------------------------------------------------------------------


    class MyWallpaperEngine extends Engine {

        private boolean visible = true;
        final DisplayMetrics metrics = new DisplayMetrics();
        /**
         * drawRunner is posted to this handler, so frames run on the thread that created the
         * engine.
         */
        private final Handler handler = new Handler();
        private final Runnable drawRunner = new Runnable() {
            @Override
            public void run() {
                draw();
            }
        };

        /**
         * Decodes the full resource, then scales it without filtering. Sizes are truncated to int,
         * for example 441*0.04001 = 17.6 becomes 17.
         */
        Bitmap getScaledBitmap(int resourceid,float desW,float desH){
            return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),
                    resourceid), (int)desW, (int)desH, false);
        }

        /**
         * Frees every bitmap that setquantities allocates. In draw it is followed at once by
         * setquantities, because the firework code uses these bitmaps without null checks.
         */
        void recycle(){
            if(back_3 != null) {back_3.recycle(); back_3 = null;}
            if(bansfond_3 != null) {bansfond_3.recycle(); bansfond_3 = null;}
            if(fishek_3 != null) {fishek_3.recycle(); fishek_3 = null;}
            for(int i=0;i<fireworks_3.length;i++){
                if(fireworks_3[i] != null) {fireworks_3[i].recycle(); fireworks_3[i] = null;}
            }
            System.gc();
        }


        void setquantities(){
            if(screenWidth>screenHeight){landscape_3=true;}else{landscape_3=false;}
            //select which bitmap to use (based on device dimensions)

            launchY = screenHeight*1.1f;
            // Rockets rise from the horizontal center. launchY lies 10% below the bottom edge, so
            // they enter from off screen.
            centerX = screenWidth*0.5f;

            // Portrait backgrounds are at least screenHeight/1.33 wide. At 1080x1920, 1920/1.33 is
            // about 1443 pixels, wider than the screen. back_matrix_3 centers the image, so its
            // sides are cropped.
            back_3 = landscape_3 ? getScaledBitmap(drawable_landscape_3[mPrefs.getInt("numindexi", 0)],
                    screenWidth, screenHeight) :
            getScaledBitmap(drawable_portrait_3[mPrefs.getInt("numindexi", 0)],
                    screenWidth>screenHeight/1.33f?screenWidth:screenHeight/1.33f, screenHeight);

            bansfond_3 = getScaledBitmap(R.drawable.banned_3,pixdens_3*0.7001f,pixdens_3*0.7f);

            // A thin, tall rocket sprite. At pixdens_3 = 441 it is about 17x154 pixels.
            fishek_3 = getScaledBitmap(R.drawable.plumbi_3,pixdens_3*0.04001f,pixdens_3*0.35f);
            qendraX_fishek_3 = fishek_3.getWidth()*0.5f;
            qendraY_fishek_3 = fishek_3.getHeight()*0.5f;

            for (int i=0;i<fireworks_3.length;i++){
                fireworks_3[i]= getScaledBitmap(firework_id[i],pixdens_3*(landscape_3?1.5f:1.65f),
                        pixdens_3*(landscape_3?1.5f:1.65f));
            }

            // Resets the scale, opacity, Paint and matrices of each slot. stato is left alone, so
            // a slot that is mid-flight keeps its state with the new sizes.
            for(int i=0;i<nr_max_fire_3;i++){
                qendXfirework_3[i]=fireworks_3[i].getWidth()*0.5f;
                qendYfirework_3[i]=fireworks_3[i].getHeight()*0.5f;
                scalefirework_3[i]=0.0f;
                fade_3[i] = new Paint();
                matrix_fireworks_3[i] = new Matrix();
                matrix_fishek_3[i] = new Matrix();
                alfa_3[i] = 255;
            }

            qendraX_back_3 = back_3.getWidth()*0.5f;
            qendraY_back_3 = back_3.getHeight()*0.5f;

            back_matrix_3.reset();
            // Moves the background's center onto the screen's center.
            back_matrix_3.postTranslate(screenWidth*0.5f-qendraX_back_3,screenHeight*0.5f-qendraY_back_3);

            // Maps a slider value on a 0..50 scale to 0..0.8 of the screen height per second. The
            // default 25 on a 1920 pixel screen gives 25*(1536/50) = 768 pixels per second.
            velfishek_3 = tacchette_to_nr(mPrefs.getInt("fireworkspeed",25),50,screenHeight*0.80001f);

            Hx0_4_3 = screenHeight*0.400001f;

            // Restarts frame timing so the next elapsed value does not include the bitmap and
            // sound setup.
            fpstime_3 = System.currentTimeMillis();

            // A box about 0.4 screenWidth on each side, centered on the screen. The banner is
            // drawn into it and taps inside it are detected with it.
            rectban_3.set(screenWidth*0.5f-screenWidth*0.20001f,screenHeight*0.5f-screenWidth*0.20001f,
                    screenWidth*0.5f+screenWidth*0.20001f,screenHeight*0.5f+screenWidth*0.2001f);


            // Releases any earlier players before creating fresh ones, so each rebuild keeps
            // exactly one boom and one whistle per slot.
            for(int i=0;i<boom.length;i++){
                if(boom[i] != null) {boom[i].release(); boom[i] = null;}
                if(whistle[i] != null) {whistle[i].release(); whistle[i] = null;}
                boom[i] = MediaPlayer.create(getApplicationContext(),R.raw.bom);
                boom[i].setAudioStreamType(AudioManager.STREAM_MUSIC);
                whistle[i] = MediaPlayer.create(getApplicationContext(),R.raw.whistle);
                whistle[i].setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            System.gc();


        }

        /**
         * Linear mapping from a slider value to a range. For example, framerate 40 of 49 onto 49
         * gives 40 fps, so the frame budget is 1000/40 = 25 ms.
         */
        float tacchette_to_nr(int tacchette, int nr_max_tacchette, float vlera_maximale){
            return tacchette*(vlera_maximale/nr_max_tacchette);
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {

            // The same preference store is read again in draw when Prefset_3 reports changed
            // settings.
            mPrefs = getSharedPreferences((String) null, Context.MODE_PRIVATE);

            rectban_3 = new RectF();

            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);

            // The banner mode turns on only when the stored string is exactly "1".
            eshtban_3 = mPrefs.getString("banned","").matches("1");

            //first time tips
            if(!mPrefs.getBoolean("doubleclick", false)){
                // Opens Clickdoubli_3 until "doubleclick" is true. FLAG_ACTIVITY_NEW_TASK is
                // needed because a service, not an activity, starts it.
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(),Clickdoubli_3.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            sound = mPrefs.getBoolean("sound", false);

            // While Prefset_3.imaway is true, draw skips the fireworks and shows only the
            // background.
            Prefset_3.imaway = false;

            // Geometric mean of the screen sides over 3.265. For 1080x1920, sqrt(2073600) = 1440,
            // and 1440/3.265 is about 441.
            pixdens_3 = (float) Math.sqrt(metrics.heightPixels*metrics.widthPixels) / 3.265001f;
            framebudget_3 = (int) (1000f / tacchette_to_nr(mPrefs.getInt("framerate",40),49,49.0f));
            pi180 = (float) (Math.PI/180.0f);

            // This Paint is used only for the banner text.
            paintline = new Paint();
            paintline.setColor(Color.BLACK);
            paintline.setStyle(Paint.Style.STROKE);
            paintline.setStrokeCap(Paint.Cap.ROUND);
            paintline.setStrokeWidth(4);
            paintline.setAntiAlias(true);
            paintline.setDither(true);
            paintline.setTextSize(55f);
            paintline.setTypeface(Typeface.create("sans-serif-light",Typeface.NORMAL));



            super.onCreate(surfaceHolder);
            // Needed so that onTouchEvent receives taps.
            setTouchEventsEnabled(true);
        }

        Paint paintline;

        @Override
        public boolean isVisible() {
            return super.isVisible();
        }


        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
        }


        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            // Posting starts the draw loop. Removing the callback stops it, and draw reposts only
            // while visible is true.
            if (visible) {handler.post(drawRunner);}
            else {handler.removeCallbacks(drawRunner);}
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Clearing visible stops draw from reposting if a frame is already under way.
            this.visible = false;
            handler.removeCallbacks(drawRunner);
        }


        @Override
        public void onTouchEvent(MotionEvent event) {
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    thisTime = System.currentTimeMillis();
                    // Two downs within 250 ms open Prefset_3 when "showthis" is true. Setting
                    // lastTouchTime to -1 keeps a third quick tap from counting as another double
                    // tap.
                    if(thisTime-lastTouchTime < 250 && mPrefs.getBoolean("showthis", true)){
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(),Prefset_3.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        lastTouchTime = -1;
                    }else {
                        lastTouchTime = thisTime;
                        if (eshtban_3) {
                            // In banner mode, a tap inside rectban_3 opens the store page for the
                            // package saved in "new_package". If no app handles the link, only a
                            // toast is shown.
                            if (rectban_3.contains(event.getX(), event.getY())) {
                                //go to store
                                Uri urinewapp = Uri.parse("market://details?id=" + mPrefs.getString("new_package", ""));
                                Intent niujapp = new Intent(Intent.ACTION_VIEW, urinewapp);
                                niujapp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {startActivity(niujapp);} catch (ActivityNotFoundException e) {Toast.makeText(getApplicationContext(), "Couldn't launch the market", Toast.LENGTH_LONG).show();}
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
            super.onTouchEvent(event);
        }

        /**
         * Example: 10 degrees times pi180 gives about 0.1745 radians.
         */
        public float toradians(int degree){return degree*pi180;}


        //redraw when the home screen offset changes
        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xStep, float yStep, int xPixels, int yPixels) {
            // Draws one extra frame at once. draw removes any pending runner before reposting, so
            // this does not add a second loop.
            draw();
        }

        void draw() {

            SurfaceHolder holder = getSurfaceHolder();
            // If the canvas cannot be locked, nothing is drawn and nothing is reposted. The loop
            // then waits for the next visibility change or offset change.
            Canvas c = holder.lockCanvas();
            if(c!=null && holder.getSurface().isValid()) {
                try {
                    c.drawColor(Color.BLACK);

                    //surface size changed: rebuild the bitmaps
                    if (screenWidth != c.getWidth() || screenHeight != c.getHeight()) {

                        // Bitmaps are freed before the new size is stored, so setquantities builds
                        // everything for the new canvas.
                        recycle();

                        screenWidth = c.getWidth();
                        screenHeight = c.getHeight();

                        setquantities();

                    }
                    //check for new preferences
                    if (Prefset_3.newSettings) {
                        // Each Prefset_3 flag is cleared after its change is applied, and
                        // newSettings guards them all. nderroback reloads the background and
                        // rebuilds all sizes and sounds.
                        if (Prefset_3.nderroback) {
                            if (back_3 != null) {
                                back_3.recycle();
                                back_3 = null;
                            }
                            setquantities();
                            System.gc();
                            Prefset_3.nderroback = false;
                        }
                        if (Prefset_3.soundchange) {
                            sound = mPrefs.getBoolean("sound", false);
                            Prefset_3.soundchange = false;
                        }
                        if (Prefset_3.modified[0]) {
                            velfishek_3 = tacchette_to_nr(mPrefs.getInt("fireworkspeed", 25), 50, screenHeight * 0.8f);
                            Prefset_3.modified[0] = false;
                        }
                        if (Prefset_3.modified[1]) {
                            framebudget_3 = (int) (1000f / tacchette_to_nr(mPrefs.getInt("framerate", 40), 49, 49.0f));
                            Prefset_3.modified[1] = false;
                        }
                        Prefset_3.newSettings = false;
                    }

                    //set elapsed time since last screen refresh
                    elapsed_3 = System.currentTimeMillis() - fpstime_3;
                    // Frames per second from the last frame's length, e.g. 30 ms gives about 33.
                    // A zero gap counts as 10 ms. Per-frame steps below divide by this to stay
                    // per-second.
                    frequency_3 = 1000f / (elapsed_3 == 0 ? 10 : elapsed_3);//avoid division by 0

                    // Example: with a 25 ms budget, a 30 ms frame gives a 1 ms delay and a 10 ms
                    // frame gives 15 ms. This keeps the loop near the target rate.
                    if (elapsed_3 >= framebudget_3) {
                        framedelay_3 = 1;
                    } else {
                        framedelay_3 = (int) (framebudget_3 - elapsed_3);
                    }

                    fpstime_3 = System.currentTimeMillis();


                    //draw background
                    c.drawBitmap(back_3, back_matrix_3, null);


                    //here starts if (!eshtban_3)
                    if (!eshtban_3 && !Prefset_3.imaway) {
                        //draw main fire

                        for (int i = 0; i < stato.length; i++) {

                            // Slots move forward independently, each by at most one state per
                            // frame.
                            switch (stato[i]) {
                                case 0:
                                    //when the ignition occurs
                                    randkoha_3[i] = r.nextInt(1000);
                                    // Chosen at ignition and kept until the slot resets, so the
                                    // explosion matches this pick.
                                    randbitmap_3[i] = r.nextInt(fireworks_3.length);
                                    // currentThreadTimeMillis counts only the CPU time this thread
                                    // runs. So the random 0..999 ms wait grows only while the
                                    // thread is busy, not with wall time.
                                    time[i] = SystemClock.currentThreadTimeMillis(); //starts counting how much time needs to elapse for ignition to occur
                                    stato[i] = 1;

                                    break;
                                case 1:
                                    if (SystemClock.currentThreadTimeMillis() - time[i] >= randkoha_3[i]) {
                                        stato[i] = 2;
                                    }
                                    break;
                                case 2:
                                    // Tilt from -10 to 9 degrees. randY_3 lies in [0.1, 0.5) of
                                    // the screen height, for example 192..959 on a 1920 pixel
                                    // screen.
                                    randangle_3[i] = r.nextInt(20) - 10;
                                    tangent_3[i] = (float) Math.tan(toradians(randangle_3[i]));
                                    randY_3[i] = (int) (screenHeight * 0.1f + r.nextInt((int) Hx0_4_3));
                                    stato[i] = 3;

                                    if (sound) {
                                        whistle[i].start();
                                    }
                                    break;
                                case 3:
                                    //when the firework is moving

                                    //calculate new position for the firework
                                    fishek_poz_3[i] += velfishek_3 / frequency_3;

                                    // Bursts once the rise exceeds screenHeight - randY_3. With
                                    // randY_3 = 192 on 1920, that is after 1728 pixels, near y =
                                    // 2112 - 1728 = 384.
                                    if (fishek_poz_3[i] > screenHeight - randY_3[i]) {
                                        if (sound) {
                                            boom[i].start();
                                        }
                                        stato[i] = 4;
                                        // Saves the rocket's tilted head position, which becomes
                                        // the explosion's center for state 4.
                                        last_coord_fishek_3[i][0] = centerX - qendraX_fishek_3 +
                                                tangent_3[i] * fishek_poz_3[i] + qendraY_fishek_3 *
                                                (float) Math.sin(toradians(randangle_3[i])) +
                                                qendraX_fishek_3;
                                        last_coord_fishek_3[i][1] = launchY - qendraY_fishek_3 -
                                                fishek_poz_3[i] - (float) Math.cos(toradians(randangle_3[i]));
                                    }

                                    matrix_fishek_3[i].reset();
                                    // Rotates the sprite about its own center, then moves it along
                                    // the tilted path. x drifts by tangent times the distance
                                    // risen.
                                    matrix_fishek_3[i].postRotate(randangle_3[i], qendraX_fishek_3,
                                            qendraY_fishek_3);

                                    matrix_fishek_3[i].postTranslate(centerX - qendraX_fishek_3 +
                                                    tangent_3[i] * fishek_poz_3[i],
                                            launchY - qendraY_fishek_3 - fishek_poz_3[i]);


                                    c.drawBitmap(fishek_3, matrix_fishek_3[i], null);
                                    break;
                                case 4:
                                    //draws main fire

                                    //test alfa color
                                    if (scalefirework_3[i] > 0.75f) {
                                        // The fade starts once the scale passes 0.75. The step is
                                        // scaled by frame rate, for example 80/40 = 2 alpha per
                                        // frame at 40 fps.
                                        alfa_3[i] =
                                                alfa_3[i] > 5 ? alfa_3[i] - (int) (80f / frequency_3) : alfa_3[i] > 0 ? alfa_3[i] - (int) (16f / frequency_3) : 0;
                                    }
                                    //scale and move the explosion
                                    scalefirework_3[i] += (0.55f - 0.53f * scalefirework_3[i]) /
                                            frequency_3;

                                    // Each second the scale grows by 0.55 - 0.53*scale, heading
                                    // toward about 1.04, so it crosses 1.0 and the slot resets to
                                    // state 0. A negative alpha ends it sooner.
                                    if ((scalefirework_3[i] > 1.0f) || alfa_3[i] < 0) {
                                        time[i] = SystemClock.currentThreadTimeMillis();
                                        stato[i] = 0;
                                        scalefirework_3[i] = 0.0f;
                                        fishek_poz_3[i] = 0f;
                                        alfa_3[i] = 255;
                                    } else {
                                        // Skipped on the reset branch, so a negative alpha never
                                        // reaches setAlpha.
                                        fade_3[i].setAlpha(alfa_3[i]);

                                        matrix_fireworks_3[i].reset();
                                        // Scales from the top-left corner, then shifts by the
                                        // scaled half size so the bitmap's center stays on the
                                        // burst point at every scale.
                                        matrix_fireworks_3[i].postScale(scalefirework_3[i],
                                                scalefirework_3[i]);
                                        matrix_fireworks_3[i].postTranslate(
                                                last_coord_fishek_3[i][0] -
                                                        scalefirework_3[i] * qendXfirework_3[i],
                                                last_coord_fishek_3[i][1] -
                                                        scalefirework_3[i] * qendYfirework_3[i]);
                                        c.drawBitmap(fireworks_3[randbitmap_3[i]],
                                                matrix_fireworks_3[i],
                                                fade_3[i]);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }//here ends if(!eshtban_3)

                    if (eshtban_3) {
                        // A null source rectangle stretches the whole banner bitmap into
                        // rectban_3.
                        c.drawBitmap(bansfond_3, null, rectban_3, null);
                        c.drawText("Please update", screenWidth*0.35f, screenHeight*0.48f, paintline);
                        c.drawText("Live Wallpaper", screenWidth*0.35f, screenHeight*0.55f, paintline);
                    }

                } finally {
                    // The canvas is posted only if the surface is still valid. An
                    // IllegalArgumentException from posting is printed and does not escape draw.
                    try{if(c != null && holder.getSurface().isValid()) {holder.unlockCanvasAndPost(c);}}
                    catch (IllegalArgumentException e){e.printStackTrace();}

                }

                // Removing before reposting keeps at most one pending draw, even when
                // onOffsetsChanged also calls draw.
                handler.removeCallbacks(drawRunner);
                if (visible) {
                    handler.postDelayed(drawRunner, framedelay_3);
                }
            }//here ends if(c!=null && holder.getSurface().isValid())

        }//end of function

    }//end of class

}
