/*
 * Runs the game's frame loop on its own thread. Before the loop it fills view.myBmp, redrawing the
 * view after each bitmap, and creates sc.lapka. Each tick advances sc.state, calls
 * sc.rysowanie.onDownFromThread, draws the view on a locked canvas, and then applies any pending
 * switch to the menu or level-select state. The thread paces itself to FPS. setRunning(true) must
 * be called before start(), because running starts false and the loop would otherwise exit right
 * after loading.
 */
package com.alleto.fruittwisterlite;

import android.graphics.Canvas;

import com.solrelin.multimedia.MyBitmap;

public class GameLoopThread extends Thread {
    /**
     * 20 frames per second gives each tick a budget of 1000 / 20 = 50 ms.
     */
    static final long FPS = 20;
    private GameView view;
    /**
     * Volatile so that a setRunning call from another thread is seen by the loop.
     */
    private volatile boolean running = false;
    private StateContext sc;

    public GameLoopThread(GameView view, StateContext sc) {
        this.view = view;
		this.sc = sc;
    }

    public void setRunning(boolean run) {
        running = run;
    }

    @Override
    public void run() {
        long ticksPS = (1000 / FPS);
        long startTime;
        long sleepTime;
        wczytywaniePlanszy();
        while (running) {
            Canvas c = null;
            startTime = System.currentTimeMillis();
            // While paused nothing is ticked or drawn, but the thread still sleeps, so it idles at
            // the frame rate.
            if (!sc.mainActivity.isApplicationPaused) {
                sc.state.gameTick();
                sc.rysowanie.onDownFromThread();
                try {
                    // The finally block releases the canvas even if drawing throws, and only when
                    // a canvas was obtained.
                    c = view.getHolder().lockCanvas();
                    synchronized (view.getHolder()) {
                        view.onDraw(c);
                    }
                } finally {
                    if (c != null) {
                        view.getHolder().unlockCanvasAndPost(c);
                    }
                }
				// Switches are applied after the frame is drawn. If both flags are set, level
				// select wins because it is assigned last.
				if (sc.returnToMenu) {
					sc.returnToMenu = false;
					sc.state = new StateMainMenu(sc);
				}
				if (sc.returnToSelectLevel){
					sc.returnToSelectLevel = false;
					sc.state = new StateSelectLevel(sc);
				}
			}
            // If a tick took 30 ms, the thread sleeps 20 ms. If it took 60 ms, sleepTime is -10
            // and it sleeps only 2 ms.
            sleepTime = ticksPS - (System.currentTimeMillis() - startTime);
            try {
                if (sleepTime > 0) {
                    sleep(sleepTime);
                } else {
                    sleep(2);
                }
            } catch (Exception e) {
            }
        }
    }

	/**
	 * Bitmaps load only while view.myBmp is null, so a restarted thread keeps them. The last
	 * MyBitmap argument is true when factor differs from 1 by more than 0.1, so 0.85 gives true
	 * and 0.95 gives false.
	 */
	private void wczytywaniePlanszy() {
		if (view.myBmp == null) {
			view.myBmp = new MyBitmap[K.MI.length];
			if (sc.postep != null) {
				sc.postep.setMax(K.MI.length);
			}
			for (int i = 0; i < K.MI.length; i++) {
				float factor = K.width / K.MI_SIZE[i];
				if (sc.postep != null) {
					sc.postep.inc();
				}
				view.myBmp[i] = new MyBitmap(sc.context, K.MI[i], factor, Math.abs(1 - factor) > 0.1);
				Canvas c = null;
				try {
					c = view.getHolder().lockCanvas();
					synchronized (view.getHolder()) {
						view.onDraw(c);
					}
				} finally {
					if (c != null) {
						view.getHolder().unlockCanvasAndPost(c);
					}
				}
			}
		}
		// Lapka is recreated on every run, even when the bitmaps were already loaded.
		sc.lapka = new Lapka(sc.context, K.width, K.height);
		sc.grafikaWczytana = true;
	}
	
	public boolean isRunning() {
		return running;
	}


}
