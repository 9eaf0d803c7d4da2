/*
 * Base for the screens of the game: each one draws itself and handles touches. Subclasses register
 * rectangles with addField in order, and a touch is matched to the index of the first rectangle
 * that contains it. Switching screens means assigning a new State to sc.state.
 */
package com.alleto.fruittwisterlite;

import android.graphics.Canvas;

import java.util.ArrayList;

public abstract class State {
	public StateContext sc;
	public ArrayList<int[]> fields=null;
	protected long time;
	
	public State(StateContext stateContext)
	{
		this.sc=stateContext;
		this.fields=null;
		// gV may not be set yet when the first state is built.
		if(this.sc.gV!=null)
			this.sc.gV.resetTouchScreen();
		this.time=System.currentTimeMillis();
	}
	
	public abstract void onDraw(Canvas canvas); 
	public void gameTick()
	{
		
	}
	public int timeInCurrentState()
	{
		return (int)(System.currentTimeMillis()-time);
	}
	

	public void addField(int xmin, int ymin, int xmax, int ymax)
	{
		if(fields==null)
			fields=new ArrayList<int[]>();
		
		int []field=new int[4];
		field[0]=xmin;
		field[1]=ymin;
		field[2]=xmax;
		field[3]=ymax;
		fields.add(field);
	}
	
	public boolean areFields()
	{
		return !(fields==null);
	}
	
	/**
	 * Bounds are strict, so a touch on a rectangle's edge misses it; returns -1 when there are no
	 * fields or no match.
	 */
	public int getIdOfField(int x, int y)
	{
		if(fields==null)
			return -1;
		else
		{
			for(int i=0;i<fields.size();i++)
			{
				int field[]=fields.get(i);
				if(x>field[0] && x<field[2])
					if(y>field[1] && y<field[3])
						return i;
				
			}
		}
		return -1;
	}
	
	public int getLastId()
	{
		if(this.fields==null)
			return -1;
		else
			return this.fields.size()-1;
		
	}
	
	public abstract boolean onDown(int x, int y);
	public abstract void itemClicked(Item item);
	public boolean backPressed()
	{
		return false;
	}
	
}
