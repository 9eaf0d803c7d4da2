/*
 * Loads seven hint bitmaps scaled by the smaller screen side over 960 and draws animated help
 * gestures: a tap at a point and a scroll at one of four angles. The animation frame comes from
 * the clock, so the drawing methods keep no state between calls. typ picks a row by smaller side
 * (240, 320 or other), but all three rows and scales are identical.
 */
package com.alleto.fruittwisterlite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Region;

import com.solrelin.multimedia.MyBitmap;

public class Lapka {
	int[][] obrazki = { 
			{ R.drawable.zz_dlon,
				R.drawable.zz_kropka1,
				R.drawable.zz_kropka2,
				R.drawable.zz_kropka3,
				R.drawable.zz_linia1,
				R.drawable.zz_linia2,
				R.drawable.zz_linia3 },
			{ R.drawable.zz_dlon,
				R.drawable.zz_kropka1,
				R.drawable.zz_kropka2,
				R.drawable.zz_kropka3,
				R.drawable.zz_linia1,
				R.drawable.zz_linia2,
				R.drawable.zz_linia3 },
			{ R.drawable.zz_dlon,
				R.drawable.zz_kropka1,
				R.drawable.zz_kropka2,
				R.drawable.zz_kropka3,
				R.drawable.zz_linia1,
				R.drawable.zz_linia2,
				R.drawable.zz_linia3 } };

	/**
	 * informacja, dla jakiego ekranu przypisane są dane obrazki {qvga,hvga,wvga}
	 */
	int typ = 2;

	/**
	 * Divisor for scaling: a smaller side of 480 gives 0.5, and 960 gives 1.0 with no scaling
	 * flag.
	 */
	float[] skale = {960.0f, 960.0f, 960.0f};

	private MyBitmap[] bmps;
	Paint p;
	private Paint textPaintLight;

	public Lapka(Context context, int width, int height) {
		int m = Math.min(width, height);

		if (m == 240) {
			typ = 0;
		} else if (m == 320) {
			typ = 1;
		} else {
			typ = 2;
		} 
		bmps = new MyBitmap[obrazki[typ].length];
		for (int i = 0; i < obrazki[typ].length; i++) {
			float skalowanie = m / skale[typ];
			bmps[i] = new MyBitmap(context, obrazki[typ][i], skalowanie, skalowanie != 1.0f);
		}
		p = new Paint();
		// Text is a quarter of the hand bitmap's height. p is a black fill-and-stroke outline and
		// textPaintLight a white fill.
		p.setTextSize(bmps[0].getHeight() / 4);
		p.setAntiAlias(true);
		p.setStyle(Paint.Style.FILL_AND_STROKE);
		p.setStrokeWidth(2);
		p.setColor(0xff000000);

		textPaintLight = new Paint();
		textPaintLight.setTextSize(bmps[0].getHeight() / 4);
		textPaintLight.setAntiAlias(true);
		textPaintLight.setStyle(Paint.Style.FILL);
		textPaintLight.setStrokeWidth(2);
		textPaintLight.setColor(0xffffffff);
	}

	public void drawHelpKropka(Canvas g, int x, int y, String s) {
		// Resets the clip to the whole canvas so an earlier clip cannot cut off the hint.
		g.clipRect(0, 0, g.getWidth(), g.getHeight(), Region.Op.REPLACE);
		// Cycles 0 to 3 every 200 ms. Frames 0 to 2 centre dot bitmaps 1 to 3 on the point with
		// the hand to its left; frame 3 draws only the hand, shifted by sz/8.
		int ramka = (int)((System.currentTimeMillis()/200)%4);
		int sz = bmps[0].getWidth();
		if(ramka<3){
			bmps[ramka+1].drawCenter(g, x, y);
			bmps[0].draw(g, x-sz, y);
		} else {
			bmps[0].draw(g, x-sz-sz/8, y+sz/8);			
		}
		// Drawn twice at the same spot, the black outline under the white fill, so the text shows
		// on any background.
		if(s!=null){
			g.drawText(s, x, y+bmps[0].getHeight()/2, p);
			g.drawText(s, x, y+bmps[0].getHeight()/2, textPaintLight);
		}
	}

	public void drawHelpScroll(Canvas g, int x, int y, int angle) {
		g.clipRect(0, 0, g.getWidth(), g.getHeight(), Region.Op.REPLACE);
		// Cycles 6, 5, 4, 3 every 100 ms. Frames 4 to 6 select line bitmaps; frame 3 leaves szer
		// at 0, so only the hand is drawn.
		int ramka = 6-(int)((System.currentTimeMillis()/100)%4);
		int gr = bmps[4].getWidth();
		int szer = 0;
		if(ramka>=4) {
			szer = bmps[ramka].getHeight();
		}
		// The hand is offset by szer along the scroll direction. Angles other than 0, 90, 180 and
		// 270 draw nothing.
		switch(angle){
		case 0:
			if(szer>0){
				bmps[ramka].draw(g, x-gr/2, y);			
			}
			bmps[0].draw(g, x-bmps[0].getWidth()+gr/4, y+szer-gr/2);
			break;
		case 270:
			if(szer>0){
				bmps[ramka].draw(g, x, gr/2+y, angle);			
			}
			bmps[0].draw(g, x-bmps[0].getWidth()+szer, y-gr/3);
			break;
		case 180:
			if(szer>0){
				bmps[ramka].draw(g, x+gr/2, y, angle);			
			}
			bmps[0].draw(g, x-bmps[0].getWidth()+gr/3, y-szer);
			break;
		case 90:
			if(szer>0){
				bmps[ramka].draw(g, gr/2+x, y-gr/2, angle);			
			}
			bmps[0].draw(g, x-bmps[0].getWidth()-(szer-gr), gr/4+y-gr/2);
			break;
		}
	}
}
