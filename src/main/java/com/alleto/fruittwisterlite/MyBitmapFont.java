/*
 * Draws text from a single strip bitmap of glyphs, using one of five pairs of image and offset
 * table chosen by the constructor's idFontu. Each glyph is found by a linear search in znaki. Its
 * width is the difference between neighbouring entries of the active offset table. Drawing clips
 * the canvas to one glyph cell and shifts the whole strip under it, and the text helpers then
 * reset the clip to the full canvas. dlugoscNapisu measures a string first, so the centred and
 * right-aligned variants can place the text before drawing it.
 */
package com.alleto.fruittwisterlite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Region;

public class MyBitmapFont {
	/**
	 * Glyph order in the strip. Index j here must match entry j of every offset table, and each
	 * table holds one extra final entry so the width of the last glyph can still be taken.
	 */
	public static final char []znaki = {'A','B','C','D','E','F','G','H','I','J','K','L','M','N','O','P','Q','R','S','T','U','W','V','X','Y','Z','0','1','2','3','4','5','6','7','8','9',':',';','/',',','.','-','+','=','(',')',' '};

	// x offset of each glyph in the font bitmap; a glyph's width is the next offset minus its own
	private static final int [] _ZNAKI_POS_XXDPI = 
		{
				0,
				61,
				115,
				168,
				227,
				280,
				331,
				389,
				449,
				481,
				530,
				593,
				641,
				707,
				768,
				826,
				877,
				936,
				995,
				1042,
				1096,
				1157,
				1235,
				1295,
				1355,
				1413,
				1466,
				1511,
				1556,
				1604,
				1649,
				1698,
				1743,
				1790,
				1836,
				1883,
				1930,
				1954,
				1977,
				2016,
				2039,
				2062,
				2090,
				2134,
				2180,
				2220,
				2254,
				2315
				};
	
	private static final int [] _ZNAKI_POS_XDPI = 
		{
				0,
				36,
				68,
				98,
				133,
				165,
				195,
				229,
				264,
				283,
				311,
				349,
				377,
				415,
				452,
				485,
				516,
				550,
				585,
				613,
				644,
				680,
				726,
				762,
				796,
				831,
				862,
				889,
				915,
				943,
				970,
				998,
				1024,
				1053,
				1080,
				1107,
				1135,
				1149,
				1163,
				1186,
				1200,
				1213,
				1229,
				1255,
				1282,
				1305,
				1326,
				1362
				};

	private static final int [] _ZNAKI_POS_HDPI = 
	{
	0, // A
	26, // B
	49, // C
	71, // D
	96, // E
	118,
	139,
	164,
	189,
	202,
	223,
	248,
	269,
	296,
	323,
	347,
	369,
	394,
	418,
	439,
	462,
	487,
	520,
	546,
	570,
	595,
	617,
	638,
	656,
	675,
	695,
	716,
	736,
	755,
	774,
	795,
	814,
	825,
	835,
	851,
	862,
	872,
	883,
	903,
	923,
	938,
	953,
	963
	};

	private static final int [] _ZNAKI_POS_MDPI = 
	{
	0,  // A
	16,  // B
	32,  // C
	46,  // D
	63, // E
	77,
	91,
	107,
	123,
	132,
	145,
	162,
	175,
	193,
	211,
	226,
	241,
	257,
	273,
	286,
	301,
	317,
	338,
	355,
	371,
	387,
	401,
	414,
	425,
	437,
	449,
	462,
	474,
	486,
	498,
	510,
	522,
	529,
	536,
	546,
	553,
	560,
	567,
	579,
	591,
	600,
	610,
	617
	};

	private static final int [] _ZNAKI_POS_LDPI = 
	{
	0, // A
	12, // B
	24, // C
	37, // D
	49, // E
	60,
	71,
	83,
	97,
	103,
	113,
	126,
	136,
	150,
	163,
	175,
	186,
	197,
	209,
	219,
	230,
	242,
	259,
	271,
	284,
	296,
	306,
	317,
	327,
	336,
	346,
	356,
	365,
	376,
	385,
	395,
	405,
	410,
	415,
	423,
	428,
	432,
	438,
	447,
	457,
	465,
	472,
	478
	};
	
	/**
	 * This field is static, so every instance shares it: the most recently constructed font
	 * decides the widths that all instances use, even though each instance keeps its own bitmap.
	 */
	private static int []_ZNAKI_POS;
	
	public int fontHeight;
	public int offsetY;
	
	private Bitmap bmp;
	public MyBitmapFont(Context context, int idFontu) {
		int idObrazka = 0;
		// Values other than 0 to 4 leave idObrazka at 0 and leave _ZNAKI_POS as it was.
		switch(idFontu) {
		case 0:
			idObrazka = R.drawable.czcionka_l;
			_ZNAKI_POS = _ZNAKI_POS_LDPI;
			break;

		case 1:
			idObrazka = R.drawable.czcionka_m;
			_ZNAKI_POS = _ZNAKI_POS_MDPI;
			break;
			
		case 2:
			idObrazka = R.drawable.no_czcionka;
			_ZNAKI_POS = _ZNAKI_POS_HDPI;
			break;
			
		case 3:
			idObrazka = R.drawable.czcionka_xdpi;
			_ZNAKI_POS = _ZNAKI_POS_XDPI;
			break;

		case 4:
			idObrazka = R.drawable.czcionka_xxdpi;
			_ZNAKI_POS = _ZNAKI_POS_XXDPI;
			break;
		}
		
		bmp = BitmapFactory.decodeResource(context.getResources(), idObrazka);
		fontHeight = bmp.getHeight();
		// Half the glyph height, used to extend the rectangle passed to addField above and below
		// the text.
		offsetY = fontHeight / 2;
	}	
	
	public int dlugoscNapisu(String s) {
		int ret = 0;

		// Characters absent from znaki, such as lowercase letters, add nothing. Example with the
		// MDPI table: "AB" gives (16-0)+(32-16)=32.
		for(int i = 0; i< s.length(); i++) {
			char c = s.charAt(i);
			for(int j = 0; j< znaki.length; j++) {
				if (c == znaki[j])
				{
					ret += _ZNAKI_POS[j+1] - _ZNAKI_POS[j];
					break;
				}
			}//for - szukanie znaku
		}//for - znaki tekstu

		return ret;
	}
	
	public int drawChar(Canvas g, int x, int y, char c) {
		int ret = 0;
		
		for(int i = 0; i< znaki.length; i++) {
			if (c == znaki[i])
			{
				// Example with the LDPI table: 'B' is index 1, so its width is 24-12=12. The clip
				// covers x to x+12 and the strip is drawn at x-12, which puts B's column at x. An
				// unknown character returns 0, draws nothing and leaves the clip unchanged.
				ret = _ZNAKI_POS[i+1] - _ZNAKI_POS[i];
				// clip to the glyph's cell and shift the whole font bitmap under it
				g.clipRect(x, y, x+ret, fontHeight + y, Region.Op.REPLACE); 
				g.drawBitmap(bmp, x-_ZNAKI_POS[i], y, null);
				break;
			}
		}//for - szukanie znaku
		return ret;
	}
	
	public void drawTextCenterX(Canvas g, int x, int y, String txt) {
		int dlugosc = dlugoscNapisu(txt);
		
		// Integer halving places odd widths half a pixel right of centre: a width of 33 at x=100
		// starts at 84 and ends at 117.
		drawText(g, x - (dlugosc / 2), y, txt);
		g.clipRect(0,0,g.getWidth(),g.getHeight(), Region.Op.REPLACE);
	}
	
	public int drawTextRightX(Canvas g, int x, int y, String txt) {
		int dlugosc = dlugoscNapisu(txt);

		int whereX = x - dlugosc;
		drawText(g, whereX, y, txt);
		g.clipRect(0,0,g.getWidth(),g.getHeight(), Region.Op.REPLACE);
		// Returns the computed left edge of the text.
		return whereX;
	}
	
	public void drawText(Canvas g, int x, int y, String txt) {
		for(int i = 0; i< txt.length(); i++) {
			// Each call returns the glyph's width, which advances the pen, so unknown characters
			// take no space.
			x += drawChar(g, x, y, txt.charAt(i));
		}

		// Resets the clip left by the last drawChar, so later drawing on this canvas is not
		// confined to one glyph cell.
		g.clipRect(0,0,g.getWidth(),g.getHeight(), Region.Op.REPLACE);
	}

	public int height() { return fontHeight; }

	public void drawTextCenterXAndAddField(Canvas g, int x, int gora, String txt, boolean aDodawajPola, State s) {
		int dlugosc = dlugoscNapisu(txt);
		drawText(g, x - (dlugosc / 2), gora, txt);
		if (aDodawajPola) {
			// The rectangle spans the drawn text horizontally and runs from offsetY above gora to
			// fontHeight+offsetY below it. With fontHeight 20, gora 50 and a width of 33 at x=100,
			// it is left 84, top 40, right 116, bottom 80.
			s.addField(x - (dlugosc / 2), gora - offsetY, dlugosc / 2 + x, height() * 1 + gora + offsetY);
		}
		g.clipRect(0,0,g.getWidth(),g.getHeight(), Region.Op.REPLACE);
	}

	
}
