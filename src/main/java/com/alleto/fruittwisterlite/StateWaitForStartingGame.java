/*
 * Shows the level's board before play until 3 seconds pass or a touch arrives, then shuffles it
 * and starts play through StateScrolling; the back key returns to level select.
 */
package com.alleto.fruittwisterlite;

import android.graphics.Canvas;

public class StateWaitForStartingGame extends State {

	@Override
	public void itemClicked(Item itemClicked) {
		
	}
	private boolean kliknieto = false;
	public StateWaitForStartingGame(StateContext stateContext) {
		super(stateContext);
	}
	@Override
	public boolean onDown(int x, int y)
	{
		// Only sets a flag, so the shuffle and the state change happen in gameTick, not in the
		// touch handler.
		kliknieto = true;
		return false;
	}
	
	@Override
	public void onDraw(Canvas g) {
		sc.rysowanie.drawSlide(g, true, false, null, false);
	}
	@Override
	public void gameTick() {
		if (timeInCurrentState() > 3000 || kliknieto)
		{
			sc.slideEngine.randomizeBoard();
			sc.state = new StateScrolling(sc);
		}
	}
	@Override
	public boolean backPressed()
	{
		sc.returnToSelectLevel = true;
		return true;
	}
	
}
