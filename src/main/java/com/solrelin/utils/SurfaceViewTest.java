package com.solrelin.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.LinearLayout;

/**
 * Mierzy szybkość rysowania na SurfaceView w formacie domyślnym i RGBA_8888
 * i zgłasza, który format jest szybszy.
 */
public class SurfaceViewTest implements Runnable{
	private static final int ILE_TESTOW = 5;
	
	private Thread thread;
	protected SurfaceView sV;
	boolean isSurface = false;
	private Bitmap bitmap;
	private long mesTimeOpaque;
	private Handler handler;
	private Activity activity;
	private volatile boolean surfaceIsValid = false;
	private SurfaceViewTestInterface listener;
	private int ile = 0;
	private volatile boolean destroy = false;
	private long mesTimeRGBA8888;

	public static interface SurfaceViewTestInterface{

		public void testCompleted( int formatPreference );
	}
	public SurfaceViewTest( Activity a, Handler handler, int w, SurfaceViewTestInterface listener ) {
		this.handler=handler;
		this.listener=listener;
		activity=a;
		bitmap = Bitmap.createBitmap( w, w, Bitmap.Config.ARGB_8888);
		thread = new Thread(this){
		};
		
		thread.start();
	}
	
	/**
	 * Runs two timed passes of ILE_TESTOW frames each: the default format first, then RGBA_8888.
	 */
	public void run(){
		long startTime=0;
		/*-------------------------PIERWSZY TEST----------------*/
		prepareView( PixelFormat.OPAQUE );
		Canvas c = null;
		/*najpierw się dowiem, kiedy surfaceView będzie aktywne*/
		while(!surfaceIsValid){ //poczeka, aż się ustawi
			if(destroy) return;
			try{
				Thread.sleep(1);
			}catch(Exception ex){;}
		}
		/*rozpętuje test*/
		for(ile = 0; ile < ILE_TESTOW;){
			if(destroy) return;
			try {
				c = sV.getHolder().lockCanvas();
				synchronized (sV.getHolder()) {
					if(c != null){
						// Timing starts at the first canvas that locks, so surface setup is not
						// counted. surfaceChanged resets ile, so a surface change restarts the
						// count.
						if(ile == 0) startTime = System.currentTimeMillis();
						draw(c);
						ile++;
					}
				}
			} finally {
			    if (c != null) sV.getHolder().unlockCanvasAndPost(c);
			}
			try{
				Thread.sleep(1);
			}catch(Exception ex){;}
		}
		// The loop exits only after ILE_TESTOW frames; ile itself may be reset by a late surfaceChanged.
		mesTimeOpaque = (System.currentTimeMillis() - startTime) / ILE_TESTOW;
		/*-------------------------DRUGI TEST----------------*/
		prepareView( PixelFormat.RGBA_8888 );
		c = null;
		/*najpierw się dowiem, kiedy surfaceView będzie aktywne*/
		while(!surfaceIsValid){ //poczeka, aż się ustawi
			if(destroy) return;
			try{
				Thread.sleep(1);
			}catch(Exception ex){;}
		}
		/*rozpętuje test*/
		for(ile = 0; ile < ILE_TESTOW;){
			if(destroy) return;
			try {
				c = sV.getHolder().lockCanvas();
				synchronized (sV.getHolder()) {
					if(c != null){
						if(ile == 0) startTime = System.currentTimeMillis();
						draw(c);
						ile++;
					}
				}
			} finally {
			    if (c != null) sV.getHolder().unlockCanvasAndPost(c);
			}
			try{
				Thread.sleep(1);
			}catch(Exception ex){;}
		}
		mesTimeRGBA8888 = (System.currentTimeMillis() - startTime) / ILE_TESTOW;
		makeDecision();
	}
	
	/**
	 * Replaces the content with an empty layout on the handler thread.
	 */
	private void removeSurfaceView(){
		handler.post( new Runnable() {
			public void run() {
				LinearLayout l = new LinearLayout(activity);
				activity.setContentView(l);
			}
		});
	}
	
	/**
	 * Reports RGBA_8888 only when it is strictly faster; ties report OPAQUE. The listener runs on the
	 * handler thread and is skipped after destroy().
	 */
	private void makeDecision(){
		bitmap=null;
		if(!destroy){
			handler.post( new Runnable() {
				public void run() {
					if(mesTimeRGBA8888<mesTimeOpaque) {
						listener.testCompleted( PixelFormat.RGBA_8888 );
					} else {
						listener.testCompleted( PixelFormat.OPAQUE );
					}
				}
			});
		}
	}
	
	/**
	 * Each frame clears to black and draws the w×w bitmap ten times.
	 */
	private void draw(Canvas c){
		c.drawColor( 0xff000000 );
		for(int q=0;q<10;q++)
			c.drawBitmap( bitmap, 0, 0, null );
	}

	private void prepareView( final int format ){
		surfaceIsValid = false;
		handler.post( new Runnable() {
			public void run() {
				sV = new SurfaceView(activity);
				SurfaceHolder h = sV.getHolder();
				// The value of format is not used; anything other than OPAQUE selects RGBA_8888.
				if(format != PixelFormat.OPAQUE){
					try{
						// If setFormat throws, the test continues with the default format.
						h.setFormat(PixelFormat.RGBA_8888);
					} catch (Exception e) {
						//wywaliło na setFormat
					}
						
				}
				h.addCallback( new SurfaceHolder.Callback() {
					public void surfaceDestroyed( SurfaceHolder holder ) {
						isSurface = false;
					}
					
					public void surfaceCreated( SurfaceHolder holder ) {
						isSurface = true;
					}
					
					public void surfaceChanged( SurfaceHolder holder, int format, int width, int height ) {
						ile=0;
						isSurface = true;
						surfaceIsValid = true;
					}
				});
				activity.setContentView(sV);
			}
		});
	}

	/**
	 * Only sets a flag. The loops stop at their next check and no result is reported.
	 */
	public void destroy() {
		destroy = true;
	}
}
