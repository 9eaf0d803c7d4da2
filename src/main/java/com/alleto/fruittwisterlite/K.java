/*
 * Holds global layout and image configuration as mutable static fields, which the rest of the game
 * reads after prepareConstants has run. The caller first sets height, width, minDimension and
 * FULL_VERSION. prepareConstants then computes the ad strip height and an aspect correction
 * factor, and fixes the tile sizes. Finally it calls exactly one of low, medium or high, depending
 * on minDimension. That method points the tier-dependent fields (MI, MI_SIZE, MI_OWOCE, MI_TLA*,
 * _ZNAKI_POS) at the matching L, M or H array and overwrites the layout numbers, so those fields
 * hold only defaults or null until then.
 */
package com.alleto.fruittwisterlite;

import android.content.Context;

public class K {

	private static final int _JABLKOCZ_OFFSETX = 7;
	private static final int _POMARANCZA_OFFSETX = 7;
	private static final int _GRUSZKA_OFFSETX = 12;
	private static final int _ARBUZ_OFFSETX = 12;
	private static final int _GRAPEFRUIT_OFFSETX = 11;
	private static final int _CYTRYNA_OFFSETX = 14;
	private static final int _LIMONKA_OFFSETX = 16;
	private static final int _WINOGRONO_OFFSETX = 17;
	private static final int _BANAN_OFFSETX = 7;
	private static final int _TRUSKAWKA_OFFSETX = 16;
	private static final int _WISNIA_OFFSETX = 13;
	private static final int _AGREST_OFFSETX = 18;
	private static final int _BRZOSKWINIA_OFFSETX = 10;
	private static final int _KIWI_OFFSETX = 10;
	private static final int _MALINA_OFFSETX = 14;
	private static final int _SLIWKA_OFFSETX = 14;
	
	private static final int _OWOC_OFFSETY = 7;
	
	/**
	 * Fixed indices 0 to 4; because they are final compile-time constants they can also serve as
	 * switch case labels.
	 */
	public static final int I_bez_dzwieku = 1;
	public static final int I_z_dzwiekiem = 0;
	public static final int I_logo = 2;
	public static final int I_czcionka = 3;
	public static final int I_koperta = 4;
	
	/**
	 * Each row holds seven ints. The first column runs from 0 to 16 in ascending, contiguous
	 * groups, so all rows for one leading value sit together. Groups differ in size, from three
	 * rows up to twelve, so code must not assume a fixed number of rows per value.
	 */
	public static int[][] IMAGES_OCZKA_HDPI = new int[][]{
		{0, 0, 0, 55, 28, 17, 19},
		{0, 0, 28, 55, 14, 17, 26},
		{0, 0, 42, 55, 3, 17, 32},
		{1, 0, 0, 36, 13, 27, 40},
		{1, 0, 13, 36, 13, 27, 40},
		{1, 0, 26, 36, 13, 27, 40},
		{2, 0, 0, 63, 31, 13, 21},
		{2, 0, 31, 63, 31, 13, 21},
		{2, 0, 62, 63, 31, 13, 21},
		{3, 0, 0, 43, 28, 23, 24},
		{3, 0, 28, 43, 28, 23, 24},
		{3, 0, 56, 43, 28, 23, 24},
		{4, 0, 0, 48, 24, 21, 31},
		{4, 0, 24, 48, 24, 21, 31},
		{4, 0, 48, 48, 24, 21, 31},
		{4, 0, 72, 48, 24, 21, 31},
		{4, 0, 96, 48, 24, 21, 31},
		{5, 0, 0, 47, 24, 21, 26},
		{5, 0, 24, 47, 24, 21, 26},
		{5, 0, 48, 47, 24, 21, 26},
		{5, 0, 72, 47, 24, 21, 26},
		{6, 0, 0, 41, 17, 23, 26},
		{6, 0, 17, 41, 17, 23, 26},
		{6, 0, 34, 41, 17, 23, 26},
		{6, 0, 51, 27, 9, 30, 50},
		{6, 0, 60, 27, 6, 30, 50},
		{6, 0, 66, 27, 3, 30, 50},
		{7, 0, 0, 19, 6, 49, 23},
		{7, 0, 6, 19, 6, 49, 20},
		{7, 0, 12, 19, 6, 49, 17},
		{8, 0, 0, 34, 21, 27, 29},
		{8, 0, 21, 34, 21, 27, 29},
		{8, 0, 42, 34, 21, 27, 29},
		{9, 0, 0, 63, 74, 12, 9},
		{9, 0, 74, 72, 67, 10, 16},
		{9, 0, 141, 72, 62, 15, 23},
		{10, 0, 0, 39, 26, 25, 32},
		{10, 0, 26, 39, 26, 25, 32},
		{10, 0, 52, 39, 26, 25, 32},
		{10, 0, 78, 39, 26, 25, 32},
		{10, 0, 104, 39, 26, 25, 32},
		{10, 0, 130, 39, 26, 25, 32},
		{10, 39, 0, 13, 15, 38, 59},
		{10, 39, 15, 13, 14, 38, 60},
		{10, 39, 29, 11, 13, 39, 60},
		{10, 39, 42, 9, 9, 40, 62},
		{10, 39, 51, 7, 8, 41, 63},
		{10, 39, 59, 5, 3, 42, 65},
		{11, 0, 0, 48, 15, 22, 40},
		{11, 0, 15, 28, 10, 32, 44},
		{11, 48, 0, 14, 6, 39, 66},
		{11, 29, 16, 26, 6, 33, 66},
		{12, 0, 0, 38, 6, 26, 30},
		{12, 0, 6, 38, 6, 26, 28},
		{12, 0, 12, 38, 6, 26, 26},
		{12, 0, 18, 37, 9, 27, 62},
		{12, 0, 27, 28, 9, 31, 62},
		{12, 0, 36, 20, 9, 35, 62},
		{13, 0, 0, 48, 24, 21, 26},
		{13, 0, 24, 48, 24, 21, 26},
		{13, 0, 48, 48, 24, 21, 26},
		{14, 0, 0, 49, 32, 19, 22},
		{14, 0, 32, 49, 32, 19, 22},
		{14, 0, 64, 49, 32, 19, 22},
		{14, 0, 96, 49, 32, 19, 22},
		{14, 49, 0, 49, 32, 19, 22},
		{14, 49, 32, 49, 32, 19, 22},
		{14, 49, 64, 49, 32, 19, 22},
		{14, 49, 96, 49, 32, 19, 22},
		{15, 0, 0, 46, 23, 23, 31},
		{15, 0, 23, 46, 23, 23, 31},
		{15, 0, 46, 46, 23, 23, 31},
		{16, 0, 0, 63, 32, 14, 25},
		{16, 0, 32, 63, 32, 14, 25},
		{16, 0, 64, 63, 32, 14, 25},
		{16, 0, 96, 17, 7, 38, 64},
		{16, 15, 96, 25, 10, 34, 62},
		{16, 0, 106, 29, 12, 31, 61},
	};
	
	
	/**
	 * Seventeen rows of seven ints with strictly ascending first values. One row has zeros in its
	 * fourth and fifth columns where every other row has 150, so code reading those columns sees
	 * zero for that entry.
	 */
	public static int[][] IMAGES_OWOCE_HDPI = new int[][]{
		{1, 0, 0, 150, 150, 14, 14},
		{3, 0, 0, 150, 150, 24, 14},
		{5, 0, 0, 150, 150, 14, 14},
		{7, 0, 0, 150, 150, 14, 14},
		{12, 0, 0, 150, 150, 24, 14},
		{14, 0, 0, 150, 150, 22, 14},
		{16, 0, 0, 150, 150, 28, 14},
		{18, 0, 0, 150, 150, 32, 14},
		{20, 0, 0, 150, 150, 34, 14},
		{22, 0, 0, 0, 0, 14, 14},
		{23, 0, 0, 150, 150, 32, 14},
		{25, 0, 0, 150, 150, 26, 14},
		{27, 0, 0, 150, 150, 36, 14},
		{29, 0, 0, 150, 150, 20, 14},
		{31, 0, 0, 150, 150, 20, 14},
		{33, 0, 0, 150, 150, 28, 14},
		{35, 0, 0, 150, 150, 28, 14},
	};

	
	//KURTYNA
	public static int[][] KURTYNA_IMAGES;
	
	public static int[][] POSTAC;
	
	//OCZKA
	public static int[][] IMAGES_OCZKA;
	
	
	/**
	 * Starts at 480 and is replaced with 240, 320 or 960 by the tier methods. MI_OWOCE stays null
	 * until one of them runs.
	 */
	public static float MI_OWOCE_REFERENCJA = 480;
	public static int[] MI_OWOCE;
	/**
	 * The L, M and H fruit arrays each have 17 entries in the same order, so one index picks the
	 * same fruit in every tier. The banana slot uses the same no_banany drawable in all three.
	 */
	public static int[] MI_OWOCE_L = new int[]{
		R.drawable.no_jablko_cz_l,
		R.drawable.no_gruszka_l,
		R.drawable.no_pomarancza_l,
		R.drawable.no_jablko_zielone_l,
		R.drawable.no_arbuz_l,
		R.drawable.no_grejpfrut_l,
		R.drawable.no_cytryna_l,
		R.drawable.no_limonka_l,
		R.drawable.no_winogrono_l,
		R.drawable.no_banany,
		R.drawable.no_truskawka_l,
		R.drawable.no_wisnia_l,
		R.drawable.no_agrest_l,
		R.drawable.no_brzoskwinia_l,
		R.drawable.no_kiwi_l,
		R.drawable.no_malina_l,
		R.drawable.no_sliwka_l,
	};
	public static int[] MI_OWOCE_M = new int[]{
		R.drawable.no_jablko_cz_m,
		R.drawable.no_gruszka_m,
		R.drawable.no_pomarancza_m,
		R.drawable.no_jablko_zielone_m,
		R.drawable.no_arbuz_m,
		R.drawable.no_grejpfrut_m,
		R.drawable.no_cytryna_m,
		R.drawable.no_limonka_m,
		R.drawable.no_winogrono_m,
		R.drawable.no_banany,
		R.drawable.no_truskawka_m,
		R.drawable.no_wisnia_m,
		R.drawable.no_agrest_m,
		R.drawable.no_brzoskwinia_m,
		R.drawable.no_kiwi_m,
		R.drawable.no_malina_m,
		R.drawable.no_sliwka_m,
	};
	public static int[] MI_OWOCE_H = new int[]{
		R.drawable.no_jablko_cz,
		R.drawable.no_gruszka,
		R.drawable.no_pomarancza,
		R.drawable.no_jablko_zielone,
		R.drawable.no_arbuz,
		R.drawable.no_grejpfrut,
		R.drawable.no_cytryna,
		R.drawable.no_limonka,
		R.drawable.no_winogrono,
		R.drawable.no_banany,
		R.drawable.no_truskawka,
		R.drawable.no_wisnia,
		R.drawable.no_agrest,
		R.drawable.no_brzoskwinia,
		R.drawable.no_kiwi,
		R.drawable.no_malina,
		R.drawable.no_sliwka,
	};
	
	/**
	 * All three tier methods assign IMAGES_OWOCE_HDPI here, and likewise IMAGES_OCZKA_HDPI to
	 * IMAGES_OCZKA, so these two tables do not change with the tier.
	 */
	public static int[][] IMAGES_OWOCE;

	/**
	 * Indices 0 to 26 into MI and MI_SIZE. MI_L, MI_M, MI_H and the three MI_SIZE arrays all have
	 * exactly 27 entries in this order, so adding an image means extending all six arrays at the
	 * same position.
	 */
	public static final int MI_platforma=0;
	public static final int MI_drzewo=1;
	public static final int MI_drzewo2=2;
	public static final int MI_stawMaly=3;
	public static final int MI_stawDuzy=4;
	public static final int MI_kamien=5;
	public static final int MI_kamien2=6;
	public static final int MI_kamien3=7;
	public static final int MI_kamientrawa=8;
	public static final int MI_krzak=9;
	public static final int MI_krzak2=10;
	public static final int MI_krzak3=11;
	public static final int MI_nazwa=12;
	public static final int MI_trawa0=13;
	public static final int MI_trawa1=14;
	public static final int MI_trawa2=15;
	public static final int MI_trawa3=16;
	public static final int MI_trawa4=17;
	public static final int MI_zolta_linia=18;
	public static final int MI_zielona_linia=19;
	public static final int MI_share=20;
	public static final int MI_splash=21;
	public static final int MI_przycisk=22;
	public static final int MI_play=23;
	public static final int MI_about=24;
	public static final int MI_apps=25;
	public static final int MI_fullversion=26;
	
	
	
	/**
	 * Package-private and 0.0f until a tier method sets it to 240, 320 or 960, the same value as
	 * MI_OWOCE_REFERENCJA in each tier.
	 */
	static float MI_TLA_REFERENCJA;
	public static int[] MI_TLA;
	/**
	 * Four backgrounds per tier. Entry i pairs with entry i of MI_TLA_X and MI_TLA_Y for the same
	 * tier.
	 */
	public static int[] MI_TLA_L = new int[]{R.drawable.tlo1_l, R.drawable.tlo2_l, R.drawable.tlo3_l, R.drawable.tlo4_l};
	public static int[] MI_TLA_M = new int[]{R.drawable.tlo1_m, R.drawable.tlo2_m, R.drawable.tlo3_m, R.drawable.tlo4_m};
	public static int[] MI_TLA_H = new int[]{R.drawable.tlo1, R.drawable.tlo2, R.drawable.tlo3, R.drawable.tlo4};
	
	/**
	 * Null until low, medium or high assigns MI_L, MI_M or MI_H.
	 */
	public static int[] MI;
		
	public static Rozdzielczosc rozdzielczosc = Rozdzielczosc.RozdzielczoscLow;
	
	/**
	 * Set to 0, 1 or 2 by low, medium and high respectively, alongside rozdzielczosc.
	 */
	public static int IMAGESET = 0;

	/**
	 * Must hold the screen size before prepareConstants runs, because the aspect factor divides
	 * height by width. With width 0 the float division yields Infinity or NaN, and both fail the
	 * less-than test, so the factor stays 1.
	 */
	public static int height;
	public static int width;
	
	/**
	 * Zero until prepareConstants computes it; it stays zero in the full version.
	 */
	public static int _WYSOKOSC_REKLAMY = 0;
	
	/**
	 * Defaults to a 4 by 5 grid; low and medium switch to 5 by 4, high keeps 4 by 5.
	 */
	public static int _NUMBER_OF_X_CELLS = 4;
	public static int _NUMBER_OF_Y_CELLS = 5;
	
	public static int _FONT_OFFSET_Y = 14;
	public static int _NAPIS_NA_KLAWISZU_OFFSET_Y = 8;
	public static int _PLANSZA_OD_GORY = 100;
	public static int _TIME_AND_SCORE_FIELDS = 60;
	
	/**
	 * These defaults are overwritten by prepareConstants to 90, 4 and 85 whatever the tier, and no
	 * tier method changes them.
	 */
	public static int _TILE_SIZE = 100;
	public static int _TILE_SIZE_SPACE = 10;
	public static int _TILE_OWOC_HEIGHT_NAD_PLATFORMA = 85;
	public static float _TITLE_OFFSET_MULTIPLIER = 2.0f;
	public static int _PODZIELNIK_ODLEGLOSCI_MIEDZY_KLAWISZAMI_WZGLEDEM_SZEROKOSCI_POLA = 4;
	public static int _ENTER_NAME_KOREKTA_WARTOSC_DODATNIA = 0;
	
	public static int _NUMBER_OF_HISCORE_ITEMS = 10;
	/**
	 * Null until a tier method picks one of the three tables below. Each table has 48 entries.
	 */
	public static int[] _ZNAKI_POS;
	/**
	 * Strictly increasing from 0, so the span between neighbouring entries i and i+1 is their
	 * difference, e.g. 49 - 26 = 23 for the third span here and 32 - 16 = 16 in the MDPI table.
	 */
	private static int[] _ZNAKI_POS_HDPI = new int[]	
								{0,
									26,	49,	71,	96,	118,	139,	164,	189,	202,	223,	248,	269,	296,	323,	347,	369,	394,	
									418,	439,	462,	487,	520,	546,	570,	595,	617,	638,	656,	675,	695,	716,	736,	755,	774,	795,	814,	
									825,	835,	851,	862,	872,	883,	903,	923,	938,	953,	963
									,};
	private static int[] _ZNAKI_POS_MDPI = new int[]{			
0,	16	,32	,46	,63	,77	,91	,107,123,132,145,162,175,193,211,226,241,257,273,286,301,317,338,355,371,387,401,414,425,437,449,462,474,486,498,510,522,529,536,546,553,560,567,579,591,600,610,617
	};
	
	private static int[] _ZNAKI_POS_LDPI = new int[]{0,
		12	,24	,37	,49	,60	,71	,83	,97	,
		103	,113	,126	,136	,150	,163	,175	,
		186	,197	,209	,219	,230	,242	,259,
		271,284,296,306,317,327,336,346,356,365,
		376,385,395,405,410,415,423,
		428,432,438,447,457,465,
		472,478
		};
	
	
	/**
	 * Per-tier coordinates, four per array, indexed in parallel with MI_TLA.
	 */
	public static int MI_TLA_X[];
	public static int MI_TLA_X_H[] = new int[]{ 484, 471, 462, 445};
	public static int MI_TLA_X_M[] = new int[]{ 51, 51, 51, 263};
	public static int MI_TLA_X_L[] = new int[]{ 39, 39, 39, 197};
	
	public static int MI_TLA_Y[];
	public static int MI_TLA_Y_H[] = new int[]{ 509, 523, 519, 514};
	public static int MI_TLA_Y_M[] = new int[]{ 124, 124, 124, 120 };
	public static int MI_TLA_Y_L[] = new int[]{ 94, 94, 94, 90};
	
	public static int MI_L[] = new int[] {R.drawable.platforma_l, R.drawable.drzewo_l, R.drawable.drzewo2_l, R.drawable.staw_maly, R.drawable.staw_duzy, R.drawable.kamien, R.drawable.kamien2, R.drawable.kamien3, R.drawable.kamientrawa, R.drawable.krzak, R.drawable.krzak2, R.drawable.krzak3, R.drawable.nazwa_l, R.drawable.trawa0, R.drawable.trawa1, R.drawable.trawa2, R.drawable.trawa3, R.drawable.trawa4, R.drawable.zolta_linia, R.drawable.zielona_ramka, R.drawable.mi_share_l, R.drawable.splash_l, R.drawable.no_przycisk_nieaktywny, R.drawable.play_l, R.drawable.about_l, R.drawable.apps_l, R.drawable.full_version_l};
	public static int MI_M[] = new int[] {R.drawable.platforma_m, R.drawable.drzewo_m, R.drawable.drzewo2_m, R.drawable.staw_maly, R.drawable.staw_duzy, R.drawable.kamien, R.drawable.kamien2, R.drawable.kamien3, R.drawable.kamientrawa, R.drawable.krzak, R.drawable.krzak2, R.drawable.krzak3, R.drawable.nazwa_m, R.drawable.trawa0, R.drawable.trawa1, R.drawable.trawa2, R.drawable.trawa3, R.drawable.trawa4, R.drawable.zolta_linia, R.drawable.zielona_ramka, R.drawable.mi_share_m, R.drawable.splash_m, R.drawable.no_przycisk_nieaktywny, R.drawable.play_m, R.drawable.about_m, R.drawable.apps_m, R.drawable.full_version_m};
	public static int MI_H[] = new int[]{R.drawable.platforma, R.drawable.drzewo, R.drawable.drzewo2, R.drawable.staw_maly, R.drawable.staw_duzy, R.drawable.kamien, R.drawable.kamien2, R.drawable.kamien3, R.drawable.kamientrawa, R.drawable.krzak, R.drawable.krzak2, R.drawable.krzak3, R.drawable.nazwa, R.drawable.trawa0, R.drawable.trawa1, R.drawable.trawa2, R.drawable.trawa3, R.drawable.trawa4, R.drawable.zolta_linia, R.drawable.zielona_ramka, R.drawable.mi_share, R.drawable.splash, R.drawable.no_przycisk_nieaktywny, R.drawable.play, R.drawable.about, R.drawable.apps, R.drawable.full_version};

	/**
	 * Entries are 240 or 320 where the drawable name carries the _l or _m tier suffix, and 960
	 * where the same drawable is shared by all tiers (e.g. index 3, staw_maly). Every entry in
	 * MI_SIZE_H is 960.
	 */
	public static float MI_SIZE_L[] = new float[]{240, 240, 240, 960, 960, 960, 960, 960, 960,960, 960, 960, 240, 960, 960, 960, 960, 960, 960, 960, 240, 240, 960, 240, 240, 240,240};
	public static float MI_SIZE_M[] = new float[]{320, 320, 320, 960, 960, 960, 960, 960, 960,960, 960, 960, 320, 960, 960, 960, 960, 960, 960, 960, 320, 320, 960, 320, 320, 320,320};
	public static float MI_SIZE_H[] = new float[]{960, 960, 960, 960, 960, 960, 960, 960, 960,960, 960, 960, 960, 960, 960, 960, 960, 960, 960, 960, 960, 960, 960, 960, 960, 960,960};
	public static float MI_SIZE[];

	/**
	 * Equals 1 unless the screen is relatively wider than 800x480, in which case it drops below 1
	 * in proportion.
	 */
	public static float wspolczynnikKorygujacy;
	
	/**
	 * minDimension picks the tier in prepareConstants and must be set before that call.
	 */
	public static int minDimension;
	public static int maxDimension;

	/**
	 * Read once in prepareConstants, so changing it afterwards does not update _WYSOKOSC_REKLAMY
	 * until the method runs again.
	 */
	public static boolean FULL_VERSION = false;
	
	/**
	 * Order matters: the ad height and correction factor come first, then the tile sizes, then the
	 * tier method, which may overwrite the layout fields. The context argument is not read in this
	 * body.
	 */
	public static void prepareConstants(Context context, float scale)
	{
		if(K.FULL_VERSION==false)
		{
			// Example with scale 1.5: (int)75.0 = 75, plus 1 is 76, and 76 * 11 / 10 in integer
			// math is 83.
			_WYSOKOSC_REKLAMY = (int)(50 * scale);
			_WYSOKOSC_REKLAMY = _WYSOKOSC_REKLAMY+1;
			_WYSOKOSC_REKLAMY = _WYSOKOSC_REKLAMY*11/10;
		}
		else
		{
			_WYSOKOSC_REKLAMY = 0;
		}
		
		
		
		
		// Reset on every call so a repeated call recomputes the factor rather than keeping an
		// earlier value.
		wspolczynnikKorygujacy = 1.0f;
		
		// reference aspect ratio 800x480
		float wzor = ((float)800/480);
		// Example: height 1024 and width 768 give 1.333, below 1.667, so the factor becomes 1.333
		// / 1.667 = 0.8. A 480x800 portrait screen gives exactly 1.667 and keeps 1.
		float stosWymiarow = (float)height/(float)width;
		
		if( ((float)height/(float)width) < wzor)
		{
			wspolczynnikKorygujacy = stosWymiarow/wzor;
		}
		
		
		_TILE_SIZE = 90;
		_TILE_SIZE_SPACE = 4;
		_TILE_OWOC_HEIGHT_NAD_PLATFORMA = 85;
		
		 // Thresholds by smaller screen side: 240 selects low, 320 medium, 480 high. Exactly 300
		 // already counts as medium and exactly 400 as high.
		 if(minDimension < 300)
		 	low();
		 else if (minDimension <400)
		 	medium();
		 else
		 	high();
			
	}
	
	/**
	 * The lowest tier switches to LDPI character offsets, a 5 by 4 grid, eight high-score rows and
	 * the _L image arrays with 240 as reference.
	 */
	public static void low()
	{
		IMAGESET = 0;
		rozdzielczosc = Rozdzielczosc.RozdzielczoscLow;
	    _FONT_OFFSET_Y = 6;
	    K._NAPIS_NA_KLAWISZU_OFFSET_Y = 8;
	    _ZNAKI_POS = _ZNAKI_POS_LDPI;
	    IMAGES_OCZKA = IMAGES_OCZKA_HDPI;
		IMAGES_OWOCE = IMAGES_OWOCE_HDPI;
	    _TITLE_OFFSET_MULTIPLIER = 1.2f;
	    _PLANSZA_OD_GORY = 100;
		_TIME_AND_SCORE_FIELDS = 40;
		_NUMBER_OF_X_CELLS = 5;
		_NUMBER_OF_Y_CELLS = 4;
		_PODZIELNIK_ODLEGLOSCI_MIEDZY_KLAWISZAMI_WZGLEDEM_SZEROKOSCI_POLA =12;
		_ENTER_NAME_KOREKTA_WARTOSC_DODATNIA = 3;
		_NUMBER_OF_HISCORE_ITEMS = 8;
		MI_OWOCE_REFERENCJA = 240;
		MI_OWOCE = MI_OWOCE_L;
		MI_TLA_X = MI_TLA_X_L;
		MI_TLA_Y = MI_TLA_Y_L;
		MI_TLA = MI_TLA_L;
		MI_TLA_REFERENCJA = 240;
		MI = MI_L;
		MI_SIZE = MI_SIZE_L;
	}
	
	/**
	 * The middle tier uses MDPI character offsets, a 5 by 4 grid and the _M arrays with 320 as
	 * reference. It also assigns _WYSOKOSC_REKLAMY directly.
	 */
	public static void medium()
	{
		IMAGESET = 1;
		rozdzielczosc = Rozdzielczosc.RodzielczoscMedium;
	    _FONT_OFFSET_Y = 10;
	    K._NAPIS_NA_KLAWISZU_OFFSET_Y = 10;
	    _ZNAKI_POS = _ZNAKI_POS_MDPI;
	    IMAGES_OCZKA = IMAGES_OCZKA_HDPI;
		IMAGES_OWOCE = IMAGES_OWOCE_HDPI;
	    _TITLE_OFFSET_MULTIPLIER = 2;
	    _PLANSZA_OD_GORY = 143;
		_TIME_AND_SCORE_FIELDS = 50;
		_NUMBER_OF_X_CELLS = 5;
		_NUMBER_OF_Y_CELLS = 4;
		_WYSOKOSC_REKLAMY = 50;
		_PODZIELNIK_ODLEGLOSCI_MIEDZY_KLAWISZAMI_WZGLEDEM_SZEROKOSCI_POLA = 8;
		_ENTER_NAME_KOREKTA_WARTOSC_DODATNIA = 0;
		_NUMBER_OF_HISCORE_ITEMS = 10;
		MI_OWOCE_REFERENCJA = 320;
		MI_OWOCE = MI_OWOCE_M;
		MI_TLA_X = MI_TLA_X_M;
		MI_TLA_Y = MI_TLA_Y_M;
		MI_TLA = MI_TLA_M;
		MI_TLA_REFERENCJA = 320;
		MI = MI_M;
		MI_SIZE = MI_SIZE_M;
	}
	
	/**
	 * The high tier uses HDPI character offsets, the _H arrays with 960 as reference, and the
	 * tallest layout values, such as _PLANSZA_OD_GORY 310.
	 */
	public static void high()
	{
		IMAGESET = 2;
		rozdzielczosc = Rozdzielczosc.RozdzielczoscHigh;
	    _NUMBER_OF_X_CELLS = 4;
		_NUMBER_OF_Y_CELLS = 5;
		_TIME_AND_SCORE_FIELDS = 100;
	    _PLANSZA_OD_GORY = 310;
	    _FONT_OFFSET_Y = 14;
	    K._NAPIS_NA_KLAWISZU_OFFSET_Y = 14;
	    _ZNAKI_POS = _ZNAKI_POS_HDPI;
	    IMAGES_OCZKA = IMAGES_OCZKA_HDPI;
		IMAGES_OWOCE = IMAGES_OWOCE_HDPI;
		_TITLE_OFFSET_MULTIPLIER = 2;
		_PODZIELNIK_ODLEGLOSCI_MIEDZY_KLAWISZAMI_WZGLEDEM_SZEROKOSCI_POLA = 4;
		_ENTER_NAME_KOREKTA_WARTOSC_DODATNIA = 0;
		_NUMBER_OF_HISCORE_ITEMS = 10;
		MI_OWOCE_REFERENCJA = 960;
		MI_OWOCE = MI_OWOCE_H;
		MI_TLA_X = MI_TLA_X_H;
		MI_TLA_Y = MI_TLA_Y_H;
		MI_TLA = MI_TLA_H;
		MI_TLA_REFERENCJA = 960;
		MI = MI_H;
		MI_SIZE = MI_SIZE_H;
	}
	
}
