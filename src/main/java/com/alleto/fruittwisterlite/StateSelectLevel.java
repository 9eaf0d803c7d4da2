/*
 * Shows the scrollable level map, which is three screens wide, and starts the level the player
 * taps. Platforms, decorations and the share button are placed in 480 by 800 reference
 * coordinates. They are scaled to the canvas and shifted left by the shared scroll offset xPocz.
 * onDraw registers their tap fields once, in world coordinates. gameTick first glides xPocz toward
 * the target chosen in the constructor, then follows drags. On a completed tap it calls
 * sprawdzIRozpocznijGre, which maps the press back to a field and switches state.
 */
package com.alleto.fruittwisterlite;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;

public class StateSelectLevel extends State {

	/**
	 * True while gameTick is still gliding toward xDoc; any press or drag clears it, and while it
	 * is set taps do not start a level.
	 */
	boolean scrollToPunktDocelowy = true;
	
	/**
	 * Horizontal scroll offset in pixels; being static, it survives when this state is recreated,
	 * so the glide may start from an old position.
	 */
	private static int xPocz = 0;
	/**
	 * Scroll target: the offset that centres the last unlocked level.
	 */
	private int xDoc = 0;

	public StateSelectLevel(StateContext stateContext) {
		super(stateContext);
		// k ends as the last index of the unbroken run of available levels starting at 0, and
		// stays 0 if level 0 itself is unavailable.
		int k = 0;
		
		for (int i = 0; i < Level.LEVELS; i++)
		{
			if (stateContext.highScore.isLevelAvailable(i))
			{
				k = i;
			}
			else
			{
				break;
			}
		}
		// Centres the chosen platform on screen: with K.width 480 and k = 9, xDoc = 728 - 240 =
		// 488.
		xDoc = 
				( (_X[k]) * K.width / _SzerokoscReferencyjna ) 
				- K.width / 2;
		if (xDoc < 0)
		{
			xDoc = 0;
		}
		// Targets of two screen widths or more are set to the start of the last screen.
		if (xDoc + K.width >= _LiczbaEkranow * K.width )
		{
			// For example with K.width 480 and k = 17, 1332 - 240 = 1092 and 1092 + 480 >= 1440,
			// so xDoc becomes 960.
			xDoc = (_LiczbaEkranow - 1) * K.width;
		}
		
		// One fruit animation per level, drawn and advanced in onDraw only on available platforms.
		owoce = new OwocAnim[Level.LEVELS];
		for (int i = 0; i < Level.LEVELS; i++)
		{
			owoce[i] = SlideBoard.createOwocAnims(Level.levelHeroes[i]);
		}
		totalScore = stateContext.highScore.totalScore();
		stateContext.mainActivity.fullScreenAds.showFullAdsIfPossible();
		stateContext.mainActivity.fullScreenAds.downloadAds();
	}
	
	@Override
	public void itemClicked(Item itemClicked) {
		
	}
	

	private int onScrollStartXOld;
	private int onScrollStartYOld;


	/**
	 * Uses the press position kept by the touch view and converts it to world x by adding xPocz,
	 * because fields were registered with xPocz added. The share button's field is registered
	 * last, so its id is compared with getLastId(), and any other non-negative id is used as a
	 * level index. In the lite build, levels above LEVELS_LITE open the about screen instead.
	 */
	public void sprawdzIRozpocznijGre()
	{
		if (!scrollToPunktDocelowy)
		{
			int x = sc.gV.onDownX;
			int y = sc.gV.onDownY;
			
			int k = getIdOfField( xPocz + x, y);
			
			if (k == sc.state.getLastId() ) 
			{
				sc.mainActivity.enterNameFromThread();
			}
			else
			if (k >= 0)
			{
				if (K.FULL_VERSION == false && k > Level.LEVELS_LITE)
				{
					sc.state = new StateAbout(sc);
				}
				else
				if (sc.highScore.isLevelAvailable(k) || MainActivity._GOD_MODE)
				{
					// Prepares the chosen level in order: engine, game background, then a preview
					// of the solved board, before handing over to the state that shows it before
					// play.
					SlideEngine.alreadyScrolled = false;
					SlideEngine.level = k;
					sc.slideEngine =new SlideEngine( 
							Level.getBoard(k, !K.FULL_VERSION) );
					sc.rysowanie.prepareTloGry( k );
					
					int h = sc.bohater_y_top;
					
					// With image set 1 or lower the preview is lowered by nine tenths of the
					// fruit's height above the platform.
					if (K.IMAGESET <= 1)
					{
						h += K._TILE_OWOC_HEIGHT_NAD_PLATFORMA * 9 / 10;
					}
					
					sc.slideEngine.slideBoard.prepareTloPodglad( sc.slideEngine.boardSolution, 
							sc.slideEngine.sizeX(),
							sc.slideEngine.sizeX(), 
							sc.rysowanie,
							h
							);
					sc.state = new StateWaitForStartingGame(sc);
				}
			}
		}
	}
	

	@Override
	public boolean onDown(int x, int y)
	{
		// A press stops the automatic glide so the player's drag or tap takes over.
		scrollToPunktDocelowy = false;
		return false;
	}
	
	
	/**
	 * The map spans three screen widths; the reference sizes below divide every stored coordinate
	 * when it is scaled to the canvas.
	 */
	private static final int _LiczbaEkranow = 3;
	private static final int _SzerokoscReferencyjna = 480;
	private static final int _WysokoscReferencyjna = 800;
	
	/**
	 * Reference x of each level's platform, indexed by level; values up to 1332 reach into the
	 * third screen.
	 */
	int[] _X = {  
			  (104)
			, (206)
			, (266)
			
			, (123)
			, (175)
			, (102)
			
			, (186)
			, (361)
			, (604)
			, (728)
			, (680)
			, (659)
			, (697)
			
			, (767)
			, (925)
			
			, (1162)
			, (1293)
			, (1332)
			, (1261)
			, (1178)
			, (1051)
	};

	/**
	 * Reference y of each level's platform, paired with _X by index.
	 */
	int[] _Y = {
			  (104)
			, (185)
			, (275)
			
			, (347)
			, (455)
			, (585)
			
			, (687)
			, (731)
			, (745)
			, (643)
			, (525)
			, (415)
			, (302)
			
			, (198)
			, (125)
			
			, (117)
			, (226)
			, (344)
			, (477)
			, (579)
			, (669)
	};
	
	
  /**
   * Reference position of the share button; its y is three quarters of the reference height.
   */
  int shareX = (494);
	
  int shareY = ( (_WysokoscReferencyjna)*3/4 );
      
  
  // {x, y, bitmap index, index of the reference entry or -1}
  int[][] lokalizacjeObiektowDodatkowych =  
		  { {	(465) , (205) ,   1,   
			  2  }
		   ,{	(1043) , (250) ,   2,			  
			  3  }
		   ,{	(451) , (369) ,   3,   
			  -1  }
		   ,{	(950) , (453) , 	 4,   		   
			   -1  }
		   ,{	(1304) , (688) , 	 9,   		   
			  -1  }
		   ,{	(494) , (521) ,   10, 		   
			  -1  }
		   ,{	(344) , (346) ,   11, 		   
			   2 }
		   ,{	(336) , (481) ,   5,
			   -1 }
		   ,{	(853) , (671) ,   5,
			   -1 }
		   ,{	(366) , (386) ,   6,
			   2 }
		   ,{	(861) , (408) ,   7,
			   3 }
		   ,{	(329) , (602) ,   8,
			   -1 }
		   ,{	(489) , (324) ,   17,
			   2 }
		   ,{	(502) , (382) ,   16,
			   2 }
		   ,{	(868) , (306) ,   14, 
			   -1 }
		   ,{	(907) , (411) ,   17,   
			   3 }
		   
		   ,{	(1120) , (475) ,   17,   
			   3 }
		   
		   ,{	(815) , (492) ,   15,   
				   3
		   }
		   ,{	(928) , (582) ,   13, 		   
				   -1 }
		 };
  
  Paint p = new Paint();
  
  
  
  /**
   * Set once a press is seen, so that a release only counts as a tap after a press.
   */
  private boolean kliknieto = false;
  
  private OwocAnim[] owoce;

  private int totalScore;
  
  @Override
  public void onDraw(Canvas g)
  {
	    	boolean dodawajPola;
	  		if (sc.state.areFields())
	  		{
	  			dodawajPola = false;	//KLIKALNYCH ELEMENTOW NIE DODAJE JEZELI SA JUZ DODANE
	  		}
	  		else
	  		{
	  			dodawajPola = true;
	  		}
	        g.drawColor( 0xFFC3DC46 );

	    	int width = g.getWidth();
	    	// The drawing height leaves out the ad strip at the bottom.
	    	int height = g.getHeight() - K._WYSOKOSC_REKLAMY;
	    	
	    	// Offset of the score label below the platform centre; for a 64 pixel platform it is
	    	// 32 * 18 / 16 = 36.
	    	int przesuniecieGwiazdek = sc.gV.myBmp[K.MI_platforma].getHeight()/2 * 18 /16;
	    	
	    	
	    	int offsetOwocuWPionie = K._TILE_OWOC_HEIGHT_NAD_PLATFORMA;
	    	
	        p.setColor( 0xFFAAAAAA );
	        p.setStyle( Paint.Style.FILL_AND_STROKE);      
	        
	        
	    	Paint pAvailableCien = new Paint();
	        pAvailableCien.setColor(0x55000000);
	        pAvailableCien.setStyle(Paint.Style.FILL);
	        pAvailableCien.setAntiAlias( true );
	        
	        
	        int xSrLapki = 0;
	        int ySrLapki = 0;
	        boolean rysujLapki = false; 
	        
	    	
	    	// Rows with ref -1 scale x by width and y by height, like the platforms. Other rows
	    	// sit at an offset from their reference row, and that offset is scaled by K.width on
	    	// both axes so it keeps its shape. With width and K.width 720 and height 1100, row 0
	    	// against row 2 gives x = 676 + 21 = 697 minus xPocz and y = 507 - 246 = 261. The rows
	    	// used as references have ref -1 themselves, so there is no chaining.
	    	for (int i = 0; i < lokalizacjeObiektowDodatkowych.length; i++)
	    	{
	    		
	    		int xSr;
	    		int ySr;
	    		int ref = lokalizacjeObiektowDodatkowych[i][3]; 
	    		
	    		if ( ref < 0 )
	    		{
	    			xSr = lokalizacjeObiektowDodatkowych[i][0] * width / _SzerokoscReferencyjna - xPocz;
	    			ySr = lokalizacjeObiektowDodatkowych[i][1] * height / _WysokoscReferencyjna;
	    		}
	    		else
	    		{
	    			xSr = lokalizacjeObiektowDodatkowych[ref][0] * width / _SzerokoscReferencyjna 
	    			- xPocz
	    			+ (- lokalizacjeObiektowDodatkowych[ref][0] + lokalizacjeObiektowDodatkowych[i][0]) * K.width / _SzerokoscReferencyjna;
	    			ySr = lokalizacjeObiektowDodatkowych[ref][1] * height / _WysokoscReferencyjna
	    			+ (- lokalizacjeObiektowDodatkowych[ref][1] + lokalizacjeObiektowDodatkowych[i][1]) * K.width / _SzerokoscReferencyjna;
	    		}
	    		
	    		sc.gV.myBmp[ lokalizacjeObiektowDodatkowych[i][2] ].drawCenter(g, xSr, ySr);
	    	}
	    	
	    	// Half the side of each level's square tap field.
	    	int r = K._TILE_SIZE * 7 / 12;
	    	for (int i = 0; i < Level.LEVELS; i++)
	    	{
	    		// Resets the clip to the whole area above the ad strip before each platform.
	    		g.clipRect(0, 0, width, height, Region.Op.REPLACE);
	    		int xSr = _X[i] * width / _SzerokoscReferencyjna - xPocz;
	    		int ySr = _Y[i] * height / _WysokoscReferencyjna;
	    		int dx = (K._TILE_SIZE - K._TILE_SIZE_SPACE) / 2;
	    		
		    	boolean isLevelAvailable = sc.highScore.isLevelAvailable(i);
	    		sc.gV.myBmp[ K.MI_platforma ].drawCenter(g, xSr, ySr);
	    		
	    		g.clipRect(0, 0, width, height, Region.Op.REPLACE);
	    		
	    		
	    		
	    		
		    	// Locked levels in the lite build show the full-version badge on a shaded rounded
		    	// box above the platform. They still get a tap field, so a tap on them reaches the
		    	// StateAbout branch.
		    	if (!K.FULL_VERSION && i > Level.LEVELS_LITE)
		    	{
		    		//NA POTRZEBY WERSJI DARMOWEJ
					int ww = sc.gV.myBmp[ K.MI_fullversion ].getWidth();	
					int hh = sc.gV.myBmp[ K.MI_fullversion ].getHeight();
					
					g.drawRoundRect(new RectF(
				    		-ww/2-ww/10 + xSr, 
				    		-sc.gV.myBmp[ K.MI_platforma ].getHeight() - hh - hh/4 + ySr, 
				    		 ww/2+ww/10 + xSr, 
				    		-sc.gV.myBmp[ K.MI_platforma ].getHeight() - hh + hh + hh/4 + ySr 
				    		), 
				    		K.width/200, 
				    		K.width/200, pAvailableCien);
					
		    		sc.gV.myBmp[ K.MI_fullversion ].drawCenterX(g, xSr, ySr - sc.gV.myBmp[ K.MI_platforma ].getHeight() - hh);
		    		
		    		if (dodawajPola)
		    		{
		    			addField(xSr - r + xPocz, 
		    					ySr - r, 
		    					xSr + r + xPocz, 
		    					ySr + r); 
		    		}		    		
		    	}
		    	else
		    	{
			    	{
			    		if (isLevelAvailable)
			    		{
			    			owoce[i].drawOnlyFruit(g, sc.rysowanie,
					    			xSr - dx, 
					    			ySr - offsetOwocuWPionie);
			    			owoce[i].anim(); 
			    		}
			    		// While only level 0 is open, the hand hints are anchored on the first
			    		// platform and drawn after everything else.
			    		if (i == 0 && !sc.highScore.isLevelAvailable(i+1)  )
			    		{
			        		xSrLapki = xSr;
			        		ySrLapki = ySr;
				        	rysujLapki = true;
			    		}
			    		
			    		
			    		g.clipRect(0, 0, width, height, Region.Op.REPLACE);
			    		
			    		// Every level gets a field whether or not it is available; availability is
			    		// checked only on tap.
			    		if (dodawajPola)
			    		{
			    			addField(xSr - r + xPocz, 
			    					ySr - r, 
			    					xSr + r + xPocz, 
			    					ySr + r); 
			    		}
			    		
						// Negative scores are not drawn.
						int stars = sc.highScore.highScoreItems.get(i).score;	
						if (stars >= 0)
						{
				    		
							int yGwiazdek = ySr + przesuniecieGwiazdek;
							
							sc.gV.font.drawTextCenterX(g, xSr, yGwiazdek, "" + stars);
						}		    	
						
			    	}   		
		    	}
	    		
	    		
	    	}
	    	
	    	// The share button carries the total score beneath it, and its field is registered
	    	// after all level fields.
	    	int xSr = shareX * width / _SzerokoscReferencyjna - xPocz;
    		int ySr = shareY * height / _WysokoscReferencyjna;
    		
    		
    		int dX = sc.gV.myBmp[ K.MI_share ].getWidth() / 2;
    		int dY = sc.gV.myBmp[ K.MI_share ].getHeight() / 2;
    		
    		
			sc.gV.myBmp[ K.MI_share ].drawCenter(g, xSr, ySr);
			
			
			String s = sc.mainActivity.getResources().getString(R.string.totalScore); 
			sc.gV.font.drawTextCenterX(g, xSr, ySr + dY + sc.gV.fontHeight/2, s + totalScore);
			
    		
    		if (dodawajPola)
    		{
    			addField(xSr - dX + xPocz, 
    					ySr - dY, 
    					xSr + dX + xPocz, 
    					ySr + dY); 
    		}	 
    		
    		
	    	// The hints are drawn last so they overlay the map.
	    	if (rysujLapki)
	    	{
	    		sc.lapka.drawHelpKropka(g, xSrLapki, 
	    				ySrLapki - offsetOwocuWPionie/3, null);
	    		sc.lapka.drawHelpScroll(g, K.width/2, K.height/2,
	    				90);
	    	}
	    
  }

  
  @Override
  public void gameTick()
  {
    	// Each glide step is K.width/64 + 1 pixels, and the +1 keeps the glide moving on narrow
    	// screens. With K.width 480 the step is 8, so a target of 488 is reached in 61 ticks. An
    	// offset already past the target snaps back to it at once.
    	if (scrollToPunktDocelowy)
    	{
        	if (xPocz < xDoc)
        	{
        		xPocz += K.width/64 + 1;
        	}
        	if (xPocz >= xDoc)
        	{
        		scrollToPunktDocelowy = false;
        		xPocz = xDoc;
        	}
    	}	  
    	
		if (sc.gV.onScroll)
		{
			// A drag counts as new only when both start coordinates differ from the stored ones;
			// the current offset then becomes its baseline.
			if ( (sc.gV.onScrollStartX != onScrollStartXOld) 
				&& (sc.gV.onScrollStartY != onScrollStartYOld)
				)
			{
				onScrollStartXOld = sc.gV.onScrollStartX;
				onScrollStartYOld = sc.gV.onScrollStartY;
				xPoczOld = xPocz;
			}
			// The offset follows the finger: baseline 300, start x 400 and current x 250 give 450.
			// It is then kept between 0 and 2 * K.width - 1, the start of the last screen.
			xPocz = xPoczOld
					+ sc.gV.onScrollStartX 
					- sc.gV.onScrollX
					;
			if (xPocz < 0)
			{
				xPocz = 0;
			}
			if (xPocz >= K.width * 2)
			{
				xPocz = K.width * 2 - 1;
			}
			sc.gV.resetTouchScreen();
			
			scrollToPunktDocelowy = false;
		}
	    	
	    if (sc.gV.onDownClicked)
	    {
	    	kliknieto = true;
	    }	
		// A release starts a level only if a press was seen while this state was active.
		if (sc.gV.onUpClicked)
		{
			if (kliknieto)
			{
				sc.gV.resetTouchScreen();
				sprawdzIRozpocznijGre();
			}
			else
			{
				sc.gV.resetTouchScreen();
			}
		}
		
  }
	/**
	 * Offset at the start of the current drag.
	 */
	private int xPoczOld = -1;
	@Override
	public boolean backPressed()
	{
		// Consumes the back key and asks the context to return to the main menu.
		sc.returnToMenu = true;
		return true;
	}


}
