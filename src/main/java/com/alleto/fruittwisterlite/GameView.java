/*
 * Draws every game screen, plays the sounds, and turns touches into input for the game loop. The
 * constructor registers the view with the shared StateContext in three roles, loads and scales the
 * images, and scales the tile sizes. surfaceCreated starts a GameLoopThread and surfaceDestroyed
 * stops it and waits for it to end. Gestures arrive on the UI thread and are stored in volatile
 * flags with their coordinates, which the loop thread takes through onDownFromThread. Menu, about
 * and level screens are laid out below an animated splash image, and each adds its tap fields to
 * the current state only while that state has none yet.
 */
package com.alleto.fruittwisterlite;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Region.Op;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.solrelin.multimedia.MyBitmap;

public class GameView extends SurfaceView implements Rysowanie, Granie, GestureDetector.OnGestureListener, SurfaceHolder.Callback {

	public static final int _X = 1;
	public static final int _Y = 2;
	public static final int _DX = 3;
	public static final int _DY = 4;
	public static final int _DDX = 5;
	public static final int _DDY = 6;

	/**
	 * Indexed by the K.MI_* constants. The constructor does not assign it, so it must be set
	 * before any splash, menu, about or slide drawing runs.
	 */
	public MyBitmap[] myBmp;
	public GameLoopThread gameLoopThread;
	private SurfaceHolder holder;
	private int x = 0;
	private int xSpeed = 1;
	private StateContext sc;
	/**
	 * Stays true until surfaceCreated and becomes true again in surfaceDestroyed, so it tells
	 * whether a drawable surface exists.
	 */
	public boolean viewIsInDestroyedState = true;

	// -- obsluga zdarzen onTouch --
	private GestureDetector mGestureDetector;
	/**
	 * Written by onDown on the UI thread and cleared by onDownFromThread on the loop thread. The
	 * coordinates are plain ints written before the flag is set, so a reader that sees the flag
	 * also sees them.
	 */
	volatile boolean onDownClicked = false;
	volatile boolean onUpClicked = false;
	int onDownX = 0;
	int onDownY = 0;
	int onScrollX = 0;
	int onScrollY = 0;
	int onScrollStartX = 0;
	int onScrollStartY = 0;
	volatile boolean onScroll = false;
	// -- (obsluga zdarzen onTouch) --

	int splash_cel_y = Integer.MIN_VALUE; //wartosc do osiagniecia przy pozycjonowaniu ekranu startowego
	int splash_y = Integer.MIN_VALUE; // obecna wartosc y ekranu startowego
	MyBitmapFont font;
	private Paint paint;
	Bitmap[] bmps;
	public int fontHeight;
	private MediaPlayer mp;
	/**
	 * Integer.MIN_VALUE means no player is held. Otherwise it is the raw resource id that mp was
	 * last started with.
	 */
	int lastSound = Integer.MIN_VALUE;

	private MyBitmap[] myBmpOwoce;
	private MyBitmap[] myBmpOczka;

	private MyBitmap tloGry;
	private OwocAnim bohater;
	private int bohater_x;
	private int bohater_y;

	/**
	 * The row is chosen by K.IMAGESET and the column by the K.I_* constants. The constructor
	 * decodes only row K.IMAGESET into bmps, so K.IMAGESET must be 0, 1 or 2.
	 */
	public static final int[][] I = {
			// M -- mdpi --
			{
					R.drawable.z_dzwiekiem,
					R.drawable.bez_dzwieku,
					R.drawable.logo,
					R.drawable.czcionka,
					R.drawable.no_koperta, },
			// HD -- hdpi --
			{
					R.drawable.z_dzwiekiem,
					R.drawable.bez_dzwieku,
					R.drawable.logo,
					R.drawable.czcionka,
					R.drawable.no_koperta, },
			// XHD, XXHD -- xhdpi, xxhdpi) --
			{
					R.drawable.no_z_dzwiekiem,
					R.drawable.no_bez_dzwieku,
					R.drawable.no_logo,
					R.drawable.no_czcionka,
					R.drawable.no_koperta, } };

	// wszystkie oczka
	public static int[] MI_OWOCE_OCZKA = {
			R.drawable.no_oczy1,
			R.drawable.no_oczy_gr,
			R.drawable.no_oczy_pom,
			R.drawable.no_oczy_jabl_zielone,
			R.drawable.no_arbuz_oczy,
			R.drawable.no_grapefriut_oczy,
			R.drawable.no_ctryna_oczy,
			R.drawable.no_limonka_brew,
			R.drawable.no_winogrono_oczy,
			R.drawable.no_banany,
			R.drawable.no_truskawka_oczy,
			R.drawable.no_wisnia_oczy,
			R.drawable.no_agrest_brwi,
			R.drawable.no_brzoskwinia_oczy,
			R.drawable.no_kiwi_oczy,
			R.drawable.no_malina_oczy,
			R.drawable.no_sliwa_oczy,
	};

	/**
	 * Registration with sc comes first, so the context can reach this view before any image is
	 * loaded. Fruit images are scaled against their reference width. Eye images and tile sizes use
	 * a 480-pixel base, and per-image parameters use a 960-pixel base.
	 */
	public GameView(Context context, StateContext sc, int pixelFormat) {
		super(context);
		this.sc = sc;
		sc.setRysowanie(this);
		sc.setGameView(this);
		sc.setGranie(this);
		mGestureDetector = new GestureDetector(this);
		holder = getHolder();
		// The RGBA_8888 surface format is only requested, and a failure leaves the holder's
		// default format.
		if (pixelFormat == PixelFormat.RGBA_8888) {
			try {
				holder.setFormat(PixelFormat.RGBA_8888);
			} catch (Exception e) {
			}
		}
		holder.addCallback(this);

		// Screens at least 1080 pixels wide use font image set 4, whatever K.IMAGESET holds.
		int im = K.IMAGESET;
		if (K.width >= 1080)
			im = 4;
		font = new MyBitmapFont(context, im);

		paint = new Paint();
		paint.setDither(true);

		bmps = new Bitmap[I[K.IMAGESET].length];
		for (int i = 0; i < I[K.IMAGESET].length; i++)
			bmps[i] = BitmapFactory.decodeResource(getResources(), I[K.IMAGESET][i]);

		fontHeight = font.height();

		// -- ustawienie grafik owocow z stalych --
		// oryginalne grafiki owocow, bez oczek
		myBmpOwoce = new MyBitmap[K.IMAGES_OWOCE.length];

		// wsp korygujacy
		float factor = K.width / K.MI_OWOCE_REFERENCJA;
		// For example, K.width 720 gives 1.5 here and 0.75 on the next line.
		float factorOczekIParametrow = K.width / 480f; // oczka
		float factorOczekIParametrow2 = K.width / 960f; // parametry
		// Image sets 2 and above shrink all three factors by the same correction. For example, a
		// factor of 1.5 with a correction of 0.8 becomes 1.2.
		if (K.IMAGESET >= 2) { // mniejszy rozmiar tla, owocow itp
			factor *= K.wspolczynnikKorygujacy;
			factorOczekIParametrow *= K.wspolczynnikKorygujacy;
			factorOczekIParametrow2 *= K.wspolczynnikKorygujacy;
		}
		for (int i = 0; i < K.IMAGES_OWOCE.length; i++) {
			myBmpOwoce[i] = new MyBitmap(context, K.MI_OWOCE[i], K.IMAGES_OWOCE[i], factor, factor != 1,
					factorOczekIParametrow2);
		}

		// -- obrazki oczek --
		myBmpOczka = new MyBitmap[K.IMAGES_OCZKA.length];
		// Each row of K.IMAGES_OCZKA names its drawable through its first entry, an index into
		// MI_OWOCE_OCZKA, and the same eye factor is passed for both scale arguments.
		factor = factorOczekIParametrow; // zmiana
		for (int i = 0; i < K.IMAGES_OCZKA.length; i++)
			myBmpOczka[i] = new MyBitmap(context, MI_OWOCE_OCZKA[K.IMAGES_OCZKA[i][0]], K.IMAGES_OCZKA[i], factor,
					true, factor);

		// -- K.DANE -- parametry
		K._TILE_SIZE *= factor;
		K._TILE_SIZE_SPACE *= factor;
		K._TILE_OWOC_HEIGHT_NAD_PLATFORMA *= factor;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch goes through the detector, which calls back onDown, onScroll and
		// onSingleTapUp on this view.
		return mGestureDetector.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas g) {
		sc.state.onDraw(g);
	}

	@Override
	public boolean	onDownFromThread() {
		if (onDownClicked) {
			int onDownXCopy = onDownX;
			int onDownYCopy = onDownY;
			onDownClicked = false;
			if (sc.state.onDown(onDownXCopy, onDownYCopy))
				return true;
		}
		return false;
	}
	
	@Override
	public boolean onDown(MotionEvent ev) {
		// While a press has not been taken by the loop, later presses are dropped, so the first
		// one wins. Returning true keeps the detector sending the rest of the gesture.
		if (!onDownClicked) {
			onDownX = (int) ev.getX();
			onDownY = (int) ev.getY();
			onDownClicked = true;
		}
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// e1 is the press that started the gesture and e2 the current point. Each call replaces
		// the stored pair, and the flag stays set until resetTouchScreen.
		onScrollStartX  =(int) e1.getX();
		onScrollStartY =(int) e1.getY();
		
		onScrollX = (int) e2.getX();
		onScrollY = (int) e2.getY();
		onScroll = true;
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		onUpClicked = true;
		return false;
	}

	// obsluga obrazkow

	// ------------ image methods --------
	
	// metoda zwraca Y dolnej linii ekranu startowego
	@Override
	public int loadAndDrawSplashScreen(Canvas c, int splash_cel_y) {
		// The splash moves toward a target y and returns the bottom of the splash at that target,
		// not at its current position. Screen content below it is therefore laid out at the final
		// place while the splash still slides.
		MyBitmap spl = myBmp[K.MI_splash];
		// The offset lifts the splash so that it ends 30% of the height above the bottom. For
		// example, height 800 and splash 700 give 240 - 100 = 140. A negative target or a negative
		// offset leaves the target unchanged.
		int offset = (int) (0.30f * c.getHeight() - (c.getHeight() - spl.getHeight()));
		if (splash_cel_y < 0)
			offset = 0;
		if (offset < 0)
			offset = 0;
		splash_cel_y -= offset;
	
		// On the first call the splash jumps straight to its target, so it only slides when a
		// later call asks for a different target.
		if (splash_y == Integer.MIN_VALUE)
			splash_y = splash_cel_y;
		this.splash_cel_y = splash_cel_y;
		// The splash moves height/32 per call and snaps once it is closer than one step. With
		// height 800 the step is 25, so going from -140 to -300 takes six steps down to -290 and
		// then snaps to -300.
		int krok = c.getHeight() / 32;
		if (Math.abs(splash_y - splash_cel_y) < krok) {
			splash_y = splash_cel_y;
		} else {
			int k = 0;
			if (splash_y < splash_cel_y)
				k = 1;
			else if (splash_y > splash_cel_y)
				k = -1;
			splash_y += k * krok;
		}
	
		// przerabianie bitmapy splash
		int kolorNieba = spl.bmp.getPixel(spl.getWidth() / 2, 0);
		int kolorTrawy = spl.bmp.getPixel(spl.getWidth() / 2, spl.bmp.getHeight() - 1);
		// The sky colour from the top-centre pixel and the grass colour from the bottom-centre
		// pixel fill the bands above and below the splash. The screen is covered whatever splash_y
		// currently is.
		c.clipRect(0, 0, c.getWidth(), c.getHeight(), Op.REPLACE);
		Paint p = new Paint();
		// niebo
		p.setColor(kolorNieba);
		c.drawRect(new Rect(0, 0, c.getWidth(), splash_y + 1), p);
		// trawa
		p.setColor(kolorTrawy);
		c.drawRect(new Rect(0, splash_y + spl.getHeight(), c.getWidth(), c.getHeight()), p);
	
		spl.drawCenterX(c, c.getWidth() / 2, splash_y);
		// The title follows one eighth of the target, so it shifts less than the splash does.
		int poz = spl.getHeight() / 10 + splash_cel_y / 8;
		myBmp[K.MI_nazwa].drawCenterX(c, c.getWidth() / 2, poz);
		// "LITE" is right-aligned to the title's right edge, directly under the title.
		if (!K.FULL_VERSION)
			font.drawTextRightX(c, K.width / 2 + myBmp[K.MI_nazwa].getWidth() / 2, +poz + myBmp[K.MI_nazwa].getHeight(), "LITE");
		// Callers use this value as the top of their free area.
		return splash_cel_y + spl.getHeight();
	}

	/**
	 * The clip is replaced with the whole canvas first, because other drawing methods leave it
	 * narrowed.
	 */
	void drawImageCenterX(Canvas c, Bitmap bmp, int x, int y) {
		c.clipRect(0, 0, c.getWidth(), c.getHeight(), Op.REPLACE);
		c.drawBitmap(bmp, x - bmp.getWidth() / 2, y, null);
	}

	void drawImageCenter(Canvas c, Bitmap bmp, int x, int y) {
		c.clipRect(0, 0, c.getWidth(), c.getHeight(), Op.REPLACE);
		c.drawBitmap(bmp, x - bmp.getWidth() / 2, y - bmp.getHeight() / 2, null);
	}
	
	// ---------- koniec metod image ---------
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	/**
	 * The flag is cleared before the loop starts, so the loop sees a live surface.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		viewIsInDestroyedState = false;
		createAndStartThread();
	}

	/**
	 * A new thread object is made whenever none is running, since a finished Thread cannot be
	 * started again.
	 */
	public void createAndStartThread() {
		if (gameLoopThread == null || !gameLoopThread.isRunning()) {
			gameLoopThread = new GameLoopThread(this, sc);
			gameLoopThread.setRunning(true);
			gameLoopThread.start();
		}
	}

	/**
	 * The loop is stopped and joined, retrying after each interrupt, so it is no longer drawing
	 * when the surface goes away. gameLoopThread is non-null here because surfaceCreated ran
	 * first.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		viewIsInDestroyedState = true;

		boolean retry = true;
		gameLoopThread.setRunning(false);
		while (retry) {
			try {
				gameLoopThread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}

	public void drawText2(Canvas g, int x, int y, String string) {
		Paint paint = new Paint();
		paint.setTextAlign(Align.CENTER);
		paint.setARGB(255, 221, 221, 221);
		paint.setTextSize(30);
		g.clipRect(0, 0, g.getWidth(), g.getHeight(), Op.REPLACE);
		g.drawText(string, x, y, paint);
	}

	public void drawScoreOld(Canvas g, int x, int y, int score, int visibility) {
		Paint paint = new Paint();
		paint.setTextAlign(Align.CENTER);
		// Alpha is 105 + 5 * visibility, so visibility 0..30 keeps it within 105..255.
		paint.setARGB(105 + 5 * visibility, 243, 225, 7);
		paint.setTextSize(30);
		g.clipRect(0, 0, g.getWidth(), g.getHeight(), Op.REPLACE);
		g.drawText("+" + score, x, y, paint);
	}

	@Override
	public void playOk() {
		if (sc.sound)
			granie(new int[] { R.raw.jupi, R.raw.ok_3, R.raw.jupi_2 });
	}

	@Override
	public void rysujPlanszeKoncowa(Canvas g) {

	}

	/**
	 * The bitmap is centred in the view, and the optional fill colour is drawn before the clip is
	 * reset.
	 */
	void calculateAndDrawBackground(Canvas g, Bitmap bmp, int colorTla, boolean rysujTlo) {
		int w = this.getWidth();
		int h = this.getHeight();

		// rysowanie tla
		if (rysujTlo)
			g.drawColor(colorTla); // rysuj kolor

		g.clipRect(0, 0, w, h, Op.REPLACE);

		g.drawBitmap(bmp, w / 2 - bmp.getWidth() / 2, h / 2 - bmp.getHeight() / 2, paint); // rysowanie
																							// bitmapy

	}

	/**
	 * Target 0 places the splash at its default height, lifted only by the 30% rule in
	 * loadAndDrawSplashScreen.
	 */
	@Override
	public void drawMainMenu(Canvas g) {
		int top = loadAndDrawSplashScreen(g, (int) (0.0f * g.getHeight()));
		boolean dodawajPola;
		// On the first frame with no fields, the hit areas are added in this order: play button,
		// about button, sound icon, envelope.
		if (sc.state.areFields())
			dodawajPola = false;
		else
			dodawajPola = true;
		MyBitmap przycisk = myBmp[K.MI_przycisk];

		int x = g.getWidth() / 2 - przycisk.getWidth() / 2;
		int spacja = (int) (przycisk.getHeight() * 1.5);
		// The two buttons are centred in the space left below the splash and above the ad. With
		// height 800, top 560, button height 60 (spacing 90) and ad 50: 560 + (800 - 560 - 180 -
		// 50) / 2 = 565.
		int gora = top + (g.getHeight() - top - spacja * 2 - K._WYSOKOSC_REKLAMY) / 2;

		drawPrzycisk(g, x, gora, null, dodawajPola);
		// drawPrzycisk leaves the clip on the button, so each label drawn right after it is cut to
		// the button's bounds.
		myBmp[K.MI_play].drawCenterX(g, g.getWidth() / 2, gora + myBmp[K.MI_play].liczOffsetWPionieNaObrazie(myBmp[K.MI_przycisk]));
		drawPrzycisk(g, x, gora + spacja, null, dodawajPola);
		myBmp[K.MI_about].drawCenterX(g, g.getWidth() / 2, gora + spacja + myBmp[K.MI_play].liczOffsetWPionieNaObrazie(myBmp[K.MI_przycisk]));
		drawSoundInfo(g, dodawajPola);
		drawKoperta(g, dodawajPola);
	}

	private void drawSoundInfo(Canvas g, boolean dodawajPola) {
		int width = g.getWidth();
		int height = g.getHeight();

		// wybor bitmapy dzwiek i rysowanie
		Bitmap bitmap = bmps[K.I_z_dzwiekiem];
		if (!sc.sound)
			bitmap = bmps[K.I_bez_dzwieku];
		g.clipRect(0, 0, g.getWidth(), g.getHeight(), Op.REPLACE);
		// The sound icon sits width/24 from the right edge and height/40 from the top. Its field
		// adds the same margins on every side.
		int left = g.getWidth() - bitmap.getWidth() - width / 24;
		int top = height / 40;
		g.drawBitmap(bitmap, left, top, null);

		if (dodawajPola)
			sc.state.addField(left - width / 24, top - height / 40, left + bitmap.getWidth() + width / 24, top + bitmap.getHeight() + height / 40);
	}

	private void drawKoperta(Canvas g, boolean dodawajPola) {
		Bitmap bitmap = bmps[K.I_koperta];

		// The envelope blinks, visible for the first 200 units of every 400 of time in the current
		// state. Its field is added whether or not it is visible.
		if (bitmap != null) {
			g.clipRect(0, 0, g.getWidth(), g.getHeight(), Op.REPLACE);
			int left = 0 + K.width / 24; // w lewym gornym rogu
			int top = 0 + K.height / 40;

			// miganie koperty
			if (MainActivity.promo != null && MainActivity.promo.kopertaAktywna())
				if (sc.state.timeInCurrentState() % 400 < 200)
					g.drawBitmap(bitmap, left, top, null);

			if (dodawajPola)
				sc.state.addField(left - K.width / 24, top - K.height / 40, left + bitmap.getWidth()
						+ K.width / 24, top + bitmap.getWidth() + K.height / 40);
		}
	}

	/**
	 * The clip is replaced by the button's rectangle and is not reset on return.
	 */
	private void drawPrzycisk(Canvas g, int x, int y, String string, boolean dodawajPola) {
		int koniecX = x + myBmp[K.MI_przycisk].getWidth();
		int koniecY = y + myBmp[K.MI_przycisk].getHeight();
		g.clipRect(x, y, koniecX, koniecY, Op.REPLACE);
		myBmp[K.MI_przycisk].draw(g, x, y);
		if (dodawajPola)
			sc.state.addField(x, y, koniecX, koniecY);

	}

	/**
	 * The height of everything under the splash is summed first. If it is taller than the space
	 * the splash leaves, the splash is pushed up by the difference. For example, height 800,
	 * splash 500 and ad 50 leave 250. A total of 330 gives ddy 80 and a splash target of -80.
	 */
	@Override
	public void drawAbout(Canvas g) {
		// -- tworzenie pol
		boolean dodawajPola;
		if (sc.state.areFields())
			dodawajPola = false;
		else
			dodawajPola = true;

		// -- const --
		int w = getWidth();
		int h = getHeight();
		g.clipRect(0, 0, w, h, Op.REPLACE);
		// -- parametry --
		int wysPrzycisku = myBmp[K.MI_przycisk].getHeight(); // about button has the same
													// size as start button
		int szerPrzycisku = myBmp[K.MI_przycisk].getWidth();
		// Only the high resolution adds an extra font-height gap under the version line.
		int spacjaMiedzyWersja = 0;
		if (K.rozdzielczosc == Rozdzielczosc.RozdzielczoscHigh)
			spacjaMiedzyWersja = fontHeight;

		// -- obliczenie y startowego --
		int dlugosc = fontHeight // 1 - miejsce na wersje
				* 1 // 1 - miejsce na wersje
				+ spacjaMiedzyWersja
				+ bmps[K.I_logo].getHeight() // logo
				+ wysPrzycisku / 4 // miejsce
				+ wysPrzycisku * 3 / 2; // miejsce i przycisk
		// The lite version reserves space for a second button.
		if (!K.FULL_VERSION) {
			dlugosc += wysPrzycisku; // miejsce i dodatkowy przycisk
		}

		// -- splash screen potencjalnie przesuniety w gore
		int ddy = dlugosc - (g.getHeight() - myBmp[K.MI_splash].getHeight() - K._WYSOKOSC_REKLAMY);
		if (ddy < 0)
			ddy = 0;
		// -- drawing splash screen moving up when the place is needed
		int gora = loadAndDrawSplashScreen(g, -ddy);
		// -- wysrodkowanie reszty --
		gora += (K.height - gora - dlugosc - K._WYSOKOSC_REKLAMY) / 2; // center
																	
		// -- drawing --
		String versionName = "";
		// If the package is not found, versionName stays empty and only "V." is drawn.
		try {
			PackageInfo packageInfo = sc.mainActivity.getPackageManager().getPackageInfo(sc.mainActivity.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		font.drawTextCenterX(g, w / 2, gora, "V." + versionName);
		gora += fontHeight + spacjaMiedzyWersja;
		drawImageCenterX(g, bmps[K.I_logo], w / 2, gora); // logo
		if (dodawajPola)
			sc.state.addField(w / 2 - bmps[K.I_logo].getWidth() / 2, gora, w / 2 + bmps[K.I_logo].getWidth() / 2, gora + bmps[K.I_logo].getHeight());
		// -- pierwszy przycisk --
		gora += bmps[K.I_logo].getHeight() + wysPrzycisku / 4;
		// Fields are added in this order: logo, apps button, full-version button. Each button
		// field reaches half a button above and half a button below the button image.
		if (myBmp[K.MI_apps] != null) {
			myBmp[K.MI_przycisk].drawCenterX(g, g.getWidth() / 2, gora); // miejsce przycisku
			myBmp[K.MI_apps].drawCenterX(g, w / 2, gora + myBmp[K.MI_about].liczOffsetWPionieNaObrazie(myBmp[K.MI_przycisk])); // grafika
			// -- dodanie pola
			if (dodawajPola)
				sc.state.addField(w / 2 - szerPrzycisku / 2, gora - wysPrzycisku / 2, w / 2 + szerPrzycisku / 2, gora + wysPrzycisku + wysPrzycisku
						/ 2);
		}
		// -- drugi przycisk, tylko w wersji LITE --
		gora += wysPrzycisku * 3 / 2;
		// The vertical position advances even when the full-version button is skipped.
		if (myBmp[K.MI_fullversion] != null && !K.FULL_VERSION) {
			myBmp[K.MI_przycisk].drawCenterX(g, g.getWidth() / 2, gora);
			myBmp[K.MI_fullversion].drawCenterX(g, w / 2, gora + myBmp[K.MI_about].liczOffsetWPionieNaObrazie(myBmp[K.MI_przycisk]));
			if (dodawajPola)
				sc.state.addField(w / 2 - szerPrzycisku / 2, gora - wysPrzycisku / 2, w / 2 + szerPrzycisku / 2, gora + wysPrzycisku + wysPrzycisku
						/ 2);
		}
	}

	public void setDensity(Float density) {

	}

	/**
	 * rysuje logo na ekranie startowym
	 * 
	 * @param g
	 */
	@Override
	public void rysujLogo(Canvas g) {
		calculateAndDrawBackground(g, bmps[K.I_logo], Color.WHITE, true);
	}

	@Override
	public void drawSlide(Canvas g, boolean solution, boolean rysujRozwiazanie, Move move, boolean newRecord) {
		// Frame 400 gives blink periods of 800: text shows during the first 400 of each period.
		int delayFrames = 400;

		// -- tworzenie pol
		boolean dodawajPola;
		if (sc.state.areFields())
			dodawajPola = false;
		else
			dodawajPola = true;

		// -- const --
		int odGory;
		int w = getWidth();
		int h = getHeight();

		g.clipRect(0, 0, w, h, Op.REPLACE);

		// The flat colour covers anything the shifted background image leaves uncovered.
		g.drawColor(0xFFD2F05C);

		// The background is raised by offsetTla, so the hero's top was reduced by the same amount
		// in prepareTloGry.
		tloGry.draw(g, 0f, -sc.offsetTla);
		// wymagane laczenie bohatera z tlem
		bohater.draw(g, sc.rysowanie, bohater_x - (K._TILE_SIZE - K._TILE_SIZE_SPACE) / 2, sc.bohater_y_top, false, 0);
		// The hero's field is a tile-sized square at the hero's drawn position. Fields are added
		// in this order: hero, preview image, sound icon.
		if (dodawajPola) {
			sc.state.addField(bohater_x - (K._TILE_SIZE - K._TILE_SIZE_SPACE) / 2, sc.bohater_y_top, bohater_x
					- (K._TILE_SIZE - K._TILE_SIZE_SPACE) / 2 + K._TILE_SIZE, sc.bohater_y_top
					+ K._TILE_SIZE);
		}
		// The animation steps once per drawn frame.
		bohater.anim();

		// rysowanie tankietki kropki dla hinta (w srodku bohatera)
		if (SlideBoard.drawHint)
			sc.lapka.drawHelpKropka(g, bohater_x, sc.bohater_y_top + K._TILE_SIZE / 2, "UNDO");

		// -- obliczanie parametrow, y startowy jest przesuwany na srodek
		// pozostalej przestrzeni
		odGory = tloGry.getHeight() - sc.offsetTla;
		// Image sets 0 and 1 do not advance below the time bar. Instead they draw the score one
		// font height higher.
		boolean redukcjaMiejsca = (K.IMAGESET <= 1); // redukcja miejsca dla
														// mniejszych zestawow grafik
		int pasekOdleglosc = myBmp[K.MI_zolta_linia].getHeight() + myBmp[K.MI_zolta_linia].getHeight() / 8;
		int szerPaskaiGwiazdek = pasekOdleglosc; // szerokosc
													// paska
		int gwiazdkiDoGory = 0; // przesuniecie do gory dla rozdzielczosci minim
		if (!redukcjaMiejsca)
			szerPaskaiGwiazdek += fontHeight;
		else
			gwiazdkiDoGory = -fontHeight;
		// a is the height left after the background, the board, the bar with the score, and the
		// ad. Half of it is put above the board, and the bar is centred in the other half.
		int a = K.height - sc.slideEngine.slideBoard.boardHeight(sc.slideEngine.sizeY()) - odGory - szerPaskaiGwiazdek
				- K._WYSOKOSC_REKLAMY;
		int offsetKorygujacy = (a / 2 - szerPaskaiGwiazdek) / 2;

		odGory += offsetKorygujacy;
		Paint cien = new Paint();
		cien.setColor(0x33000000);
		int szerokoscPaska = myBmp[K.MI_zolta_linia].getWidth();
		int margin = (K.width - szerokoscPaska) / 2;
		// The filled width is proportional to the remaining time, and maxTime must be non-zero.
		// For example, maxTime 1000, time 250 and bar width 400 give 750 * 400 / 1000 = 300, and
		// an overrun clamps it to 0.
		int szer = Math.max(0, (sc.slideEngine.maxTime - sc.slideEngine.getGameTime())) * szerokoscPaska / sc.slideEngine.maxTime;
		// -- podkladka rysowanie cienia --
		g.drawRect(new Rect(margin, odGory, margin + myBmp[K.MI_zolta_linia].getWidth(), odGory + myBmp[K.MI_zolta_linia].getHeight()), cien);
		// --rysowanie napelnionego paska --
		g.clipRect(margin, 0, margin + szer, h, Op.REPLACE);
		// Because the clip ends at margin + szer, only the remaining-time part of the yellow bar
		// shows over the shadow.
		myBmp[K.MI_zolta_linia].draw(g, margin, odGory);
		// --rysowanie ramki paska --
		g.clipRect(0, 0, w, h, Op.REPLACE);
		// The frame is drawn over the full bar after the clip is reset.
		myBmp[K.MI_zielona_linia].draw(g, margin, odGory);
		if (!redukcjaMiejsca)
			odGory += pasekOdleglosc;

		// -- rysowanie punktow --
		int currentScore = sc.slideEngine.getScore(sc.slideEngine.getGameTime());
		font.drawTextCenterX(g, K.width / 2, odGory + gwiazdkiDoGory, currentScore + "");

		g.clipRect(0, 0, K.width, K.height, Op.REPLACE);
		odGory += fontHeight - offsetKorygujacy;

		// This undoes the bar's centring shift and adds half of the leftover space, so the board
		// starts at the middle of that space.
		odGory += a / 2; // pole do wypelnienia
		int minWidth = (K.width - sc.slideEngine.slideBoard.boardWidth(sc.slideEngine.sizeX())) / 2;

		// The two text lines end where the preview image ends.
		int napisyOdGory = (sc.slideEngine.slideBoard.bmpPodglad.getHeight() - fontHeight - fontHeight);

		// The solution view darkens the whole screen and draws the solution as both the board and
		// its target, without the hint hand.
		if (solution) {
			Paint p = new Paint();
			p.setColor(0xAA000000);
			g.clipRect(0, 0, w, h, Op.REPLACE);
			g.drawRect(new Rect(0, 0, w, h), p);

			sc.slideEngine.slideBoard.draw(g, minWidth, odGory, sc.slideEngine.boardSolution, sc.slideEngine.boardSolution, this, K.width, K.height,
					sc.slideEngine.frameNo, SlideEngine.MAXFRAME, move, null);
		} else {
			// The preview is drawn 2 pixels below the top, and the hint dot sits at the preview's
			// vertical centre.
			if (rysujRozwiazanie) {
				// -- rich menu level - rysowanie podgladu planszy --
				g.drawBitmap(sc.slideEngine.slideBoard.bmpPodglad, K.width / 2 - sc.slideEngine.slideBoard.bmpPodglad.getWidth() / 2, 2, null);
				// -- rysowanie tankietki kropki dla hinta (przez lapke) --
				if (SlideBoard.drawHint)
					sc.lapka.drawHelpKropka(g, K.width / 2, sc.slideEngine.slideBoard.bmpPodglad.getHeight() / 2 + 2, "HINT");
			}
			sc.slideEngine.slideBoard.draw(g, minWidth, odGory, sc.slideEngine.board, sc.slideEngine.boardSolution, this, K.width, K.height,
					sc.slideEngine.frameNo, SlideEngine.MAXFRAME, move, sc.lapka);
		}

		// The preview area becomes a field even when the preview is not drawn.
		if (dodawajPola)
			sc.state.addField(K.width / 2 - sc.slideEngine.slideBoard.bmpPodglad.getWidth() / 2, 0, K.width / 2 + sc.slideEngine.slideBoard.bmpPodglad.getWidth()
					/ 2, sc.slideEngine.slideBoard.bmpPodglad.getHeight());

		drawSoundInfo(g, dodawajPola);

		// The completion text shows only on the plain board view, not on the solution or the
		// preview.
		if (!solution && !rysujRozwiazanie) {
			// For example, a time of 900 gives 900 % 800 = 100, which is below 400, so the text is
			// visible.
			if (sc.state.timeInCurrentState() % (2 * delayFrames) < delayFrames) {
				font.drawTextCenterX(g, K.width / 2, napisyOdGory, "LEVEL COMPLETED!");
				if (newRecord)
					if (sc.state.timeInCurrentState() % (2* delayFrames) < delayFrames)
						font.drawTextCenterX(g, K.width / 2, fontHeight+napisyOdGory, "NEW LEVEL RECORD!");
			}
		}

	}

	/**
	 * Kasuje zapamietane zdarzenia dotyku
	 */
	public void resetTouchScreen() {
		onDownClicked = false;
		onUpClicked = false;
		onScroll = false;
	}

	/**
	 * Each request gets its own thread, so the caller does not wait for MediaPlayer creation, and
	 * any exception ends only that thread.
	 */
	public void granie(final int[] ids) {
		Thread t = new Thread() {
			@Override
			public void run() {
				try {
					granieToRun(ids);
				} catch (Exception e) {

				}
			}
		};
		t.start();
	}

	/**
	 * Resetting lastSound makes the next request build a new player even for the same clip.
	 */
	public synchronized void removeSound() {
		if (mp != null)
			try {
				// A player in the error state throws from stop, and is released all the same.
				try {
					mp.stop();
				} catch (Exception e) {
				}
				mp.release();
				mp = null;
				lastSound = Integer.MIN_VALUE;
			} catch (Exception e) {
			}
	}

	/**
	 * uruchamiana w watku; each granie call has a thread of its own, so this and removeSound
	 * change mp and lastSound one thread at a time
	 * 
	 * @param ids
	 */
	public synchronized void granieToRun(int[] ids) {
		// The index falls in 0 to ids.length - 1. For example, with three ids a random value of
		// 0.7 gives index 2.
		int random = (int) (Math.random() * ids.length);
		int id = ids[random];

		// A different clip releases the old player and creates a new one. The same clip reuses the
		// player, and only a player still playing is rewound.
		if (id != lastSound) {
			removeSound();
			mp = MediaPlayer.create(getContext(), id);
		} else
			try {
				if (mp.isPlaying()) {
					mp.seekTo(0);
				}
			} catch (Exception e) {
			}

		// lastSound changes only after start succeeds. A failed start releases the player.
		if (mp != null) {
			try {
				mp.start();
				mp.setVolume(1, 1);
				lastSound = id;
			} catch (Exception e) {
				removeSound();
			}
			mp.setOnCompletionListener(new OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					// 'do nothing'

				}
			});

		}
	}

	@Override
	public void grajSuwak() {
		if (sc.sound)
			granie(new int[] { R.raw.suwak });
	}

	/**
	 * rysuje owoc na obrazku
	 * 
	 * @param g
	 * @param x
	 * @param y
	 * @param n
	 *            - numer z tablicy owocow
	 * 
	 */
	@Override
	public void drawOwocBezOczek(Canvas g, int x, int y, int n) {
		// n indexes the fruit images in the same order as K.IMAGES_OWOCE.
		g.clipRect(0, 0, g.getWidth(), g.getHeight(), Op.REPLACE);
		myBmpOwoce[n].draw(g, x, y);
	}

	/**
	 * rysuje oczka na owocu
	 * 
	 * @param g
	 * @param x
	 * @param y
	 * @param n
	 *            - numer z tablicy oczek
	 */
	@Override
	public void drawObiektOczka(Canvas g, int x, int y, int n) {
		// n indexes the eye images in the same order as K.IMAGES_OCZKA.
		g.clipRect(0, 0, g.getWidth(), g.getHeight(), Op.REPLACE);
		myBmpOczka[n].draw(g, x, y);
	}

	/**
	 * This must run before drawSlide, which reads tloGry and bohater. For example, with five
	 * backgrounds, level 7 uses background 2.
	 */
	@Override
	public void prepareTloGry(int level) {
		// Backgrounds cycle with the level number, but the hero is taken from levelHeroes by the
		// raw level.
		int id = level % K.MI_TLA.length;
		tloGry = new MyBitmap(getContext(), K.MI_TLA[id], K.width / K.MI_TLA_REFERENCJA, true);

		sc.offsetTla = 0;
		// A correction below 0.95 hides the top part of the background. For example, 0.8 and a
		// height of 1000 give an offset of 200.
		if (K.wspolczynnikKorygujacy < 0.95f)
			sc.offsetTla = (int) ((1.0f - K.wspolczynnikKorygujacy) * tloGry.getHeight());

		bohater = SlideBoard.createOwocAnims(Level.levelHeroes[level]);
		// The hero position is read from per-background reference coordinates and scaled by the
		// same width ratio as the background.
		bohater_x = (int) (K.MI_TLA_X[id] * K.width / K.MI_TLA_REFERENCJA);
		bohater_y = (int) (K.MI_TLA_Y[id] * K.width / K.MI_TLA_REFERENCJA);
		// The hero's top is the platform y minus the fruit height above the platform, raised by
		// the background offset.
		sc.bohater_y_top = bohater_y - K._TILE_OWOC_HEIGHT_NAD_PLATFORMA - sc.offsetTla;
	}

}
