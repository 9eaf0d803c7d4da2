package com.solrelin.multimedia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

/**
 * A drawable loaded once, optionally scaled, optionally cut to a rectangle of a sheet and drawn
 * shifted by that row's offset.
 */
public class MyBitmap {
	public Bitmap bmp;
	private int dx, dy;

	public MyBitmap( Context context, int resId, float factor, boolean scale ) {
		bmp = BitmapFactory.decodeResource(context.getResources(), resId);
		if(scale) bmp = scaled(bmp, factor);
	}

	/**
	 * row is {sheet, x, y, w, h, dx, dy}: the picture is scaled by factor, then x, y, w, h times
	 * factor2 is cut from it (w or h 0 keeps the whole picture) and draw() shifts it by dx, dy
	 * times factor2.
	 */
	public MyBitmap( Context context, int resId, int[] row, float factor, boolean scale, float factor2 ) {
		this(context, resId, factor, scale);
		if(row[3] > 0 && row[4] > 0){
			int x = Math.min(Math.round(row[1]*factor2), bmp.getWidth()-1);
			int y = Math.min(Math.round(row[2]*factor2), bmp.getHeight()-1);
			int w = Math.max(1, Math.min(Math.round(row[3]*factor2), bmp.getWidth()-x));
			int h = Math.max(1, Math.min(Math.round(row[4]*factor2), bmp.getHeight()-y));
			bmp = Bitmap.createBitmap(bmp, x, y, w, h);
		}
		dx = Math.round(row[5]*factor2);
		dy = Math.round(row[6]*factor2);
	}

	/**
	 * Loads, unscaled, the drawable whose reference width is the largest not above width, or the
	 * first one when all are larger.
	 */
	public static MyBitmap smartRead( Context context, int width, int[] widths, int[] resIds ) {
		int k = 0;
		for(int i = 0; i < widths.length; i++){
			if(widths[i] <= width && (widths[k] > width || widths[i] > widths[k])) k = i;
		}
		return new MyBitmap(context, resIds[k], 1f, false);
	}

	private static Bitmap scaled( Bitmap b, float factor ) {
		int w = Math.max(1, Math.round(b.getWidth()*factor));
		int h = Math.max(1, Math.round(b.getHeight()*factor));
		return Bitmap.createScaledBitmap(b, w, h, true);
	}

	public int getWidth(){
		return bmp.getWidth();
	}

	public int getHeight(){
		return bmp.getHeight();
	}

	public void draw( Canvas c, float x, float y ){
		c.drawBitmap(bmp, x+dx, y+dy, null);
	}

	/**
	 * Draws rotated by angle degrees about (x, y).
	 */
	public void draw( Canvas c, int x, int y, int angle ){
		c.save();
		c.rotate(angle, x, y);
		draw(c, x, y);
		c.restore();
	}

	public void drawCenter( Canvas c, int x, int y ){
		draw(c, x-getWidth()/2, y-getHeight()/2);
	}

	/**
	 * x is the centre, y the top.
	 */
	public void drawCenterX( Canvas c, int x, int y ){
		draw(c, x-getWidth()/2, y);
	}

	/**
	 * The vertical offset that centres this picture on other.
	 */
	public int liczOffsetWPionieNaObrazie( MyBitmap other ){
		return (other.getHeight()-getHeight())/2;
	}
}
