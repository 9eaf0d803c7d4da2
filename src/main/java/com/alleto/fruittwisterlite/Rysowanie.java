package com.alleto.fruittwisterlite;

import android.graphics.Canvas;

public interface Rysowanie
{
	public void prepareTloGry(int desiredMaxXY);
	public void drawOwocBezOczek(Canvas canvas, int x, int y, int idOwoca);
	public void drawObiektOczka(Canvas canvas, int x, int y, int idOwoca);

	public int loadAndDrawSplashScreen(Canvas canvas, int desiredMaxXY);
	public void rysujPlanszeKoncowa(Canvas canvas);
	public void drawAbout(Canvas canvas);
	public void drawSlide(Canvas canvas, boolean contentMoved, boolean backArrow, Move move, boolean nextArrowDisabled);
	public boolean onDownFromThread();
	public void drawMainMenu(Canvas canvas);
	public void rysujLogo(Canvas canvas);
}
