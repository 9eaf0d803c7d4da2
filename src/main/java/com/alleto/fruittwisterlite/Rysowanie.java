/*
 * Declares the rendering calls an implementing class must supply; all but two take the Canvas to
 * draw on, prepareTloGry takes a level number, and onDownFromThread takes nothing and returns a
 * boolean.
 */
package com.alleto.fruittwisterlite;

import android.graphics.Canvas;

public interface Rysowanie
{
	public void prepareTloGry(int level);
	public void drawOwocBezOczek(Canvas canvas, int x, int y, int idOwoca);
	public void drawObiektOczka(Canvas canvas, int x, int y, int idOczka);

	public int loadAndDrawSplashScreen(Canvas canvas, int splash_cel_y);
	public void rysujPlanszeKoncowa(Canvas canvas);
	public void drawAbout(Canvas canvas);
	public void drawSlide(Canvas canvas, boolean solution, boolean rysujRozwiazanie, Move move, boolean newRecord);
	public boolean onDownFromThread();
	public void drawMainMenu(Canvas canvas);
	public void rysujLogo(Canvas canvas);
}
