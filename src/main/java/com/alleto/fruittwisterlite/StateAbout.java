/*
 * Shows the about screen, where touches open outside pages or purchase, or return to the menu.
 */
package com.alleto.fruittwisterlite;

import android.graphics.Canvas;

public class StateAbout extends State{

	public StateAbout(StateContext stateContext) {
		super(stateContext);
	
	}
	@Override
	public void onDraw(Canvas canvas) {
		sc.rysowanie.drawAbout(canvas);
		
	}

	@Override
	public boolean onDown(int x, int y) {
		// Field 0 or 1 opens its page and then goes back to the menu, since the second test is
		// separate; field 2 starts the purchase and stays; any other touch returns to the menu.
		int id=getIdOfField(x, y);
		
		if(id==0)
		{
			sc.mainActivity.startWebPage();
		}
		else if(id==1)
		{
			sc.mainActivity.startOurApps();
		
		}
		if(id==2)
		{
			 sc.mainActivity.buyFullVersion();
		}
		else
			sc.state=new StateMainMenu(sc);
		return true;
	}

	@Override
	public boolean backPressed() {
		
		sc.returnToMenu=true;
		return true;
	}

	
	@Override
	public void itemClicked(Item item) {
		
	}

}
