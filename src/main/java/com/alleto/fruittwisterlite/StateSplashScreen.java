/*
 * Draws the splash screen with a width value that shrinks over the first 29 ticks, and opens the
 * main menu after 4 seconds or on the first touch.
 */
package com.alleto.fruittwisterlite;

import android.graphics.Canvas;

public class StateSplashScreen extends State {

	@Override
	public void itemClicked(Item itemClicked) {
		
	}
	public StateSplashScreen(StateContext stateContext) {
		super(stateContext);
		//INICJALIZACJA ANIMACJI
		int ile = 30;
		pozycje = new double[ile];
		for (int i = 0; i < ile; i++)
		{
			// The fractions fall from 0.2 - 0.2/30, about 0.193, at index 0 to 0 at index 29.
			pozycje[i] = 0.2 - (i+1)*0.2/ile;
		}
		
	}
	int poz = 0;
	@Override
	public boolean onDown(int x, int y)
	{
		showMainMenu();
		return true;	
	}
	
	
	double[] pozycje = null;
	
	@Override
	public void gameTick() {

		if (poz < pozycje.length - 1)
		{
			poz++;
		}
		if (timeInCurrentState() > 4000)
		{
			showMainMenu();
		}
	}


	private void showMainMenu() {
		sc.state = new StateMainMenu(sc);
	}

	@Override
	public void onDraw(Canvas g) {
		// w is that fraction of the canvas height, kept at 0 or more.
		int w = (int) ( g.getHeight() * pozycje[poz] );
		if (w < 0) w = 0;
		sc.rysowanie.loadAndDrawSplashScreen(g, w);
	}

}
