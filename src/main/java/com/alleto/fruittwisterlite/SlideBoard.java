/*
 * Draws a tile board onto an Android Canvas and maps touch points back to tiles and to the nodes
 * between tiles. The first draw caches a background bitmap of the solved layout, with a framed
 * rectangle and a circle at each node, and then pre-renders one ring bitmap per animation frame.
 * Later draws blit that cache, overlay the current ring at the moving node, and draw each tile
 * between its previous and current cell. The xStart and yStart saved by draw are read by the touch
 * lookups, so draw must run first for them to match the screen. prepareTloPodglad separately
 * builds a square preview of the solution.
 */
package com.alleto.fruittwisterlite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;

public class SlideBoard {
	/**
	 * Stays null until the first draw, and only prepareTlo assigns it, so it is built from the
	 * first boardSolution passed in and reused after that.
	 */
	private Bitmap bmp = null;
	/**
	 * Holds SlideEngine.MAXFRAME bitmaps, one per frame, indexed by frameNo in draw.
	 */
	private Bitmap[] animowaneKola;
	/**
	 * Set on every draw; getIdOfTilePressed, odczytajWezel and prepareAnimObracania read it
	 * afterwards.
	 */
	private int xStart;
	private int yStart;
	/**
	 * Each row is a frame sequence handed to OwocAnim together with K.IMAGES_OCZKA;
	 * createOwocAnims uses all 22 rows, some as a second sequence.
	 */
	public static int[][] ANIMS_OCZKA = {
		{0,1,2,2,2,2,2,2,1,0},
		{3,4,5,5,5,5,5,4,3},
		{6,7,8,8,8,8,7,6},
		{9,10,11,11,11,10,9},
		{14,13,12,12,13,14,15,16,16,15,14},
		{17,17,18,18,19,19,20,20,20,20,19,19,18,18,17,17},
		{22,22,21,21,22,22,23,23,22,22},
		{27,27,28,28,29,29,29,28,28,27,27},
		{30,30,31,31,32,32,32,32,31,31,30,30},
		{33,33,34,34,35,35,35,35,34,34,33,33},
		{39,39,40,40,41,41,40,40,39,39,38,38,37,37,36,36,37,37,38,38,39,39},
		{48,48,49,49,49,49,49,48,48,48,48,48,48,48,48,48,48,48,48,48,48,48,48,48,48,48,48},
		{24,24,25,25,26,26,26,25,25,24,24},
		{47,47,46,46,45,45,44,44,43,43,42,42,43,43,44,44,45,45,46,46,47,47},
		{50,50,50,50,50,51,51,51,51,51,50,50,50,50,50,50},
		{52,52,53,53,54,54,54,54,54,54,53,53,52,52},
		{55,55,55,55,56,56,57,57,57,57,56,56,55,55},
		{58,58,59,59,60,60,60,60,60,60,60,59,59,58,58},
		{64,64,65,65,66,66,67,67,68,68,61,61,62,62,63,63,64,64},
		{69,69,69,70,70,71,71,71,71,71,71,70,70,69,69,69,69},
		{72,72,73,73,74,74,74,74,74,73,73,72,72,72,72},
		{75,75,75,75,76,76,77,77,77,77,77,76,76,75,75}
	};
	
    /**
     * Static and recomputed at the start of every draw call.
     */
    public static boolean drawHint=false;

	public int boardWidth(int sizeX) {
		// Each tile takes _TILE_SIZE including its gap, and the trailing gap is dropped. With 100,
		// 10 and sizeX 4 this gives 390.
		return K._TILE_SIZE*sizeX-K._TILE_SIZE_SPACE;
	}

	public int boardHeight(int sizeY) {
		return K._TILE_SIZE*sizeY-K._TILE_SIZE_SPACE;
	}

	public void draw(Canvas g, int xStartFromEngine, int yStartFromEngine, SlideItem[][] board, SlideItem[][] boardSolution, Rysowanie rysowanie, int width, int height, int frameNo, int MAXFRAME, Move move, Lapka lapka) {
		// The hint shows only on level 0, with a non-null lapka, before the first scroll.
		drawHint=SlideEngine.level==0&&lapka!=null&&!SlideEngine.alreadyScrolled;
        int sizeX=board.length;
        // Requires at least one column; the board is indexed [col][row].
        int sizeY=board[0].length;

        xStart=xStartFromEngine;
        yStart=yStartFromEngine;
         // xStart and yStart are assigned above this check because prepareTlo ends in
         // prepareAnimObracania, which reads them.
         if (bmp==null) {
        	prepareTlo(boardSolution, sizeX, sizeY, rysowanie);
        }
        Paint p=new Paint();
        // The cache has a half-tile margin, so drawing it half a tile up and left puts tile (0,0)
        // at xStart, yStart.
        g.drawBitmap(bmp, xStart-K._TILE_SIZE/2, yStart-K._TILE_SIZE/2, p);
        // The bound uses SlideEngine.MAXFRAME, which is the length of animowaneKola, so the index
        // stays in range. Subtracting half the ring width centres the ring on the node.
        if (move!=null&&frameNo<SlideEngine.MAXFRAME) {
	        int[] sr=getWspolrzedneSrodka(move.x, move.y, xStart, yStart);
	        int ofset=animowaneKola[frameNo].getWidth()/2;
	        g.drawBitmap(animowaneKola[frameNo], sr[0]-ofset, sr[1]-ofset, p);
        }
        // moving items first, so the static ones are drawn over them
        for (int col=0; col<sizeX; ++col) {
    		for (int row=0; row<sizeY; ++row) {
    			if(board[col][row].zmiana) {
		    		// Linear interpolation from the tile's previous cell to its current one: frame
		    		// 0 is the old cell and frame MAXFRAME the new one. Multiplying before
		    		// dividing keeps precision; with _TILE_SIZE 100, lastX 2, col 1, frame 5 of
		    		// 10, the offset is 200-50=150.
		    		int x=xStart+K._TILE_SIZE*board[col][row].lastX+K._TILE_SIZE*(col-board[col][row].lastX)*frameNo/MAXFRAME;
		    		int y=yStart+K._TILE_SIZE*board[col][row].lastY+K._TILE_SIZE*(row-board[col][row].lastY)*frameNo/MAXFRAME;
		    		board[col][row].owocAnim.drawOnlyFruit(g, rysowanie, x, y);
    			}
	    	}
    	}
        for (int col=0; col<sizeX; ++col) {
    		for (int row=0; row<sizeY; ++row) {
    			if(!board[col][row].zmiana) {	
		    		// The same interpolation as above; when lastX equals col and lastY equals row,
		    		// the moving term is zero and the tile sits on its cell for every frame.
		    		int x=xStart+K._TILE_SIZE*board[col][row].lastX+K._TILE_SIZE*(col-board[col][row].lastX)*frameNo/MAXFRAME;
		    		int y=yStart+K._TILE_SIZE*board[col][row].lastY+K._TILE_SIZE*(row-board[col][row].lastY)*frameNo/MAXFRAME;
		    		board[col][row].owocAnim.drawOnlyFruit(g, rysowanie, x, y);
    			}
	    	}
    	}
        if (drawHint) {
	        // Stops at sizeX-2 and sizeY-2, matching the node grid, so there is one hint dot per
	        // node.
	        for (int col=0; col<sizeX-1; ++col) {
	    		for (int row=0; row<sizeY-1; ++row) {
	    			int[] sr=getWspolrzedneSrodka(col, row, xStart, yStart);
	    			lapka.drawHelpKropka(g, sr[0], sr[1],null);
	    		}
	    	}
        }
    }

	/**
	 * Package-visible and replaced on each prepareTloPodglad call.
	 */
	Bitmap bmpPodglad;
	public void prepareTloPodglad(SlideItem[][] boardSolution, int sizeX, int sizeY, Rysowanie rysowanie, int wymiarWysokosc) {
		// A quarter tile larger than the grid, and tiles start at an eighth of a tile, so there is
		// a margin on each side. With _TILE_SIZE 100 and sizeX 4 this gives 425 wide, with tiles
		// from 12.
		bmpPodglad=Bitmap.createBitmap(K._TILE_SIZE*sizeX+K._TILE_SIZE/4, K._TILE_SIZE*sizeY+K._TILE_SIZE/4, Bitmap.Config.ARGB_8888);
		Canvas g=new Canvas(bmpPodglad);
    	g.drawColor(0x00000000);

        int xStart=K._TILE_SIZE/8;
        int yStart=K._TILE_SIZE/8;
        g.clipRect(0, 0, g.getWidth(), g.getHeight(), Region.Op.REPLACE);
        Paint paintFill=new Paint();
        paintFill.setColor(0xffdddddd);
        paintFill.setAntiAlias(true);
        paintFill.setStyle(Paint.Style.FILL);
        Paint paintStroke=new Paint();
        paintStroke.setColor(0x44000000);
        paintStroke.setAntiAlias(true);
        paintStroke.setStyle(Paint.Style.STROKE);
        paintStroke.setStrokeWidth(12);

        g.clipRect(0, 0, g.getWidth(), g.getHeight(), Region.Op.REPLACE);
        paintFill.setColor(0xdddddddd);
        paintFill.setColor(0x00000000);
        paintStroke.setColor(0xeecccccc);
        // Scales with K.width: 3 when K.width is 480, 6 when it is 960.
        paintStroke.setStrokeWidth(K.width*3/480);
        
        for (int col=0; col<sizeX; ++col) {
    		for (int row=0; row<sizeY; ++row) {
	    		int x=xStart+K._TILE_SIZE*col;
	    		int y=yStart+K._TILE_SIZE*row;
	    		boardSolution[col][row].owocAnim.drawOnlyFruit(g, rysowanie, x, y);
	    	}
    	}
        // scale the preview down to a square and frame it with a rounded border
        int width = wymiarWysokosc;
        int height = wymiarWysokosc;
		// Filtered scaling to a wymiarWysokosc square; a non-square board is stretched, not
		// letterboxed.
		Bitmap prevScaledBitmap = Bitmap.createScaledBitmap(bmpPodglad, width, height, true);
		// The unscaled image is discarded. The new square gets, in order, a rounded translucent
		// backing, the scaled tiles, then the outline, so the outline ends up on top.
		bmpPodglad=Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		final Canvas roundCanvas=new Canvas(bmpPodglad);
		
		Paint pTlo=new Paint();
		pTlo.setColor(0xddaaaaaa);
		pTlo.setStyle(Paint.Style.FILL);
        roundCanvas.drawRoundRect(new RectF(1, 1, bmpPodglad.getWidth()-1, bmpPodglad.getHeight()-1), width/16, width/16, pTlo);
		
		// Android applies a paint's alpha to drawBitmap, so the tiles are drawn at alpha 0xee from
		// paintStroke's colour.
		roundCanvas.drawBitmap(prevScaledBitmap, 0,0, paintStroke);
		
		paintStroke.setColor(0xee333333);
        // The corner radius is width/16, for example 12 for a 200-pixel preview.
        roundCanvas.drawRoundRect(new RectF(1, 1, bmpPodglad.getWidth()-1, bmpPodglad.getHeight()-1), width/16, width/16, paintStroke);
	}

	private void prepareTlo(SlideItem[][] boardSolution, int sizeX, int sizeY, Rysowanie rysowanie) {
		// One tile larger than the grid in each direction, which gives a half-tile margin all
		// round to match the offset in draw.
		bmp=Bitmap.createBitmap((sizeX+1)*K._TILE_SIZE, (sizeY+1)*K._TILE_SIZE, Bitmap.Config.ARGB_8888);
		Canvas g=new Canvas(bmp);
    	g.drawColor(0x00000000);

        int xStart=K._TILE_SIZE/2;
        int yStart=K._TILE_SIZE/2;
        g.clipRect(0, 0, g.getWidth(), g.getHeight(), Region.Op.REPLACE);
        Paint paintFill=new Paint();
        paintFill.setColor(0xffdddddd);
        paintFill.setAntiAlias(true);
        paintFill.setStyle(Paint.Style.FILL);
        Paint paintStroke=new Paint();
        paintStroke.setColor(0x44000000);
        paintStroke.setAntiAlias(true);
        paintStroke.setStrokeWidth(K.width*4/480);
        paintStroke.setStyle(Paint.Style.STROKE);
        for (int col=0; col<sizeX; ++col) {
    		for (int row=0; row<sizeY; ++row) {
	    		int x=xStart+K._TILE_SIZE*col;
	    		int y=yStart+K._TILE_SIZE*row;
    			boardSolution[col][row].owocAnim.drawOnlyFruit(g, rysowanie, x, y);
	    	}
    	}

        g.clipRect(0, 0, g.getWidth(), g.getHeight(), Region.Op.REPLACE);
        paintFill.setColor(0xdddddddd);
        
        // The frame starts half a gap before the first tile and ends at xStart+_TILE_SIZE*sizeX.
        // With _TILE_SIZE 100, gap 10 and sizeX 4, it spans 45 to 450. It is drawn after the
        // tiles, so it lies over them.
        int xP2=xStart-K._TILE_SIZE_SPACE/2;
        int yP2=yStart-K._TILE_SIZE_SPACE/2;
        int xK2=xStart+K._TILE_SIZE*sizeX;
        int yK2=K._TILE_SIZE*sizeY+yStart;
        drawRoundRect(g, xP2, yP2, xK2, yK2, paintFill, paintStroke);
        paintFill.setColor(0x00000000);
        paintStroke.setColor(0xeecccccc);
        paintStroke.setStrokeWidth(K.width*5/480);
        
        // circles marking the rotation nodes between tiles
        for (int col=0; col<sizeX-1; ++col) {
    		for (int row=0; row<sizeY-1; ++row) {
    			int[] sr=getWspolrzedneSrodka(col, row, xStart, yStart);
			    g.drawCircle(sr[0], sr[1], K._TILE_SIZE/4, paintStroke);        
    		}
    	}
        
       
        // Must run after bmp is finished, because each ring frame starts from a copy of it.
        prepareAnimObracania();
	}

	// pre-renders the fading ring frames shown around a node while it rotates
	private void prepareAnimObracania() {
        // 1.2 tiles, 120 for _TILE_SIZE 100, so the thick stroke around a one-tile circle stays
        // inside the bitmap.
        int size=K._TILE_SIZE*12/10;
        animowaneKola=new Bitmap[SlideEngine.MAXFRAME];
		for (int frameNo=0; frameNo<SlideEngine.MAXFRAME; frameNo++) {
			Bitmap bmp2=Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
			Paint p=new Paint();
			Canvas g=new Canvas(bmp2);
	        // Uses the same offset as draw; only the part of the background that falls inside the
	        // size×size bitmap is kept.
	        g.drawBitmap(bmp, xStart-K._TILE_SIZE/2, yStart-K._TILE_SIZE/2, p);
	        p.setARGB(200*(SlideEngine.MAXFRAME-Math.abs(frameNo*2-SlideEngine.MAXFRAME))/SlideEngine.MAXFRAME, 0, 0, 200);
	        p.setStyle(Paint.Style.STROKE);
	        p.setAntiAlias(true);
	        RectF rF=new RectF(size/2-K._TILE_SIZE/2, size/2-K._TILE_SIZE/2, size/2+K._TILE_SIZE/2, size/2+K._TILE_SIZE/2);
			// The wider band is drawn first and the narrower one at 217 on top, so only the outer
			// edge of the wider colour shows.
			p.setStrokeWidth(K._TILE_SIZE*1/6+1+K._TILE_SIZE*1/16);
			// The alpha rises and then falls over the animation. With MAXFRAME 10: frame 0 gives
			// 0, frame 2 gives 240*4/10=96, and frame 5 gives 240.
			p.setARGB(240*(SlideEngine.MAXFRAME-Math.abs(frameNo*2-SlideEngine.MAXFRAME))/SlideEngine.MAXFRAME, 214,243,244);
	        g.drawArc(rF, frameNo*360/SlideEngine.MAXFRAME, 360, false, p);
			p.setStrokeWidth(K._TILE_SIZE*1/6);
			p.setARGB(200*(SlideEngine.MAXFRAME-Math.abs(frameNo*2-SlideEngine.MAXFRAME))/SlideEngine.MAXFRAME,1,208,223);
	        g.drawArc(rF, frameNo*360/SlideEngine.MAXFRAME, 360, false, p);
	        p.setARGB(200*(SlideEngine.MAXFRAME-Math.abs(frameNo*2-SlideEngine.MAXFRAME))/SlideEngine.MAXFRAME,161,242,245);
	        // A 20° highlight that turns with the frame. With MAXFRAME 10, frame 3 starts at
	        // 108+300=408, which is 48° clockwise from three o'clock.
	        g.drawArc(rF, frameNo*360/SlideEngine.MAXFRAME+300, 20, false, p);
			animowaneKola[frameNo]=bmp2;
	        
		}
	}

	int[] getWspolrzedneSrodka(int x, int y, int xStart, int yStart) {
		// A node's centre is the shared corner of tiles x and x+1, shifted back by half the gap.
		// With _TILE_SIZE 100, _TILE_SIZE_SPACE 10 and xStart 0, node 0 is at 95.
		int[] ret={
			xStart-K._TILE_SIZE_SPACE/2+(x+1)*K._TILE_SIZE,
			yStart-K._TILE_SIZE_SPACE/2+(y+1)*K._TILE_SIZE
		};
        return ret;   
    }

	private void drawRoundRect(Canvas g, int xP, int yP, int xK, int yK, Paint p, Paint p2) {
		g.drawRoundRect(new RectF(xP, yP, xK, yK), 10, 10, p);
		g.drawRoundRect(new RectF(xP, yP, xK, yK), 10, 10, p2);
	}

	public int[] getIdOfTilePressed(int x, int y, SlideEngine se) {
		// Integer division truncates toward zero, so offsets from -99 to 99 all give 0. Touches up
		// to a tile left of or above xStart count as tile 0, and each gap belongs to the tile
		// before it.
		int xPressed=(x-xStart)/K._TILE_SIZE;
		int yPressed=(y-yStart)/K._TILE_SIZE;
		if (xPressed>=0&&xPressed<se.sizeX()&&yPressed>=0&&yPressed<se.sizeY()) {
			int[] ret={xPressed, yPressed};
			return ret;
		}
		// Null for any point outside the board, which callers must handle.
		return null;
	}

	/**
	 * Any index outside 0..16 returns null. From 12 on, the sequence rows are shifted because rows
	 * 12, 13 and 14 serve as second sequences.
	 */
	public static OwocAnim createOwocAnims(int owoc) {
		return owoc==0?new OwocAnim(0, K.IMAGES_OCZKA, ANIMS_OCZKA[0],null)
			   :owoc==1?new OwocAnim(1, K.IMAGES_OCZKA, ANIMS_OCZKA[1],null)
			   :owoc==2?new OwocAnim(2, K.IMAGES_OCZKA, ANIMS_OCZKA[2],null)
			   :owoc==3?new OwocAnim(3, K.IMAGES_OCZKA, ANIMS_OCZKA[3],null)
			   :owoc==4?new OwocAnim(4, K.IMAGES_OCZKA, ANIMS_OCZKA[4],null)
			   :owoc==5?new OwocAnim(5, K.IMAGES_OCZKA, ANIMS_OCZKA[5],null)
			   :owoc==6?new OwocAnim(6, K.IMAGES_OCZKA, ANIMS_OCZKA[6],ANIMS_OCZKA[12])
			   :owoc==7?new OwocAnim(7, K.IMAGES_OCZKA, ANIMS_OCZKA[7],null)
			   :owoc==8?new OwocAnim(8, K.IMAGES_OCZKA, ANIMS_OCZKA[8],null)
			   :owoc==9?new OwocAnim(9, K.IMAGES_OCZKA, ANIMS_OCZKA[9],null)
			   :owoc==10?new OwocAnim(10, K.IMAGES_OCZKA, ANIMS_OCZKA[10],ANIMS_OCZKA[13])
			   :owoc==11?new OwocAnim(11, K.IMAGES_OCZKA, ANIMS_OCZKA[11],ANIMS_OCZKA[14])
			   :owoc==12?new OwocAnim(12, K.IMAGES_OCZKA, ANIMS_OCZKA[15],ANIMS_OCZKA[16])
			   :owoc==13?new OwocAnim(13, K.IMAGES_OCZKA, ANIMS_OCZKA[17],null)
			   :owoc==14?new OwocAnim(14, K.IMAGES_OCZKA, ANIMS_OCZKA[18],null)
			   :owoc==15?new OwocAnim(15, K.IMAGES_OCZKA, ANIMS_OCZKA[19],null)
			   :owoc==16?new OwocAnim(16, K.IMAGES_OCZKA, ANIMS_OCZKA[20],ANIMS_OCZKA[21])
			   :null;
	}

	public int[] odczytajWezel(int x, int y, SlideEngine se) {
		// Subtracting half a tile makes each node catch touches nearest to it. With _TILE_SIZE
		// 100, offsets 50..149 from xStart map to node 0. Valid nodes run only up to sizeX-2,
		// since each sits between two columns.
		int xPressed=(x-K._TILE_SIZE/2-xStart)/K._TILE_SIZE;
		int yPressed=(y-K._TILE_SIZE/2-yStart)/K._TILE_SIZE;
		// A null result means no node lies under the point.
		if (xPressed>=0&&xPressed<se.sizeX()-1&&yPressed>=0&&yPressed<se.sizeY()-1) {
			int[] ret={xPressed, yPressed};
			return ret;
		}
		return null;
	}
}
