/*
 * Stands in for SurfaceView so the game's drawing threads render into a bitmap sized to the view,
 * or to the display while the view has no size yet. lockCanvas and unlockCanvasAndPost share one
 * permit, so only one thread draws at a time. Each post copies the bitmap into lastFrame.
 * Attaching creates the bitmap before firing the callbacks. Detaching fires surfaceDestroyed first
 * and then drops the bitmap, after which lockCanvas returns null.
 */
package com.alleto.fruittwisterlite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowView;

/**
 * The host's part (Robolectric is the Android host here): a SurfaceView whose holder hands the
 * game's threads a real Canvas over a bitmap of the surface size, one at a time, keeps a copy of
 * each posted frame, and fires the surface callbacks when the view is attached and detached.
 */
@Implements(SurfaceView.class)
public class ShadowGameSurface extends ShadowView {
	/** The last frame posted by any surface. */
	public static volatile Bitmap lastFrame;

	@RealObject
	private SurfaceView view;
	private final Holder holder = new Holder();

	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}

	@Implementation
	protected void onAttachedToWindow() {
		DisplayMetrics dm = view.getResources().getDisplayMetrics();
		// A view not yet laid out reports width 0, so a 0-wide view on a 1080-pixel-wide display
		// gets a 1080-wide bitmap.
		int w = view.getWidth() > 0 ? view.getWidth() : dm.widthPixels;
		int h = view.getHeight() > 0 ? view.getHeight() : dm.heightPixels;
		// The bitmap must exist before the callbacks run, so a callback that starts drawing can
		// lock a canvas at once.
		holder.frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		for (SurfaceHolder.Callback c : holder.callbacks)
			c.surfaceCreated(holder);
		for (SurfaceHolder.Callback c : holder.callbacks)
			c.surfaceChanged(holder, PixelFormat.RGBA_8888, w, h);
	}

	@Implementation
	protected void onDetachedFromWindow() {
		for (SurfaceHolder.Callback c : holder.callbacks)
			c.surfaceDestroyed(holder);
		// This is cleared only after surfaceDestroyed, so the destroy handlers run while the
		// bitmap still exists.
		holder.frame = null;
	}

	static class Holder implements SurfaceHolder {
		/**
		 * A copy-on-write list lets callbacks be added or removed from other threads while the
		 * attach or detach loops iterate it.
		 */
		final List<Callback> callbacks = new CopyOnWriteArrayList<>();
		volatile Bitmap frame;
		private final Semaphore one = new Semaphore(1);

		@Override public void addCallback(Callback callback) { callbacks.add(callback); }
		@Override public void removeCallback(Callback callback) { callbacks.remove(callback); }
		@Override public boolean isCreating() { return false; }
		@Override public void setType(int type) { }
		@Override public void setFixedSize(int width, int height) { }
		@Override public void setSizeFromLayout() { }
		@Override public void setFormat(int format) { }
		@Override public void setKeepScreenOn(boolean screenOn) { }
		@Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
		/**
		 * Before attach, or after detach, the frame is an empty rectangle.
		 */
		@Override public Rect getSurfaceFrame() { Bitmap b = frame; return b == null ? new Rect() : new Rect(0, 0, b.getWidth(), b.getHeight()); }
		@Override public Surface getSurface() { return null; }

		@Override
		public Canvas lockCanvas() {
			// The volatile field is read once into a local, so a concurrent detach cannot null it
			// between the check and its use.
			Bitmap b = frame;
			if (b == null)
				return null;
			one.acquireUninterruptibly();
			return new Canvas(b);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			Bitmap b = frame;
			if (b != null)
				lastFrame = b.copy(Bitmap.Config.ARGB_8888, false);
			one.release();
		}
	}
}
