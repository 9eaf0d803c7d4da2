/*
 * Animates one fruit picture with one or two eye layers, whose frame ids are drawn through
 * Rysowanie. The constructor builds each eye sequence by padding the given frames with random runs
 * of the first frame. anim() steps the index of each sequence and wraps it, and the draw methods
 * paint the fruit body and then the current eye frames on top.
 */
package com.alleto.fruittwisterlite;

import android.graphics.Canvas;

public class OwocAnim {
	private int rysunekOwoc; // id
	private int rysunkiOczka[][]; // id, idRamki
	private int animacjaOwocu;
	private int animacjaOczek[]; // idRamka, idRamka, idRamka 
	private int animacjaOwocu2;
	private int animacjaOczek2[]; // idRamka, idRamka, idRamka 
	/**
	 * _animacjaOczek must hold at least one frame, since its first entry is used as the neutral
	 * frame. _animacjaOczek2 may be null, which draws a single eye layer.
	 */
	public OwocAnim(int idOwoc, int _rysunkiOczka[][], int _animacjaOczek[], int _animacjaOczek2[]) {
		rysunekOwoc = idOwoc;
		rysunkiOczka = _rysunkiOczka;
		
		animacjaOwocu = 0;
		animacjaOwocu2 = 0;
		
		int ramkaNeutralna = _animacjaOczek[0];
		
		// pad the eye animation with a random number of neutral frames before and after
		int ileDodacPrzed = (int)(5 + Math.random() * 6);
		// Each count is 5 to 10. Example: a 3-frame input with 7 frames before and 5 after gives
		// 15 frames, with indices 7 to 9 holding the input.
		int ileDodacPo = (int)(5 + Math.random() * 6);
		animacjaOczek = new int [ileDodacPrzed + ileDodacPo + _animacjaOczek.length];

		for (int i=0; i<animacjaOczek.length; i++) {
			animacjaOczek[i] = ramkaNeutralna;
		}

		for (int i=0; i<_animacjaOczek.length; i++) {
			animacjaOczek[ileDodacPrzed + i] = _animacjaOczek[i];
		}
		
		if (_animacjaOczek2 != null) {
			
			ramkaNeutralna = _animacjaOczek2[0];
			
			ileDodacPrzed = (int)(5 + Math.random() * 6);
			ileDodacPo = (int)(5 + Math.random() * 6);
			animacjaOczek2 = new int [ileDodacPrzed + ileDodacPo + _animacjaOczek2.length];

			for (int i=0; i<animacjaOczek2.length; i++) {
				animacjaOczek2[i] = ramkaNeutralna;
			}

			for (int i=0; i<_animacjaOczek2.length; i++) {
				animacjaOczek2[ileDodacPrzed + i] = _animacjaOczek2[i];
			}
		}
	}

	public void anim() {
		animacjaOwocu++;
		if (animacjaOwocu >= animacjaOczek.length) {
			animacjaOwocu = 0;
		}
		
		// The two sequences usually differ in length, so they wrap at different times.
		if (animacjaOczek2 != null) {
			animacjaOwocu2++;
			if (animacjaOwocu2 >= animacjaOczek2.length) {
				animacjaOwocu2 = 0;
			}
		}
	}
	
	public void draw(Canvas g, Rysowanie rysowanie, int x, int y, boolean isClosed, int idKotary) {
		// A closed fruit draws nothing here.
		if (isClosed) {
			;
		}
		else {
			rysowanie.drawOwocBezOczek(g, x, y, rysunekOwoc);
			
			int id = animacjaOczek[animacjaOwocu];
			
			// Eyes are drawn after the body so that they appear over it.
			rysowanie.drawObiektOczka(g, x, y, id);
			
			if (animacjaOczek2 != null) {
				id = animacjaOczek2[animacjaOwocu2];
				rysowanie.drawObiektOczka(g, x, y, id);
			}
		}
	}

	public void drawOnlyFruit(Canvas g, Rysowanie rysowanie, int x, int y) {
		rysowanie.drawOwocBezOczek(g, x, y, rysunekOwoc);
		int id = animacjaOczek[animacjaOwocu];
		rysowanie.drawObiektOczka(g, x, y, id);
		
		if (animacjaOczek2 != null) {
			id = animacjaOczek2[animacjaOwocu2];
			rysowanie.drawObiektOczka(g, x, y, id);
		}
	}
}
