/*
 * Waits for the player's move on the board. A touch on a board node rotates it and starts the
 * scrolling animation, while tap fields 0, 1 and 2 undo, open the preview and toggle sound.
 */
package com.alleto.fruittwisterlite;

import android.graphics.Canvas;

public class StateWaitForSlide extends State {

	@Override
	public void itemClicked(Item itemClicked) {
		
	}
	
	public StateWaitForSlide(StateContext stateContext) {
		super(stateContext);
	}
	@Override
	public boolean onDown(int x, int y)
	{
		// A touch on a node rotates it right, records the move for undo and switches to
		// StateScrolling.
		int[] _node = 
				sc.slideEngine.slideBoard.odczytajWezel(x, y, 
						sc.slideEngine);
		if (_node != null)
		{
			sc.slideEngine.rotateRight(_node[0], _node[1]);
			sc.slideEngine.storeLastMove(_node[0], _node[1], true);
			sc.gV.resetTouchScreen();
			SlideEngine.alreadyScrolled = true;
			sc.state = new StateScrolling(sc);
		}
		int k = getIdOfField(x, y);
		if (k == 0
				) 
				{
					sc.gV.resetTouchScreen();
					// The state switches to the animation only when undo() returns true.
					if (sc.slideEngine.undo())
					{
						sc.state = new StateScrolling(sc);
					}

					
				}
				else if (k == 1) 
				{
					sc.state = new StatePodglad(sc);
				}		
		
		
		if (k == 2)
		{
			sc.sound = !sc.sound;
			
			// The confirmation sound plays only when sound has just been turned on.
			if (sc.sound)
			{
				sc.granie.playOk();
			}
		}		
		
		
		return true;
	}
	@Override
	public void onDraw(Canvas g) {
		sc.rysowanie.drawSlide(g, false, true, null, false);
	}
	@Override
	public void gameTick() {
		sc.slideEngine.animCorrectFruits();	
	}
	
	@Override
	public boolean backPressed()
	{
		// The back key returns to level select.
		sc.returnToSelectLevel = true;
		return true;
	}
	
}
