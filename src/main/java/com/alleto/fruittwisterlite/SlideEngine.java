/*
 * Keeps the puzzle grid for one level and applies the moves made on it. The constructor copies the
 * layout into two SlideItem grids indexed [x][y]. Moves rotate a 2x2 block in board and set each
 * moved item's lastX/lastY so drawing can slide it from its old cell. A stack of Move records lets
 * undo play moves backwards. wygrana compares board with the layout and stops the clock.
 */
package com.alleto.fruittwisterlite;

import java.util.ArrayList;

public class SlideEngine {
public static int level=0;
public int frameNo=0;
public static int MAXFRAME=7;
int maxTime=1;
/**
 * Every move stored by storeLastMove, newest last; undo pops from the end.
 */
ArrayList<Move> undoHistory=null;
public Move lastMove=null;
/**
 * Target layout, indexed [row][column], so cell (x,y) is plansza[y][x].
 */
private int [][]plansza;
long startTime;
private long finishTime;
SlideItem board[][];
/**
 * Built from the same layout and never rotated, so randomizeBoard can count cells still in place.
 */
SlideItem boardSolution[][];
public SlideBoard slideBoard;
public static boolean alreadyScrolled;

public SlideEngine(int plansza1[][])
{ 
	super();
	 startTime=System.currentTimeMillis();
	this.undoHistory=new ArrayList<Move>();
	plansza=plansza1; 
	// The layout is transposed here: its row length becomes sizeX and its row count becomes sizeY.
	board=new SlideItem[plansza1[0].length][plansza1.length];
	boardSolution=new SlideItem[plansza1[0].length][plansza1.length];
	for(int x=0;x<plansza1[0].length;x++)
		for(int y=0;y<plansza1.length;y++)
		{
		 board[x][y]=new SlideItem(plansza1[y][x],x,y);
		 boardSolution[x][y]=new SlideItem(plansza1[y][x],x,y);
		}
	slideBoard=new SlideBoard();
	 // Time allowance in seconds for getScore, e.g. a 4x4 board gives 4*2*4*5 = 160.
	 maxTime=sizeX()*2*sizeY()*5;
}

/**
 * Shuffles only with rotateLeft, so every deal can be undone by rotations; it repeats until more
 * than 3 cells differ from boardSolution.
 */
void randomizeBoard()
{boolean praca=true;
 
	 
	while(praca)
	{
		for(int i=0;i<200;i++)
		{
			// The top-left corner stays within 0..size-2 so the 2x2 block at x+1, y+1 is inside
			// the grid.
			int y=losujInt(sizeY()-2);
			int x=losujInt(sizeX()-2);
			rotateLeft(x,y);
		}
		 int ile=0;
		 for(int x=0;x<board.length;x++)
			 for(int y=0;y<board[0].length;y++)
			 {
				 if(board[x][y].id!=boardSolution[x][y].id)
					 ile++;
				 if(ile>3)
					 return;
			 }
	}
}
/**
 * Returns a whole number from 0 to i inclusive, e.g. i=2 gives 0, 1 or 2.
 */
private int losujInt(int i)
{
	double l=Math.random();
	return (int)(l*(i+1));
}


public int sizeY()
{
	return board[0].length;
}
public int sizeX()
{
	return board.length;
}
public static void przypisz(SlideItem gdzie,SlideItem co)
{
	
}


/**
 * Ends an animation: each item's last position becomes its current one and the frame counter
 * restarts.
 */
public void resetLastPosition()
{for(int x=0;x<sizeX();x++)
	for(int y=0;y<sizeY();y++)
	 {	board[x][y].lastX=board[x][y].currentX;
		 board[x][y].lastY=board[x][y].currentY;	 
		 board[x][y].zmiana=false;
		 }
 frameNo=0;
 
}


/**
 * Cycles the 2x2 block at (x,y): (x,y+1) goes to (x,y), (x+1,y+1) to (x,y+1), (x+1,y) to
 * (x+1,y+1), and (x,y) to (x+1,y); this undoes rotateLeft.
 */
public void rotateRight(int x,int y)
{
	// Holds the top-left item, since its cell is overwritten first.
	SlideItem gdzie;
	gdzie=board[x][y];
	
	
	board[x][y]=board[x][y+1];
	 board[x][y].currentY=y+0;
	 board[x][y].lastY=y+1;
	
	board[x][y+1]=board[x+1][y+1];
	 board[x][y+1].currentX=x+0;
	 board[x][y+1].lastX=x+1;
	 
	 board[x+1][y+1]=board[x+1][y];
	 board[x+1][y+1].currentY=y+1;
	 board[x+1][y+1].lastY=y+0;
	
	
	board[x+1][y]=gdzie;
	 board[x+1][y].currentX=x+1;
	 board[x+1][y].lastX=x+0;
	
	
	
}

/**
 * Cycles the 2x2 block the other way: (x+1,y) goes to (x,y), (x+1,y+1) to (x+1,y), (x,y+1) to
 * (x+1,y+1), and (x,y) to (x,y+1).
 */
public void rotateLeft(int x,int y)
{
	SlideItem gdzie;
	gdzie=board[x][y];
	
	
	board[x][y]=board[x+1][y];
	 board[x][y].currentX=x+0;
	 board[x][y].lastX=x+1;
	
	board[x+1][y]=board[x+1][y+1];
	 board[x+1][y].currentY=y+0;
	 board[x+1][y].lastY=y+1;
	 board[x+1][y+1]=board[x][y+1];
	 board[x+1][y+1].currentX=x+1;
	 board[x+1][y+1].lastX=x+0;
	 
	
	board[x][y+1]=gdzie;
	 board[x][y+1].currentY=y+1;
	 board[x][y+1].lastY=y+0; 
}

public void animCorrectFruits()
{
	
}

public void animFruits()
{
	for(int x=0;x<sizeX();x++)
		for(int y=0;y<sizeY();y++)
			board[x][y].owocAnim.anim();
}

/**
 * Returns false at the first cell whose id differs from the layout.
 */
public boolean wygrana()
{
	for(int x=0;x<sizeX();x++)
		for(int y=0;y<sizeY();y++)
		{
			if(board[x][y].id!=plansza[y][x])
				return false;
			
		}
	// Setting finishTime freezes getGameTime from then on.
	this.finishTime=System.currentTimeMillis();
	return true;
}

public int getGameTime()
{
	if(finishTime>0)
		return (int)(finishTime-startTime)/1000;
	else
		return (int)(System.currentTimeMillis()-startTime)/1000;
}

/**
 * Formats the elapsed seconds as mm:ss, e.g. 125 gives "02:05".
 */
public String getGameTimeString() {
	String czas= "";
	int ile=getGameTime();
	
	int min=ile/60;
	if(min<10)
		czas+="0";
	czas+=min;
	
	czas+=":";
	int sek=ile%60;
	
	if(sek<10)
		czas+="0";
	czas+=sek;
	return czas;
}

public int getScore(int czas)
{ 
	return Math.max(0, maxTime-czas);
}

public void storeLastMove(int x, int y, boolean inRight) {
	lastMove=new Move(x,y,inRight);
	undoHistory.add(lastMove);
}

/**
 * Returns false when there is nothing to undo; otherwise the newest move is removed and reversed
 * with the opposite rotation.
 */
public boolean undo()
{
	boolean ret=false;
	if(undoHistory.size()>0)
	{
		ret=true;
		// lastMove points to the move being undone so it can be used for the reversing animation.
		lastMove=undoHistory.get(undoHistory.size()-1);
		undoHistory.remove(undoHistory.size()-1);
		
		if(lastMove.inRight)
		{
			this.rotateLeft(lastMove.x, lastMove.y);
		}
		else
			this.rotateRight(lastMove.x, lastMove.y);
	}
	
	return ret;
}
}
