/*
 * Holds one level's score; -1, from the no-argument constructor, means unscored.
 */
package com.alleto.fruittwisterlite;

public class HighScoreItem {
	public int score;
	public HighScoreItem(int readInt){
		score = readInt;
	}

	public HighScoreItem() {
		score = -1;
	}

}
