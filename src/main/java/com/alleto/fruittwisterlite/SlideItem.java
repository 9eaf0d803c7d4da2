/*
 * Holds one fruit tile: its id, its grid cell now and before the last move, and its animation.
 */
package com.alleto.fruittwisterlite;

public class SlideItem {
public OwocAnim owocAnim;
public SlideItem(int id, int i, int j) {
	this.id=id;
	currentX=i;
	currentY=j;
	this.lastX=i;
    this.lastY=j;
    owocAnim=SlideBoard.createOwocAnims(id);
    
	   
}
public boolean zmiana;
public int id;
public int currentX;
public int currentY;
public int lastX;
public int lastY;
}
