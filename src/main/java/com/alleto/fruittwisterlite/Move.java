/*
 * Plain mutable holder for one move: coordinates x, y and an inRight flag.
 */
package com.alleto.fruittwisterlite;

public class Move {
	public int x;
	public int y;
	public boolean inRight;
	
	public Move(final int x, final int y, final boolean inRight) {
		this.x = x;
		this.y = y;
		this.inRight = inRight;
	}
}
