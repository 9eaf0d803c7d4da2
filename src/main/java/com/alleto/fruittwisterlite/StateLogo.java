/*
 * Shows the logo on white with a progress bar, then moves to the splash screen after two seconds
 * or on the first touch.
 */
package com.alleto.fruittwisterlite;

import android.graphics.Canvas;
import android.graphics.Color;

import com.solrelin.multimedia.MyBitmap;
import com.solrelin.progressbar.MyProgressBar;

public class StateLogo extends State
{
	private MyBitmap logo;
	
	public StateLogo(StateContext stateContext)
	{
		super(stateContext);
		
		
		// Passes the screen width, three widths and three matching drawables to smartRead; logo
		// may be null, which onDraw checks.
		logo=MyBitmap.smartRead(stateContext.context,K.width,new int[] {240,320,540}, new int [] {R.drawable.logo_160,R.drawable.no_logo,R.drawable.logo_480});
		
	
		// The progress bar is created once and kept in the context for later screens.
		if(stateContext.postep==null)
		{
			stateContext.postep= new MyProgressBar(K.width,K.height);
			
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		
		canvas.drawColor(Color.WHITE);
		
		if(logo!=null)
			logo.drawCenter(canvas,K.width/2, K.height/2);
	
		// The bar sits at nine tenths of the canvas height.
		int y = canvas.getHeight()*9/10;
		if(this.sc.postep!=null)
		{
			this.sc.postep.draw(canvas,y);
		}
		
	}

	@Override
	public boolean onDown(int x, int y) {
		
		showSplashScreen();
		return true;
	}
	
	public void gameTick()
	{
		if(this.timeInCurrentState()>2000)
		{
			showSplashScreen();
		}
	}
	private void showSplashScreen()
	{
		sc.state=new StateSplashScreen(sc);
	}

	@Override
	public void itemClicked(Item item) {
		
	}
}
