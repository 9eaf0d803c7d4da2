/*
 * Runs after a level is won: it records the score and shows the finished board, marked when it is
 * a new record, until a touch returns to level select.
 */
package com.alleto.fruittwisterlite;

import android.graphics.Canvas;

public class StateWygrana extends State {

	@Override
	public void itemClicked(Item itemClicked) {
		
	}
	private boolean newRecord;
	public StateWygrana(StateContext stateContext) {
		super(stateContext);
		// The score comes from the game time, and updateData's result decides whether the
		// new-record mark is drawn.
		newRecord = sc.highScore.updateData(
				sc.slideEngine.getScore(
				sc.slideEngine.getGameTime()
				)
				);
		
		sc.granie.playOk();
	}
	@Override
	public boolean onDown(int x, int y)
	{
		// A new StateSelectLevel recomputes its scroll target and total score from the updated
		// high scores.
		sc.state = new StateSelectLevel(sc);	
		return false;
	}
		
	@Override
	public void onDraw(Canvas g) {
		sc.rysowanie.drawSlide(g, false, false, null, newRecord);
	}
	@Override
	public void gameTick() {
		sc.slideEngine.animFruits();
	}

	@Override
	public boolean backPressed()
	{
		sc.returnToMenu = true;
		return true;
	}
	
}
