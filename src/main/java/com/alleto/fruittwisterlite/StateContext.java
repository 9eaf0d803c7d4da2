/*
 * Shared holder that each State reads and writes: drawing, sound, view, engine and stored
 * preferences. Assigning state switches the screen; returnToMenu and returnToSelectLevel are set
 * by back presses.
 */
package com.alleto.fruittwisterlite;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.solrelin.progressbar.MyProgressBar;

	public class StateContext
	{
		public int bohater_y_top;
	public State state;
	public boolean sound=false;
	public boolean returnToMenu=false;
	public boolean returnToSelectLevel=false;
	public Rysowanie rysowanie;
	public GameView gV;
	public Granie granie;
	public HighScore highScore;
	public MainActivity mainActivity;
	public SlideEngine slideEngine;
	public Context context;
	public boolean grafikaWczytana=false;
	public Handler handler;
	public int offsetTla;
	private String FILE="MYPREFS";
	public Lapka lapka;
	private SharedPreferences preferences;
	public MyProgressBar postep;
	public StateContext(MainActivity mainActivity,Context context)
		{
		this.mainActivity=mainActivity;
		this.context=context;
		this.highScore=new HighScore(context);
		// Preferences file private to this app, read by boolData and written by setBoolData.
		preferences=mainActivity.getSharedPreferences(FILE,
    		Context.MODE_PRIVATE);
		// The game always starts on the logo screen.
		this.state=new StateLogo(this);
		}
	
	public boolean boolData(String nazwa)
	{
		// A key that was never written reads as false.
		return preferences.getBoolean(nazwa, false);
	}
	
	public void setBoolData(String nazwa,boolean wartosc)
	{
		SharedPreferences.Editor editor=preferences.edit();
		editor.putBoolean(nazwa, wartosc);
		// commit writes to storage before returning.
		editor.commit();
	}
	public void setRysowanie(Rysowanie rysowanie)
	{
		this.rysowanie=rysowanie;
	}
	public void setGameView(GameView gameView)
	{
		this.gV=gameView;
	}
	public void setGranie(Granie granie)
	{
		this.granie=granie;
	}
	
}
