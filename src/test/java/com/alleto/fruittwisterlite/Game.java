package com.alleto.fruittwisterlite;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Runs the game as a user does: MainActivity launched, its own threads drawing, the main looper
 * idled, taps and drags delivered to the GameView as touch events.
 */
class Game {
	final ActivityController<MainActivity> controller;
	final MainActivity activity;

	private Game() {
		controller = Robolectric.buildActivity(MainActivity.class);
		activity = controller.get();
	}

	/** A new start of the app process: the game's statics begin as in a fresh process. */
	static Game launch() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
		setStatic(Privacy.class, "wasVisible", false);
		setStatic(StateSelectLevel.class, "xPocz", 0);
		Game g = new Game();
		g.controller.setup();
		return g;
	}

	/** Launches and taps through the logo and the splash to the main menu. */
	static Game toMenu() {
		Game g = launch();
		g.until(() -> g.sc().grafikaWczytana);
		g.tapUntil(() -> g.state() instanceof StateSplashScreen || g.state() instanceof StateMainMenu);
		g.tapUntil(() -> g.state() instanceof StateMainMenu);
		g.toState(StateMainMenu.class);
		return g;
	}

	/** Waits until a state of class c shows with all its fields registered (one more frame). */
	void toState(Class<? extends State> c) {
		until(() -> c.isInstance(state()) && state().areFields());
		pause(120);
	}

	/** Taps the screen's middle until the condition holds (a tap made between ticks can be dropped). */
	void tapUntil(BooleanSupplier condition) {
		for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
			tap(K.width / 2, K.height / 2);
			pause(100);
		}
		until(condition);
	}

	StateContext sc() {
		return (StateContext) get(MainActivity.class, activity, "stateContext");
	}

	State state() {
		return sc().state;
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	void until(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			idle();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				fail("timed out in " + state().getClass().getSimpleName());
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits the given milliseconds with the looper idling. */
	void pause(long ms) {
		long end = System.currentTimeMillis() + ms;
		until(() -> System.currentTimeMillis() >= end);
	}

	private void touch(int action, long down, float x, float y) {
		MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		activity.vw.dispatchTouchEvent(e);
		e.recycle();
		idle();
	}

	void tap(int x, int y) {
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, down, x, y);
		touch(MotionEvent.ACTION_UP, down, x, y);
	}

	/** Taps the middle of the current state's field n. */
	void tapField(int n) {
		int[] f = state().fields.get(n);
		tap((f[0] + f[2]) / 2, (f[1] + f[3]) / 2);
	}

	void drag(int x1, int y1, int x2, int y2) {
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, down, x1, y1);
		for (int i = 1; i <= 5; i++)
			touch(MotionEvent.ACTION_MOVE, down, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
		touch(MotionEvent.ACTION_UP, down, x2, y2);
	}

	/** Leaves the app: the loop thread stops and the activity is destroyed. */
	void close() {
		controller.pause().stop().destroy();
		GameLoopThread t = activity.vw == null ? null : activity.vw.gameLoopThread;
		if (t != null)
			try {
				t.join(5000);
			} catch (InterruptedException e) {
			}
	}

	/** Reads a private field of the game's code, as the screen would show it. */
	static Object get(Class<?> c, Object target, String name) {
		try {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(target);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static void setStatic(Class<?> c, String name, Object value) {
		try {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
