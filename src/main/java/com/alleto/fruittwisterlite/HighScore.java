/*
 * Keeps one score per level plus a random id, a timestamp and a player name, all stored in a
 * private app file. The constructor seeds the id and timestamp and then tries to load the file,
 * which overwrites them when it exists. It pads the list to Level.LEVELS entries of -1, meaning no
 * score yet. updateData raises the score of the current level and saves at once.
 */
package com.alleto.fruittwisterlite;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class HighScore {
	private static final String FILENAME = "fruittwister_save";
	public static final char[] znaki = new char[]{'A','B','C','D','E','F','G','H','I','J','K','L','M','N','O','P','Q','R','S','T','U','W','V','X','Y','Z','0','1','2','3','4','5','6','7','8','9',':',';','/',',','.','-','+','=','(',')',' '};
	public String playerName = "";
	public long random = 0;
	public long logInTimeStamp;
	
	public ArrayList<HighScoreItem> highScoreItems;
	Context context;
	public HighScore(Context context) {
		this.context = context;
		// The result is always at least 1 and below about 9.22e16.
		random = (long)(Math.random()*9.223372036854776E16)+1L;
		logInTimeStamp =  System.currentTimeMillis();
		highScoreItems = new ArrayList<HighScoreItem>();
		// A failed or partial load is ignored. Scores read before the failure stay, and the
		// padding below fills the rest.
		try {
			loadHighScore(context);
		} catch (Exception ex) {
		}
		poprawTablice();
	}

	/**
	 * Pads only; a file holding more than Level.LEVELS entries keeps them all.
	 */
	private void poprawTablice() {
		while(highScoreItems.size()<Level.LEVELS) highScoreItems.add(new HighScoreItem());
	}

	/**
	 * Layout is the count, each score as an int, random, logInTimeStamp, then playerName as UTF.
	 * loadHighScore reads in exactly this order, so both must change together.
	 */
	public void saveHighScore(Context context) throws Exception{
		FileOutputStream fos = context.openFileOutput(FILENAME,
	              Context.MODE_PRIVATE);
		DataOutputStream dos = new DataOutputStream(fos);
		try {
			dos.writeInt(highScoreItems.size());
			for(int i=0;i<highScoreItems.size();i++){
				dos.writeInt(highScoreItems.get(i).score);
			}
			dos.writeLong(random);
			dos.writeLong(logInTimeStamp);
			dos.writeUTF(playerName);
			dos.flush();
		} finally {
			dos.close();
		}
	}
	
	public void loadHighScore(Context context) throws Exception{
		FileInputStream fis = context.openFileInput(FILENAME);
		DataInputStream dis = new DataInputStream(fis);
		try {
			int ile = dis.readInt();
			highScoreItems.clear();
			for(int i=0;i<ile;i++){
				highScoreItems.add(new HighScoreItem(dis.readInt()));
			}
			random = dis.readLong();
			logInTimeStamp = dis.readLong();
			playerName = dis.readUTF();
		} finally {
			dis.close();
		}
	}

	/**
	 * With scores [50, -1, -1], level 1 is available and level 2 is not. The i == 0 test
	 * short-circuits, so get(i-1) never uses index -1.
	 */
	public boolean isLevelAvailable(int i) {
		//0 poziom jest zawsze dostępny
		//pierwszy poziom, który nie ma wyniku, jest dostępny, jeśli poprzedni ma wynik
		return i == 0 ||
			highScoreItems.get(i).score >= 0 ||
				highScoreItems.get(i).score < 0 && 
					highScoreItems.get(i-1).score >= 0;
	}

	/**
	 * i is the new score for SlideEngine.level, not an index. The file is saved even when nothing
	 * changed. The method returns true only on a strict rise: old -1 and new 0 gives true, old 40
	 * and new 30 gives false.
	 */
	public boolean updateData(int i){
		int score = highScoreItems.get(SlideEngine.level).score;
		highScoreItems.get(SlideEngine.level).score = Math.max(highScoreItems.get(SlideEngine.level).score,i);
		try {
			saveHighScore(context);
		} catch (Exception e) {
		}
		return highScoreItems.get(SlideEngine.level).score>score;
	}

	/**
	 * Unscored (-1) and zero entries add nothing.
	 */
	public int totalScore() {
		int ret = 0;
		for(int i = 0;i<highScoreItems.size();i++){
			if(highScoreItems.get(i).score > 0){
				ret += highScoreItems.get(i).score;
			}
		}
		return ret;
	}
}
