/*
 * Main menu; building it asks the privacy question and tries to show a full-screen ad.
 */
package com.alleto.fruittwisterlite;

import android.graphics.Canvas;

public class StateMainMenu extends State implements Privacy.PrivacyInterface
{
	

	@Override
	public void accepted() {
		// Ads start only after the user accepts the privacy prompt.
		sc.mainActivity.ads.startAds();
	}

	@Override
	public void exitPressed() {
		sc.mainActivity.finish();
	}

	public StateMainMenu(StateContext stateContext)
	{
		super(stateContext);
		
		Privacy.askMe(stateContext, stateContext.mainActivity, stateContext.mainActivity.handler, true, true, this);
		stateContext.mainActivity.fullScreenAds.showFullAdsIfPossible();
	}

	@Override
	public void onDraw(Canvas canvas) {
		sc.rysowanie.drawMainMenu(canvas);
		
	}

	@Override
	public boolean onDown(int x, int y) {
		boolean ret=false;
		int id=super.getIdOfField(x, y);
		// Fields, in the order they were added: 0 level select, 1 about, 2 sound toggle, 3
		// envelope promotion; any other touch returns false.
		switch(id)
		{
		case(0):
			sc.gV.resetTouchScreen();
			sc.state=new StateSelectLevel(sc);
			ret=true;
			break;
			
		case(1):
			sc.gV.resetTouchScreen();
			sc.state=new StateAbout(sc);
			ret=true;
			break;
		case(2):
			sc.sound=!sc.sound;
			// The confirmation sound plays only when sound has just been turned on.
			if(sc.sound)
				sc.granie.playOk();
			ret=true;
			break;
			
		case(3):
					if(MainActivity.promo!=null && MainActivity.promo.kopertaAktywna())
					{
						sc.mainActivity.kliknietoWKoperte();
					}
					ret=true;
					break;
		}
		return ret;
	}

	@Override
	public void itemClicked(Item item) {
		
	}
	
}
