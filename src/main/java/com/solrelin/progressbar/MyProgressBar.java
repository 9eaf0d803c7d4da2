/*
 * Draws a rounded progress bar at the given y: a translucent track, a yellow bar, and a blue bar
 * shorter by dxFr over it, so a yellow tip leads. After each inc(), licznik rises by one per draw
 * up to 10, so the last step grows smoothly rather than jumping.
 */
package com.solrelin.progressbar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class MyProgressBar {
	private Paint pBack,pFront,pFrontA;
	private int w,h;
	private int left;
	private float dx, dy, dxFr;
	private int progressMax=100;
	private int progress=0;
	private int licznik;
	
	private static final int BLUE_LOGO = 0xFF0072AB;
	private static final int YELLOW_LOGO = 0xFFFFD800;
	

	public MyProgressBar( int w, int h ) {
		this.w=w;
		this.h=h;
		
		// Margin is w/16 on each side, so w = 480 gives left = 30 and dx = 420.
		left=w/16;
		
		dx = w-2f*left;
		// With a smaller side of 480, the thickness is 480/64 + 3 = 10 and dxFr is 5.
		dy = (Math.min(w,h)/64)+3;

		dxFr = dy/2f;

		pBack = new Paint();
		pBack.setAntiAlias( true );
		pBack.setColor(0x55000000);
		pBack.setStyle(Paint.Style.FILL_AND_STROKE);
		
		pFront = new Paint();
		pFront.setAntiAlias( true );
		pFront.setColor(BLUE_LOGO);
		pFront.setStyle(Paint.Style.FILL);

		pFrontA = new Paint();
		pFrontA.setAntiAlias( true );
		pFrontA.setColor(YELLOW_LOGO);
		pFrontA.setStyle(Paint.Style.FILL);
	}
	
	public void draw(Canvas c,int y){
		if(licznik<10) licznik++;

		RectF rect = new RectF(left, y, left+dx, y+dy);
		c.drawRoundRect(rect, dy/4f, dy/4f, pBack);

		
		float dxp = dx*progress/progressMax;
		
		// With progress 5 of 10 and licznik 3, fl is 4.3 and the bar shows 43%. There is no
		// interpolation at 0, 1 or the maximum.
		if(progress>1 && progress<progressMax){
			float fl = progress-1+licznik/10.0f;
			dxp = dx*fl/progressMax;
		}
		
		RectF rect1a = new RectF(left, y, left+dxp, y+dy);
		c.drawRoundRect(rect1a, dy/4f, dy/4f, pFrontA);

		if(dxp>dxFr){
			RectF rect1 = new RectF(left, y, left+dxp-dxFr, y+dy);
			c.drawRoundRect(rect1, dy/4f, dy/4f, pFront);
		}
	}

	/**
	 * Resetting licznik restarts the smooth growth from the previous step; progress is capped at
	 * progressMax.
	 */
	public void inc(){
		progress++;
		licznik=0;
		if(progress>progressMax){
			progress=progressMax;
		}
	}
	
	public void setMax(int progressMax){
		this.progressMax = progressMax;
	}
	
}
