/*
 * Checks, with native graphics under Robolectric, the parts the jobs rest on: HighScore unlocking,
 * totals and saving; hit testing of State fields; MyBitmapFont widths; MyBitmap scaling, cutting,
 * offsets, rotation and smartRead's choice; and Promo XML parsing, failure, download and the
 * stored ad kept until the envelope is opened. Each test builds real objects on the application
 * context; the promotion test starts and stops its servers itself.
 */
package com.alleto.fruittwisterlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.solrelin.multimedia.MyBitmap;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import standin.StandInServers;

/** The rules the jobs rest on that need the Android host: records, hit areas, font, pictures, promotion. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PartsTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void highScoresRoundTripUnlockAndTotal() throws Exception {
		// A fresh HighScore has 21 items with only level 0 open.
		HighScore h = new HighScore(context);
		assertEquals(21, h.highScoreItems.size());
		assertTrue(h.isLevelAvailable(0));
		assertFalse(h.isLevelAvailable(1));
		SlideEngine.level = 0;
		// A first result of 0 still counts and opens level 1; repeating 0 or sending a lower 20
		// returns false, while 30 replaces it.
		assertTrue(h.updateData(0));
		assertTrue(h.isLevelAvailable(1));
		assertFalse(h.isLevelAvailable(2));
		assertFalse(h.updateData(0));
		assertTrue(h.updateData(30));
		assertFalse(h.updateData(20));
		assertEquals(30, h.highScoreItems.get(0).score);
		// A result on level 4 opens level 5 and leaves 1 to 3 closed, so a level opens once the
		// one before it has a result.
		SlideEngine.level = 4;
		h.updateData(12);
		assertTrue(h.isLevelAvailable(4));
		assertTrue(h.isLevelAvailable(5));
		assertFalse(h.isLevelAvailable(3));
		SlideEngine.level = 6;
		h.updateData(0);
		assertFalse(h.isLevelAvailable(3));
		// Total is 30 + 12 + 0 = 42; unplayed items, stored as -1, add nothing.
		assertEquals(42, h.totalScore());
		h.playerName = "Zoe";

		h.saveHighScore(context);
		HighScore loaded = new HighScore(context);
		assertEquals(42, loaded.totalScore());
		assertEquals(-1, loaded.highScoreItems.get(1).score);
		assertEquals("Zoe", loaded.playerName);
		assertEquals(h.random, loaded.random);
		assertEquals(h.logInTimeStamp, loaded.logInTimeStamp);
	}

	@Test
	public void fieldsAreHitInsideTheirBordersFirstAddedFirst() {
		// The activity is only created, to give StateContext its activity, and destroyed in
		// finally.
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).create();
		try {
			State s = new StatePodglad(new StateContext(c.get(), context));
			assertEquals(-1, s.getIdOfField(5, 5));
			assertEquals(-1, s.getLastId());
			s.addField(10, 10, 20, 20);
			s.addField(15, 15, 30, 30);
			// Where fields overlap, the first added wins: (16, 16) lies in both and gives 0, (25,
			// 25) only in field 1.
			assertEquals(0, s.getIdOfField(12, 12));
			assertEquals(0, s.getIdOfField(16, 16));
			assertEquals(1, s.getIdOfField(25, 25));
			// Borders do not count: x 10 is field 0's left edge and y 20 its bottom edge, and
			// neither point lies in field 1.
			assertEquals(-1, s.getIdOfField(10, 12));
			assertEquals(-1, s.getIdOfField(12, 20));
			assertEquals(-1, s.getIdOfField(40, 40));
			assertEquals(1, s.getLastId());
		} finally {
			c.destroy();
		}
	}

	@Test
	public void fontWidthsFollowItsTable() {
		MyBitmapFont f = new MyBitmapFont(context, 1);
		assertEquals(21, f.height());
		assertEquals(32, f.dlugoscNapisu("AB"));
		// The test expects the lowercase a to add no width.
		assertEquals(32, f.dlugoscNapisu("AaB"));
		// W stands before V in the strip
		assertEquals(21 + 17, f.dlugoscNapisu("WV"));
		// The widths of all characters in znaki sum to 617.
		assertEquals(617, f.dlugoscNapisu(new String(MyBitmapFont.znaki)));
		Bitmap b = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888);
		// drawTextRightX returns the left x of text ending at the given right edge: 40 minus the
		// 16-pixel width of "A" gives 24.
		assertEquals(40 - 16, f.drawTextRightX(new Canvas(b), 40, 0, "A"));
	}

	private static int alpha(Bitmap b, int x, int y) {
		// The unsigned shift keeps the top byte of the ARGB value, the alpha, in 0..255.
		return b.getPixel(x, y) >>> 24;
	}

	@Test
	public void picturesAreScaledCutAndPlaced() {
		MyBitmap platforma = new MyBitmap(context, R.drawable.platforma, 0.5f, true);
		// Scaling by 0.5 halves the picture to 80 by 30; with scale false the factor is ignored
		// and the width stays 160.
		assertEquals(80, platforma.getWidth());
		assertEquals(30, platforma.getHeight());
		assertEquals(160, new MyBitmap(context, R.drawable.platforma, 0.5f, false).getWidth());

		// a fruit sheet drawn for 960 on a 720 screen: cut and offset in 960 units
		MyBitmap fruit = new MyBitmap(context, R.drawable.no_jablko_cz, K.IMAGES_OWOCE_HDPI[0], 0.75f, true, 0.75f);
		// The cut width after scaling; the pixel checks below confirm the picture is drawn shifted
		// by the row's dx and dy.
		assertEquals(113, fruit.getWidth());
		Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		fruit.draw(c, 0, 0);
		assertEquals(0, alpha(b, 8, 60));
		assertEquals(0xFFE53935, b.getPixel(11 + 56, 11 + 56));
		// an eye row in 480 units on a 480-unit sheet, both scaled by 1.5
		MyBitmap eyes = new MyBitmap(context, R.drawable.no_oczy1, new int[] { 0, 0, 28, 55, 14, 17, 26 }, 1.5f, true, 1.5f);
		// Row {0, 0, 28, 55, 14, 17, 26} times 1.5 cuts at x 0, y 42 a rectangle of round(82.5) =
		// 83 by 21, and draw shifts it by 26 and 39.
		assertEquals(83, eyes.getWidth());
		assertEquals(21, eyes.getHeight());
		// a row with no size keeps the whole picture
		assertEquals(72, new MyBitmap(context, R.drawable.no_banany, K.IMAGES_OWOCE_HDPI[9], 1f, false, 1f).getWidth());

		MyBitmap line = new MyBitmap(context, R.drawable.zz_linia1, 1f, false);
		b.eraseColor(0);
		line.draw(c, 100, 20, 90);
		assertTrue(alpha(b, 25, 30) > 0);
		assertEquals(0, alpha(b, 120, 100));
		b.eraseColor(0);
		// drawCenter puts the top at 100 minus half the height, so the test expects that top
		// between rows 21 and 30.
		line.drawCenter(c, 100, 100);
		assertTrue(alpha(b, 100, 30) > 0);
		assertEquals(0, alpha(b, 100, 20));
		// (other height - this height) / 2 gives 25.
		assertEquals(25, line.liczOffsetWPionieNaObrazie(new MyBitmap(context, R.drawable.zz_dlon, 1f, false)));

		int[] widths = { 240, 320, 540 }, ids = { R.drawable.logo_160, R.drawable.no_logo, R.drawable.logo_480 };
		// 720 picks 540, the largest width not above it; 320 matches exactly; 300 picks 240; 100
		// is below all widths, so k stays 0 and the first is loaded.
		assertEquals(240, MyBitmap.smartRead(context, 720, widths, ids).getHeight());
		assertEquals(160, MyBitmap.smartRead(context, 320, widths, ids).getHeight());
		assertEquals(80, MyBitmap.smartRead(context, 300, widths, ids).getHeight());
		assertEquals(80, MyBitmap.smartRead(context, 100, widths, ids).getHeight());
	}

	/**
	 * The flags are volatile because callbacks arrive while the test polls them from its own
	 * thread.
	 */
	private static class Listener implements PromoInterface {
		volatile boolean downloaded, failed;
		public void promoInterfaceDataDownloaded() { downloaded = true; }
		public void promoInterfaceConnectionError() { failed = true; }
	}

	@Test
	public void promotionIsReadFromXmlAndKeptUntilTheEnvelopeIsOpened() throws Exception {
		Listener l = new Listener();
		Promo quiet = new Promo(context, l, 1, 1, "en", false);
		Document d = quiet.XMLfromString("<p><promo><id>5</id><komunikat>Hi <b>x</b></komunikat><link/></promo></p>");
		Element e = (Element) d.getElementsByTagName("promo").item(0);
		assertEquals("5", quiet.getValue(e, "id"));
		// getValue keeps only the text before the first child element, and gives "" both for an
		// empty and for a missing element.
		assertEquals("Hi ", quiet.getValue(e, "komunikat"));
		assertEquals("", quiet.getValue(e, "link"));
		assertEquals("", quiet.getValue(e, "app"));
		// Malformed XML gives null, as does a document declaring an external entity.
		assertNull(quiet.XMLfromString("<p><promo>"));
		assertNull(quiet.XMLfromString("<!DOCTYPE p [<!ENTITY x SYSTEM \"file:///etc/passwd\">]><p>&x;</p>"));
		assertFalse(quiet.loadAd());
		// No servers run yet, so the download reports a connection error and promocjaPobrana stays
		// false.
		Promo failing = new Promo(context, l, 1, 1, "en", true);
		long end = System.currentTimeMillis() + 10000;
		while (!l.failed && System.currentTimeMillis() < end)
			Thread.sleep(10);
		assertTrue(l.failed);
		assertFalse(failing.promocjaPobrana);

		StandInServers servers = new StandInServers();
		try {
			Promo p = new Promo(context, l, 720, 1280, "en", true);
			end = System.currentTimeMillis() + 10000;
			while (!p.promocjaPobrana && System.currentTimeMillis() < end)
				Thread.sleep(10);
			assertTrue(l.downloaded);
			// The request carries the trial flag and the width the Promo was built with.
			assertEquals("1", servers.lastPromoRequest.get("trial"));
			assertEquals("720", servers.lastPromoRequest.get("width"));
			assertTrue(p.kopertaAktywna());
			// A Promo built with false must load the stored ad: same message, store link and image
			// bytes.
			Promo cached = new Promo(context, new Listener(), 1, 1, "en", false);
			assertTrue(cached.loadAd());
			assertEquals(p.komunikat, cached.komunikat);
			assertEquals(p.market_link, cached.market_link);
			assertEquals(p.obrazek_bmp.getWidth(), cached.obrazek_bmp.getWidth());
			assertTrue(Arrays.equals(p.getByteArray(p.obrazek_bmp), cached.getByteArray(cached.obrazek_bmp)));
			// Once the envelope is clicked and shown, it is no longer active and the stored ad no
			// longer loads.
			p.kliknietoWKoperte();
			p.promoWasShown();
			assertFalse(p.kopertaAktywna());
			assertFalse(cached.loadAd());
		} finally {
			servers.stop();
		}
	}
}
