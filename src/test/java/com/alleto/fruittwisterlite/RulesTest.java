/*
 * Tests SlideEngine, SlideBoard and K as plain Java objects: clockwise and left turns, undo, win
 * and score on a 3x3 board of distinct ids, shuffling on every level, mapping touches to nodes and
 * tiles, and choosing the image set from the screen size. ids also asserts that each tile's
 * currentX and currentY match its slot, so every turn checked here also checks tiles record where
 * they stand.
 */
package com.alleto.fruittwisterlite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules the jobs rest on that need no Android host: turns, undo, win, score, hit areas, image sets. */
public class RulesTest {
	/**
	 * All ids differ, so any moved tile shows; the engine's board[x][y] holds DISTINCT[y][x], so
	 * column 1 starts as 1, 4, 7.
	 */
	private static final int[][] DISTINCT = { { 0, 1, 2 }, { 3, 4, 5 }, { 6, 7, 8 } };

	private static int[][] ids(SlideEngine e) {
		int[][] r = new int[e.sizeX()][e.sizeY()];
		for (int x = 0; x < e.sizeX(); x++)
			for (int y = 0; y < e.sizeY(); y++) {
				r[x][y] = e.board[x][y].id;
				assertEquals(x, e.board[x][y].currentX);
				assertEquals(y, e.board[x][y].currentY);
			}
		return r;
	}

	@Test
	public void turnsMoveFourTilesClockwiseAndRotateLeftUndoesThem() {
		SlideEngine e = new SlideEngine(DISTINCT);
		int[][] start = ids(e);
		e.rotateRight(1, 0);
		// board[x] is column x of the level: the block 1,2 / 4,5 turns to 4,1 / 5,2.
		assertArrayEquals(new int[][] { { 0, 3, 6 }, { 4, 5, 7 }, { 1, 2, 8 } }, ids(e));
		// tile 5 slid left from column 2, so only its x changed
		assertEquals(2, e.board[1][1].lastX);
		assertEquals(1, e.board[1][1].lastY);
		e.rotateLeft(1, 0);
		assertArrayEquals(start, ids(e));
		// Four left turns at the same node bring the board back to its start.
		for (int i = 0; i < 4; i++)
			e.rotateLeft(0, 1);
		assertArrayEquals(start, ids(e));
	}

	@Test
	public void undoWinAndScore() {
		SlideEngine e = new SlideEngine(DISTINCT);
		// Undo with an empty history returns false, and an untouched board counts as won.
		assertFalse(e.undo());
		assertTrue(e.wygrana());
		e.rotateRight(0, 0);
		e.storeLastMove(0, 0, true);
		e.rotateRight(1, 1);
		e.storeLastMove(1, 1, true);
		assertFalse(e.wygrana());
		assertTrue(e.undo());
		assertEquals(1, e.lastMove.x);
		assertTrue(e.undo());
		assertTrue(e.wygrana());
		assertFalse(e.undo());

		// Score is maxTime minus the seconds, floored at 0: 90 - 30 = 60, and 90 or 500 seconds
		// give 0.
		assertEquals(90, e.maxTime);
		assertEquals(60, e.getScore(30));
		assertEquals(0, e.getScore(90));
		assertEquals(0, e.getScore(500));
	}

	@Test
	public void shuffleLeavesMoreThanThreeTilesOutOfPlace() {
		for (int n = 0; n < 20; n++) {
			// Covers levels cycling through n % Level.LEVELS, alternating the board flag, so 20
			// runs reach each level.
			SlideEngine e = new SlideEngine(Level.getBoard(n % Level.LEVELS, n % 2 == 0));
			e.randomizeBoard();
			int wrong = 0;
			for (int x = 0; x < e.sizeX(); x++)
				for (int y = 0; y < e.sizeY(); y++)
					if (e.board[x][y].id != e.boardSolution[x][y].id)
						wrong++;
			assertTrue(wrong > 3);
			assertFalse(e.wygrana());
		}
	}

	@Test
	public void nodeAndTileUnderATouch() {
		// K sizes are statics set here directly and are not reset afterwards.
		K._TILE_SIZE = 100;
		K._TILE_SIZE_SPACE = 10;
		SlideEngine e = new SlideEngine(DISTINCT);
		SlideBoard b = e.slideBoard;
		assertArrayEquals(new int[] { 0, 0 }, b.odczytajWezel(50, 50, e));
		assertArrayEquals(new int[] { 1, 1 }, b.odczytajWezel(249, 249, e));
		assertNull(b.odczytajWezel(250, 50, e));
		assertNull(b.odczytajWezel(50, 250, e));
		assertNull(b.odczytajWezel(-51, 50, e));
		// x 299 still falls in column 2 and 300 lies past the third column, so tile columns are
		// 100 wide here.
		assertArrayEquals(new int[] { 2, 0 }, b.getIdOfTilePressed(299, 0, e));
		assertNull(b.getIdOfTilePressed(300, 0, e));
		assertNull(b.getIdOfTilePressed(0, 300, e));
		assertNull(b.getIdOfTilePressed(-100, 0, e));
		// the node under a touch is the one whose centre getWspolrzedneSrodka gives
		int[] c = b.getWspolrzedneSrodka(1, 0, 0, 0);
		assertArrayEquals(new int[] { 1, 0 }, b.odczytajWezel(c[0], c[1], e));
	}

	/**
	 * Sets the K statics prepareConstants reads, with width always the smaller side, e.g. 470 by
	 * 320 becomes width 320.
	 */
	private static void screen(int w, int h) {
		K.FULL_VERSION = false;
		K.width = Math.min(w, h);
		K.height = Math.max(w, h);
		K.minDimension = K.width;
		K.maxDimension = K.height;
		K.prepareConstants(null, 1f);
	}

	@Test
	public void imageSetFollowsTheSmallerScreenSide() {
		screen(240, 320);
		assertEquals(0, K.IMAGESET);
		assertEquals(K.MI_L, K.MI);
		screen(470, 320);
		assertEquals(1, K.IMAGESET);
		assertEquals(K.MI_TLA_M, K.MI_TLA);
		screen(720, 1280);
		assertEquals(2, K.IMAGESET);
		assertEquals(1f, K.wspolczynnikKorygujacy, 0f);
		assertEquals(56, K._WYSOKOSC_REKLAMY);
		// A 480 by 720 screen still uses set 2, but with a correction factor of 0.9 instead of 1.
		screen(480, 720);
		assertEquals(2, K.IMAGESET);
		assertEquals(0.9f, K.wspolczynnikKorygujacy, 0.001f);
	}
}
