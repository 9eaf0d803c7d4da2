/*
 * Drives the game end to end through Game: each test launches MainActivity, waits on the state
 * held in StateContext with until and toState, sends taps, drags and back keys, then checks pixels
 * of ShadowGameSurface.lastFrame, started intents, dialogs, saved HighScore data or media player
 * states. The helpers stack on each other: menu accepts the privacy notice, startLevel and toPlay
 * walk from the level map to a playable board, solve finds winning turns by breadth-first search,
 * and turn taps one node and waits for the move to land. tearDown closes whatever game and servers
 * a test stored in the fields, so tests must assign them there.
 */
package com.alleto.fruittwisterlite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.StandInServers;

/** One test a job the game offers, each run from MainActivity as a user runs it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobsTest {
	/**
	 * Tests that relaunch assign each new Game here, so tearDown always closes the latest one.
	 */
	private Game game;
	/**
	 * Set only by tests that need the servers; tearDown skips it while null.
	 */
	private StandInServers servers;

	@After
	public void tearDown() {
		// Null when a test never launched the game, as in fullVersionCodeIsRefused.
		if (game != null)
			game.close();
		if (servers != null)
			servers.stop();
	}

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Reads the ARGB value of the last frame the game drew, e.g. 0xFFFFFFFF for opaque white;
	 * callers first wait until a frame exists, since lastFrame is null before the first draw.
	 */
	private static int pixel(int x, int y) {
		return ShadowGameSurface.lastFrame.getPixel(x, y);
	}

	/** Stores scores for the first levels, as earlier play would have. */
	private static void played(String name, int... scores) throws Exception {
		// Starts from what HighScore loads from storage and overwrites only item i for each given
		// score, so played("", 40, 30) sets levels 0 and 1 and keeps the rest; the save must
		// happen before the game is (re)launched for it to read them.
		HighScore h = new HighScore(app());
		for (int i = 0; i < scores.length; i++)
			h.highScoreItems.get(i).score = scores[i];
		h.playerName = name;
		h.saveHighScore(app());
	}

	/**
	 * Game.launch resets Privacy.wasVisible, so a fresh start shows the privacy notice; its
	 * positive button is pressed and the looper idled so the click's handlers run before the test
	 * goes on.
	 */
	private Game menu() {
		game = Game.toMenu();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		game.idle();
		return game;
	}

	/**
	 * A static of StateSelectLevel, read with a null target; launch resets it to 0, and tapLevel
	 * subtracts it because level fields are in map coordinates.
	 */
	private static int xPocz() {
		return (Integer) Game.get(StateSelectLevel.class, null, "xPocz");
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so successive calls see successive
	 * starts; aboutScreen relies on this, while peekNextStartedActivity is used where the intent
	 * must stay queued.
	 */
	private static Intent nextStarted(Game g) {
		return shadowOf(g.activity).getNextStartedActivity();
	}

	/**
	 * Flattens the board column by column: index x*sizeY+y holds board[x][y].id, so on a 3x3 board
	 * tile (1, 2) lands at index 5; solve and playLevel write ids back with i/sizeY and i%sizeY
	 * for the same layout.
	 */
	private static int[] ids(SlideEngine e) {
		int[] r = new int[e.sizeX() * e.sizeY()];
		for (int x = 0; x < e.sizeX(); x++)
			for (int y = 0; y < e.sizeY(); y++)
				r[x * e.sizeY() + y] = e.board[x][y].id;
		return r;
	}

	/** The nodes to turn, in order, that solve the board: breadth-first over the engine's own turns. */
	private static List<int[]> solve(SlideEngine e) {
		// Built from the level's board as Level.getBoard gives it with true; its ids before any
		// turn are taken as the goal, and afterwards it only serves as a work board for trying
		// turns.
		SlideEngine scratch = new SlideEngine(Level.getBoard(SlideEngine.level, true));
		int[] goal = ids(scratch);
		Map<String, List<int[]>> seen = new HashMap<>();
		ArrayDeque<int[]> queue = new ArrayDeque<>();
		// seen maps a board's id string to the turns that reach it from the start board, which
		// maps to an empty path.
		seen.put(Arrays.toString(ids(e)), new ArrayList<>());
		queue.add(ids(e));
		while (true) {
			// The loop ends only on reaching the goal, so it relies on the goal being reachable
			// from the shuffled board; being breadth-first, the first path found is a shortest
			// one.
			int[] s = queue.poll();
			if (Arrays.equals(s, goal))
				return seen.get(Arrays.toString(s));
			// Node (x, y) is the top-left of a 2x2 block, so nodes run from 0 to size-2 on each
			// axis: four nodes on a 3x3 board.
			for (int x = 0; x < e.sizeX() - 1; x++)
				for (int y = 0; y < e.sizeY() - 1; y++) {
					// Reloads board s before every trial turn, because rotateRight changes the
					// work board in place.
					for (int i = 0; i < s.length; i++)
						scratch.board[i / e.sizeY()][i % e.sizeY()].id = s[i];
					scratch.rotateRight(x, y);
					int[] n = ids(scratch);
					// putIfAbsent with a null value returns null only when the board is new, so
					// each board is queued once; its real path replaces the null right away.
					if (seen.putIfAbsent(Arrays.toString(n), null) == null) {
						// Copies the parent's path so boards sharing a prefix keep separate lists.
						List<int[]> path = new ArrayList<>(seen.get(Arrays.toString(s)));
						path.add(new int[] { x, y });
						seen.put(Arrays.toString(n), path);
						queue.add(n);
					}
				}
		}
	}

	/** Taps node (x, y) of the board and waits until its turn has been played. */
	private void turn(int x, int y) throws Exception {
		SlideBoard b = game.sc().slideEngine.slideBoard;
		// The node's centre comes from the board's private xStart and yStart offsets, read by
		// reflection, so the tap lands where the node is drawn.
		int[] c = b.getWspolrzedneSrodka(x, y, (Integer) Game.get(SlideBoard.class, b, "xStart"), (Integer) Game.get(SlideBoard.class, b, "yStart"));
		// The turn counts as played once undoHistory has grown and the state is no longer
		// StateScrolling, so the next tap is not sent while the board is still in that state.
		int moves = game.sc().slideEngine.undoHistory.size();
		game.tap(c[0], c[1]);
		game.until(() -> game.sc().slideEngine.undoHistory.size() > moves && !(game.state() instanceof StateScrolling));
	}

	/** Taps level n on the map, whose fields are in map coordinates. */
	private void tapLevel(int n) {
		int[] f = game.state().fields.get(n);
		// Subtracting xPocz turns the field's map x into a screen x: a field centred at 900 with
		// xPocz 400 is tapped at 500.
		game.tap((f[0] + f[2]) / 2 - xPocz(), (f[1] + f[3]) / 2);
	}

	private void startLevel(int n) {
		game.toState(StateSelectLevel.class);
		// Waits for scrollToPunktDocelowy to clear so xPocz stops changing under the tap.
		game.until(() -> !((StateSelectLevel) game.state()).scrollToPunktDocelowy);
		tapLevel(n);
		game.toState(StateWaitForStartingGame.class);
	}

	private void toPlay() {
		// A single tap can be dropped between ticks, so it taps until StateWaitForSlide shows.
		game.tapUntil(() -> game.state() instanceof StateWaitForSlide);
		game.toState(StateWaitForSlide.class);
	}

	private void back() {
		// Calls onKeyDown directly, unlike backKey and backKeyBeforeTheGameIsBuiltClosesTheApp,
		// which dispatch a down and an up event through the activity.
		game.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void startShowsLogoThenSplashThenMenu() {
		long start = System.currentTimeMillis();
		game = Game.launch();
		// The first frame must exist and be white at (5, 5) before the splash timing is measured
		// from start.
		game.until(() -> game.sc().postep != null && ShadowGameSurface.lastFrame != null && pixel(5, 5) == 0xFFFFFFFF);
		game.until(() -> game.state() instanceof StateSplashScreen);
		long splash = System.currentTimeMillis();
		// At least 2000 ms from launch to the splash, measured from before launch.
		assertTrue(splash - start >= 2000);
		game.pause(300);
		assertEquals(0xFF8FD3F5, pixel(K.width / 2, 2));
		game.toState(StateMainMenu.class);
		assertTrue(System.currentTimeMillis() - splash >= 4000);
	}

	@Test
	public void privacyNoticeOnFirstStart() {
		game = Game.toMenu();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		game.idle();
		assertTrue(game.activity.isFinishing());
		game.close();

		// launch resets Privacy.wasVisible and declining stored nothing, so the test expects the
		// notice again.
		game = Game.toMenu();
		d = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog's view holds a container whose child 0 is the notice text and child 1 the
		// checkbox.
		ViewGroup box = (ViewGroup) ((ViewGroup) shadowOf(d).getView()).getChildAt(0);
		String text = ((TextView) box.getChildAt(0)).getText().toString();
		assertTrue(text.startsWith(app().getString(R.string.priv_body) + app().getString(R.string.priv_adv)));
		// The neutral button opens the privacy page and must leave the dialog showing.
		d.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		game.idle();
		assertEquals("http://www.privacy-info.example/ap", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
		assertTrue(d.isShowing());
		((CheckBox) box.getChildAt(1)).setChecked(true);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		game.idle();
		assertFalse(d.isShowing());
		game.close();

		// reset clears the latest dialog, so null after the third launch means none was created:
		// the checked box and acceptance are kept across launches.
		ShadowAlertDialog.reset();
		game = Game.toMenu();
		game.pause(300);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void mainMenuButtonsAndSound() {
		menu();
		int[] f = game.state().fields.get(2);
		// Probes a point inside field 2, K.height/40+10 below its top; its colour must switch from
		// the first value to the second once sound is on.
		int x = (f[0] + f[2]) / 2, y = f[1] + K.height / 40 + 10;
		assertEquals(0xFFE53935, pixel(x, y));
		game.tapField(2);
		// A lastSound other than Integer.MIN_VALUE shows a sound has been played; it must be one
		// of three sounds.
		game.until(() -> game.sc().sound && game.activity.vw.lastSound != Integer.MIN_VALUE);
		assertTrue(Arrays.asList(R.raw.jupi, R.raw.ok_3, R.raw.jupi_2).contains(game.activity.vw.lastSound));
		game.until(() -> pixel(x, y) == 0xFF43A047);
		game.tapField(0);
		game.toState(StateSelectLevel.class);
		back();
		game.toState(StateMainMenu.class);
		game.tapField(1);
		game.toState(StateAbout.class);
	}

	@Test
	public void levelMap() throws Exception {
		// Scores for levels 0 to 4; the test expects level 6 to stay locked and its tap to leave
		// the map showing.
		played("", 40, 30, 20, 10, 5);
		menu();
		game.tapField(0);
		game.toState(StateSelectLevel.class);
		assertEquals(22, game.state().fields.size());
		game.until(() -> !((StateSelectLevel) game.state()).scrollToPunktDocelowy);
		assertEquals(0, xPocz());
		tapLevel(6);
		game.pause(300);
		assertTrue(game.state() instanceof StateSelectLevel);
		// The drag moves 400 pixels left in five steps, so the map scrolls until xPocz is 400.
		game.drag(600, 600, 200, 600);
		game.until(() -> xPocz() == 400);
		// The test expects field 11 to open StateAbout rather than a level.
		tapLevel(11);
		game.toState(StateAbout.class);
		back();
		game.toState(StateMainMenu.class);

		// Ten scores and a relaunch make the map scroll by itself so that xPocz becomes
		// 680*K.width/480 - K.width/2, e.g. 1020 - 360 = 660 for a width of 720.
		played("", 40, 30, 20, 10, 5, 5, 5, 5, 5, 5);
		game.close();
		game = Game.toMenu();
		game.tapField(0);
		game.toState(StateSelectLevel.class);
		game.until(() -> xPocz() == 680 * K.width / 480 - K.width / 2);
		tapLevel(10);
		game.toState(StateWaitForStartingGame.class);
		// SlideEngine.level is the static that tapping a level on the map sets.
		assertEquals(10, SlideEngine.level);
	}

	@Test
	public void playLevel() throws Exception {
		menu();
		game.tapField(0);
		startLevel(0);
		SlideEngine e = game.sc().slideEngine;
		// Before play starts the board is in its solved layout; toPlay must shuffle it.
		assertTrue(e.wygrana());
		int[] solved = ids(e);
		toPlay();
		int[] shuffled = ids(e);
		assertFalse(Arrays.equals(solved, shuffled));
		assertTrue(SlideBoard.drawHint);
		turn(0, 0);
		// Replays the same turn on a copy holding the shuffled ids, so the engine must have made
		// exactly one clockwise turn at node (0, 0); i/3 and i%3 assume level 0 is 3x3.
		SlideEngine copy = new SlideEngine(Level.getBoard(0, true));
		for (int i = 0; i < shuffled.length; i++)
			copy.board[i / 3][i % 3].id = shuffled[i];
		copy.rotateRight(0, 0);
		assertArrayEquals(ids(copy), ids(e));
		game.until(() -> !SlideBoard.drawHint);
		// During play field 0 undoes; the test waits until undoHistory is empty and the board is
		// back to the shuffled one.
		game.tapField(0);
		game.until(() -> e.undoHistory.isEmpty() && game.state() instanceof StateWaitForSlide);
		assertArrayEquals(shuffled, ids(e));
		back();
		game.toState(StateSelectLevel.class);
	}

	@Test
	public void slideThenWinSoundLeaveOnePlayer() throws Exception {
		menu();
		List<MediaPlayer> players = new CopyOnWriteArrayList<>();
		CountDownLatch second = new CountDownLatch(1);
		// Holds the first player's creation for up to 2 seconds until the second is created, so
		// the slide and win sounds overlap; the test then expects the first player in END, the
		// state MediaPlayer enters after release, leaving one player.
		ShadowMediaPlayer.setCreateListener((p, shadow) -> {
			players.add(p);
			if (players.indexOf(p) == 0)
				try {
					second.await(2, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
				}
			else
				second.countDown();
		});
		game.activity.vw.granie(new int[] { R.raw.suwak });
		game.activity.vw.granie(new int[] { R.raw.jupi });
		// compareTo uses enum declaration order, so any state declared after STARTED also counts.
		game.until(() -> players.size() == 2 && shadowOf(players.get(1)).getState() == ShadowMediaPlayer.State.STARTED
				&& shadowOf(players.get(0)).getState().compareTo(ShadowMediaPlayer.State.STARTED) >= 0);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
	}

	@Test
	public void preview() {
		menu();
		game.tapField(0);
		startLevel(0);
		toPlay();
		int[] f = game.state().fields.get(1);
		// Records a pixel just below field 1's bottom edge; opening StatePodglad must change it,
		// and a tap anywhere returns to play.
		int before = pixel(5, f[3] + 50);
		game.tapField(1);
		game.toState(StatePodglad.class);
		game.pause(200);
		assertNotEquals(before, pixel(5, f[3] + 50));
		game.tap(K.width / 2, K.height / 2);
		game.toState(StateWaitForSlide.class);
	}

	@Test
	public void winAndRecords() throws Exception {
		menu();
		game.tapField(0);
		startLevel(0);
		toPlay();
		// Solves the live engine's shuffled board and plays each turn by tapping, waiting for
		// every move to land.
		for (int[] n : solve(game.sc().slideEngine))
			turn(n[0], n[1]);
		game.toState(StateWygrana.class);
		int score = game.sc().highScore.highScoreItems.get(0).score;
		assertTrue(score > 0);
		// A new HighScore reads from storage, so the level 0 score must have been saved on
		// winning.
		assertEquals(score, new HighScore(app()).highScoreItems.get(0).score);
		assertTrue(game.sc().highScore.isLevelAvailable(1));
		game.tap(K.width / 2, K.height / 2);
		game.toState(StateSelectLevel.class);
		game.close();
		game = Game.toMenu();
		// After relaunch the total equals that one score, the only level played.
		assertEquals(score, game.sc().highScore.totalScore());
	}

	@Test
	public void enterNameAndSendScore() throws Exception {
		servers = new StandInServers();
		played("Ann", 77);
		menu();
		game.tapField(0);
		game.toState(StateSelectLevel.class);
		// getLastId is the last field added to the level map; the test expects it to open a dialog
		// whose view is the name input.
		game.tapField(game.state().getLastId());
		game.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		EditText input = (EditText) shadowOf(d).getView();
		assertEquals("Ann", input.getText().toString());
		// Surrounding spaces must be trimmed both in the stored name and in the sent one.
		input.setText("  Bob ");
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		game.until(() -> shadowOf(game.activity).peekNextStartedActivity() != null);
		assertEquals("Bob", new HighScore(app()).playerName);
		// The first score request the servers received, as a map of its parameters.
		Map<String, String> sent = servers.scores.get(0);
		assertEquals("Bob", sent.get("name"));
		assertEquals("77", sent.get("punkty"));
		assertEquals("T", sent.get("version"));
		assertEquals("" + game.sc().highScore.random, sent.get("random"));
		// The opened page's data must start with the score page address carrying the same kod the
		// servers received.
		assertTrue(nextStarted(game).getDataString().startsWith("http://scores.example/games/score.php?kod=" + sent.get("kod") + "&"));
	}

	@Test
	public void promotionEnvelope() throws Exception {
		servers = new StandInServers();
		menu();
		// Waits for the promotion download; the request must name the app.
		game.until(() -> MainActivity.promo.promocjaPobrana);
		assertEquals("MEMORYFRUITS1.2", servers.lastPromoRequest.get("app"));
		int x = K.width / 24 + 5, y = K.height / 40 + 5;
		// Waits for this colour at the envelope's place and then for it to change again.
		game.until(() -> pixel(x, y) == 0xFFE65100);
		game.until(() -> pixel(x, y) != 0xFFE65100);
		game.tapField(3);
		game.until(() -> shadowOf(game.activity).peekNextStartedActivity() != null);
		Intent i = nextStarted(game);
		assertEquals(PromoActivity.class.getName(), i.getComponent().getClassName());
		// Builds PromoActivity from the intent the menu started, so the activity reads the
		// downloaded promotion.
		ActivityController<PromoActivity> c = Robolectric.buildActivity(PromoActivity.class, i).setup();
		PromoActivity p = c.get();
		assertEquals("Try our other game: more fruit, more puzzles!", ((TextView) p.findViewById(R.id.textView1)).getText().toString());
		assertNotNull(((ImageView) p.findViewById(R.id.imageView1)).getDrawable());
		View install = p.findViewById(R.id.button3);
		assertEquals(View.VISIBLE, install.getVisibility());
		install.performClick();
		// The install button opens the store entry of the promoted game; the other two buttons
		// open the store link and close the activity.
		assertEquals("market://details?id=com.example.othergame", shadowOf(p).getNextStartedActivity().getDataString());
		p.ourAppsOnClick(null);
		assertEquals(Promo.getMarketLink(), shadowOf(p).getNextStartedActivity().getDataString());
		p.okOnClick(null);
		assertTrue(p.isFinishing());
	}

	@Test
	public void fullVersionCodeIsRefused() throws Exception {
		ActivityController<PromoActivity> c = Robolectric.buildActivity(PromoActivity.class).setup();
		PromoActivity p = c.get();
		((EditText) p.findViewById(R.id.editTextKodPromocyjny)).setText("ABC-123");
		// No servers run yet, so the first activation must show the connection problem; once they
		// run, the code is refused and the version check stays false.
		p.findViewById(R.id.buttonOkPromocja).performClick();
		assertEquals(app().getString(R.string.promo_problemzpolaczeniem), activationMessage());
		servers = new StandInServers();
		p.findViewById(R.id.buttonOkPromocja).performClick();
		assertEquals(app().getString(R.string.promo_nieaktywowano), activationMessage());
		assertFalse(Promo.sprawdzWersje(false, app()));
	}

	private static String activationMessage() throws Exception {
		// reset first, so only a dialog shown after the click counts; the loop idles the main
		// looper for up to 10 seconds while the request runs.
		ShadowAlertDialog.reset();
		long end = System.currentTimeMillis() + 10000;
		while (ShadowAlertDialog.getLatestAlertDialog() == null && System.currentTimeMillis() < end) {
			shadowOf(android.os.Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return ((TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getText().toString();
	}

	@Test
	public void aboutScreen() {
		menu();
		game.tapField(1);
		game.toState(StateAbout.class);
		assertEquals(3, game.state().fields.size());
		game.tapField(2);
		game.until(() -> shadowOf(game.activity).peekNextStartedActivity() != null);
		// The full-version link opens and the about screen stays; field 1 and field 0 each open a
		// link and return to the menu.
		assertEquals(Promo.getMarketFullVersionLink(), nextStarted(game).getDataString());
		assertTrue(game.state() instanceof StateAbout);
		game.tapField(1);
		game.toState(StateMainMenu.class);
		assertEquals(Promo.getMarketLink(), nextStarted(game).getDataString());
		game.tapField(1);
		game.toState(StateAbout.class);
		game.tapField(0);
		game.toState(StateMainMenu.class);
		assertEquals("http://www.games.example", nextStarted(game).getDataString());
		game.tapField(1);
		game.toState(StateAbout.class);
		back();
		game.toState(StateMainMenu.class);
	}

	@Test
	public void pauseAndResume() throws Exception {
		menu();
		game.tapField(0);
		startLevel(0);
		GameLoopThread first = game.activity.vw.gameLoopThread;
		// Pausing stops the loop thread; resuming must start a new, running one.
		game.controller.pause();
		first.join(2000);
		assertFalse(first.isAlive());
		game.controller.resume();
		GameLoopThread second = game.activity.vw.gameLoopThread;
		assertNotEquals(first, second);
		assertTrue(second.isAlive());
		long started = game.sc().slideEngine.startTime;
		// The test expects startTime to move forward by at least the 300 ms without focus.
		game.activity.onWindowFocusChanged(false);
		Thread.sleep(300);
		game.activity.onWindowFocusChanged(true);
		assertTrue(game.sc().slideEngine.startTime - started >= 300);
	}

	@Test
	public void backKeyBeforeTheGameIsBuiltClosesTheApp() {
		game = Game.launch();
		// launch has run setup but the game view is not built yet; a back key then finishes the
		// activity.
		assertNull(game.activity.vw);
		game.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void backKey() throws Exception {
		menu();
		game.tapField(0);
		game.toState(StateSelectLevel.class);
		back();
		game.toState(StateMainMenu.class);
		// Back on the main menu stops the loop thread and finishes the activity.
		game.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		game.idle();
		assertFalse(game.activity.vw.gameLoopThread.isRunning());
		assertTrue(game.activity.isFinishing());
	}
}
