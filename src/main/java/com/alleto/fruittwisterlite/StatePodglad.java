/*
 * Shows the level's slide as a preview; any touch moves on to waiting for a slide.
 */
package com.alleto.fruittwisterlite;

import android.graphics.Canvas;

public class StatePodglad extends State{

	public StatePodglad(StateContext stateContext) {
		super(stateContext);
		
	}

	@Override
	public void itemClicked(Item item) {
		
		
	}

	@Override
	public boolean onDown(int x, int y) {
		sc.state=new StateWaitForSlide(sc);
		return true;
		
	}

	@Override
	public void onDraw(Canvas canvas) {
		sc.rysowanie.drawSlide(canvas, true,false,null,false);
		
	}
	/**
	 * Back sets a flag that leads to level select.
	 */
	@Override
	public boolean backPressed() {
		
		sc.returnToSelectLevel=true;
		return true;
	}

}
