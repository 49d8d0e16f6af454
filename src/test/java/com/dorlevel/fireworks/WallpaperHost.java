package com.dorlevel.fireworks;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.media.ImageReader;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

/**
 * Plays the system's part for Fireworku_3, as a wallpaper picker would: creates its engine, hands
 * it a surface of the given size that draws into a Bitmap, makes it visible and lets frames come,
 * and hands it touches once it has asked for them. Needs @GraphicsMode(NATIVE) and
 * @Config(shadows = WallpaperHost.ShadowEngine.class).
 */
public class WallpaperHost {
	/** The host's side of an engine: the surface that it hands in and the touches asked for. */
	@Implements(WallpaperService.Engine.class)
	public static class ShadowEngine {
		SurfaceHolder holder;
		boolean touchable;

		@Implementation
		protected SurfaceHolder getSurfaceHolder() {
			return holder;
		}

		@Implementation
		protected void setTouchEventsEnabled(boolean enabled) {
			touchable = enabled;
		}
	}

	final Fireworku_3 service = Robolectric.setupService(Fireworku_3.class);
	final WallpaperService.Engine engine = service.onCreateEngine();
	final Bitmap frame;
	private final ShadowEngine shadow = Shadow.extract(engine);

	WallpaperHost(int width, int height) {
		for (int sound : new int[] {R.raw.bom, R.raw.whistle})
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
					+ service.getPackageName() + "/" + sound), new ShadowMediaPlayer.MediaInfo(500, 0));
		frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		final Surface surface = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1).getSurface();
		shadow.holder = new ShadowSurfaceView.FakeSurfaceHolder() {
			@Override
			public Canvas lockCanvas() {
				return new Canvas(frame);
			}

			@Override
			public Surface getSurface() {
				return surface;
			}
		};
		engine.onCreate(shadow.holder);
		engine.onVisibilityChanged(true);
	}

	/** Lets the engine draw frames for the given real time. */
	void run(long millis) {
		long end = System.currentTimeMillis() + millis;
		do
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		while (System.currentTimeMillis() < end);
	}

	/** A finger down at (x, y), handed on only when the engine has asked for touches. */
	void tap(float x, float y) {
		if (shadow.touchable)
			engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}
}
