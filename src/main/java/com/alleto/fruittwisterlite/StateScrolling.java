/*
 * Animates the last move: each tick advances frameNo, and once it passes MAXFRAME the positions
 * are settled and the game goes to the win screen or waits for the next slide.
 */
package com.alleto.fruittwisterlite;

import android.graphics.Canvas;

public class StateScrolling extends State{

	public StateScrolling(StateContext stateContext) {
		super(stateContext);
		// Restarting the counter keeps the animation at MAXFRAME+1 ticks, whatever the earlier
		// frame count was.
		stateContext.slideEngine.frameNo=0;
		stateContext.granie.grajSuwak();
		
	}

	@Override
	public void itemClicked(Item item) {
		
	}

	@Override
	public boolean onDown(int x, int y) {
		// Returns false so touches are not handled until the animation ends.
		return false;
	}

	@Override
	public void onDraw(Canvas canvas) {
		sc.rysowanie.drawSlide(canvas, false, true,sc.slideEngine.lastMove,false);
		
	}
	
	@Override
	public void gameTick()
	{sc.slideEngine.frameNo++;
		if(sc.slideEngine.frameNo>SlideEngine.MAXFRAME)
		{
			// Must run before wygrana so the next drawing starts from settled positions.
			sc.slideEngine.resetLastPosition();
			if(sc.slideEngine.wygrana())
				sc.state=new StateWygrana(sc);
			else
				sc.state=new StateWaitForSlide(sc);	
		}
		sc.slideEngine.animCorrectFruits();
				
	}
	
	@Override
	public boolean backPressed() {
		
		sc.returnToSelectLevel=true;
		return true;
	}

}
