/*
 * Runs the game in a portrait, full-screen activity. onCreate reads the display size and stores
 * the smaller side as K.width and the larger as K.height. It then builds the StateContext, Promo,
 * SurfaceViewTest and both ad objects. The GameView, its layout and handler are only created once
 * SurfaceViewTest reports a pixel format through testCompleted. Lifecycle callbacks stop or
 * restart the game loop thread and pass pause, resume and destroy on to the ad and promo objects.
 * startWebPage, showToast, startOurApps, buyFullVersion and enterNameFromThread post their work to
 * handler and do nothing while it is still null.
 */
package com.alleto.fruittwisterlite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.solrelin.ads.ExternalAds;
import com.solrelin.ads.FullScreenAds;
import com.solrelin.utils.SurfaceViewTest;

import java.util.Locale;

public class MainActivity extends Activity implements PromoInterface, SurfaceViewTest.SurfaceViewTestInterface, ExternalAds.ExternalAdsInterface
{

	private StateContext stateContext;
	/**
	 * Static, so the instance outlives any single activity and is shared with code that reaches it
	 * through MainActivity.promo.
	 */
	static public Promo promo = null;
	public static boolean _GOD_MODE = false;
	public Handler handler;
	private SurfaceViewTest test;

	private float density;

	/**
	 * Wall-clock milliseconds at the moment window focus was lost; 0 means no pause is waiting to
	 * be applied.
	 */
	private long pausedTimer = 0;

	boolean isApplicationPaused = false;

	private RelativeLayout layout;

	public GameView vw;

	/**
	 * Makes the dialog or PromoActivity launch in kliknietoWKoperte() happen at most once per
	 * activity instance.
	 */
	boolean kliknietoWKoperte = false;

	public FullScreenAds fullScreenAds;

	private static final String FULL_SCREEN_ADMOB_BANNER_ID = "ca-app-pub-0000000000000000/1111111111";
	private static final String ADMOB_BANNER_ID = "ca-app-pub-0000000000000000/0000000000";

	public ExternalAds ads;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// The result overwrites K.FULL_VERSION, and the Promo and both ad objects below are
		// configured from that value.
		boolean pelnaWersja = Promo.sprawdzWersje(K.FULL_VERSION, this);

		K.FULL_VERSION = pelnaWersja;

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		density = metrics.density;

		WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

		Display display = wm.getDefaultDisplay();

		K.width = display.getWidth();
		K.height = display.getHeight();

		K.minDimension = Math.min(K.width, K.height);
		K.maxDimension = Math.max(K.width, K.height);

		// Forces portrait sizes whatever the display reports. A 1280x720 landscape reading gives
		// width 720 and height 1280.
		K.width = K.minDimension;
		K.height = K.maxDimension;

		K.prepareConstants(getApplicationContext(), density);

		// Must run before any content view is set, which happens later in testCompleted.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		getWindow().setWindowAnimations(android.R.style.Animation_Toast);

		if (vw != null && vw.gameLoopThread != null)
		{
			vw.gameLoopThread.setRunning(false);
			try
			{
				vw.gameLoopThread.join();
				vw.gameLoopThread = null;
			}
			catch (Exception e)
			{

			}
		}

		if (stateContext != null)
		{
			stateContext = null;
			vw = null;
			System.gc();
		}

		if (stateContext == null)
		{
			stateContext = new StateContext(this, getApplicationContext());
		}

		// Any exception here is swallowed, so promo keeps its previous value, which is null on a
		// first start.
		try
		{
			promo = new Promo(getApplicationContext(), this, K.width, K.height, Locale.getDefault().toString(), !K.FULL_VERSION);
		}
		catch (Exception e)
		{

		}

		test = new SurfaceViewTest(this, new Handler(), K.width, this);

		// The two durations passed in are 60,000 ms and 1,200,000 ms.
		fullScreenAds = new FullScreenAds(this, new Handler(), K.FULL_VERSION, false, FULL_SCREEN_ADMOB_BANNER_ID, 1 * 60 * 1000L, 20 * 60 * 1000L);

		ads = new ExternalAds(this, new Handler(), K.FULL_VERSION, false, ADMOB_BANNER_ID, this);

	}

	@Override
	public void testCompleted(final int pixelFormat)
	{
		// Callback from SurfaceViewTest. Only now does the game view exist, built for the pixel
		// format that the test chose.
		vw = new GameView(this, stateContext, pixelFormat);

		layout = new RelativeLayout(this);
		layout.addView(vw);
		setContentView(layout);

		// The ads are given the same RelativeLayout, so they are added on top of the game view.
		ads.prepareAds(layout);

		// Created here on the UI thread. Before this line every null-checked poster in this class
		// silently does nothing.
		handler = new Handler();

		if (!K.FULL_VERSION)
		{
			try
			{
				promo = new Promo(getApplicationContext(), this, K.width, K.height, Locale.getDefault().toString(), !K.FULL_VERSION);
			}
			catch (Exception e)
			{

			}
		}
	}

	public void startWebPage()
	{
		if (handler != null)
		{
			// Posted so that callers on the game loop thread can open the browser intent on the UI
			// thread.
			handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					String url = "http://www.games.example";
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
				}
			});
		}
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Every field is null-checked because onDestroy can come before these objects exist, or after
	 * the Promo constructor failed.
	 */
	@Override
	public void onDestroy()
	{
		if (test != null)
			test.destroy();
		if (ads != null)
			ads.onDestroy();
		if (promo != null)
			promo.onDestroy();

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent keyEvent)
	{
		if ((keyCode == KeyEvent.KEYCODE_BACK))
		{
			// The current game state handles back first; if it consumes the key, the activity
			// keeps running.
			if (stateContext.state.backPressed())
				return true;

			// The loop is only told to stop, not joined. Default handling then goes ahead.
			if (vw != null && vw.gameLoopThread != null)
				vw.gameLoopThread.setRunning(false);
		}

		return super.onKeyDown(keyCode, keyEvent);
	}

	public void onWindowFocusChanged(final boolean hasFocus)
	{
		if (hasFocus)
		{
			if (stateContext.slideEngine != null)
			{
				if (pausedTimer != 0)
				{
					// shift the slide start time by the time spent without focus
					stateContext.slideEngine.startTime += System.currentTimeMillis() - pausedTimer;
					pausedTimer = 0;
				}
			}
			isApplicationPaused = false;
		}
		else
		{
			// Example: focus lost at 10,000 ms and regained at 13,500 ms moves
			// slideEngine.startTime forward by 3,500 ms.
			pausedTimer = System.currentTimeMillis();
			isApplicationPaused = true;
		}
	}

	@Override
	public void onResume()
	{
		if (ads != null)
			ads.onResume();

		super.onResume();

		// Restarts the loop thread that onPause stopped, but only when a view exists and its
		// surface has not been destroyed.
		if (vw != null && !vw.viewIsInDestroyedState)
		{
			vw.createAndStartThread();
		}
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	public void onPause()
	{
		super.onPause();

		if (ads != null)
			ads.onPause();

		if (vw != null)
		{
			// Sound is released and the loop is asked to stop on every pause, whether or not the
			// activity is about to finish.
			vw.removeSound();
			if (vw.gameLoopThread != null)
				vw.gameLoopThread.setRunning(false);
		}
	}

	public void showToast()
	{
		if (handler != null)
		{
			// Toasts must be shown from the UI thread, so the toast is posted through handler
			// rather than shown directly.
			handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					Context context = getApplicationContext();
					CharSequence text = "Tap again to clear the high scores";
					int duration = Toast.LENGTH_SHORT;

					Toast toast = Toast.makeText(context, text, duration);
					toast.show();
				}
			});
		}

	}

	public void kliknietoWKoperte()
	{
		// This call is forwarded on every tap; only the dialog or activity below is limited to the
		// first tap.
		if (promo != null)
			promo.kliknietoWKoperte();
		if (!kliknietoWKoperte)
		{
			kliknietoWKoperte = true;

			// Relies on handler and promo already being set, which means testCompleted has run.
			handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					// Result 0 shows the info dialog; 1 opens PromoActivity, but only if
					// promocjaPobrana is set. Any other result does nothing, yet the flag above
					// stays true.
					if (promo.allowForPromo() == 0)
					{
						showPromoInfoDialog(MainActivity.this);
					}
					else if (promo.allowForPromo() == 1 && promo.promocjaPobrana)
					{
						Intent myIntent = new Intent(MainActivity.this, PromoActivity.class);
						startActivity(myIntent);
					}
				}
			});
		}
	}

	/**
	 * The yes or no answer is stored through promo.setPromoInfo. Closing the dialog without
	 * pressing a button stores nothing.
	 */
	public void showPromoInfoDialog(final Context _context)
	{

		AlertDialog alertDialog;
		alertDialog = new AlertDialog.Builder(_context).create();

		String title = getResources().getString(R.string.thanks);
		String message = getResources().getString(R.string.welcomeMessage);

		String yes = getResources().getString(R.string.yes);
		String no = getResources().getString(R.string.no);

		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setIcon(R.drawable.ic_launcher);

		alertDialog.setButton(yes, new DialogInterface.OnClickListener()
		{
			public void onClick(final DialogInterface dialog, final int which)
			{
				promo.setPromoInfo(true);
			}
		});
		alertDialog.setButton2(no, new DialogInterface.OnClickListener()
		{
			public void onClick(final DialogInterface dialog, final int which)
			{
				promo.setPromoInfo(false);
			}
		});
		alertDialog.show();
	}

	@Override
	public void promoInterfaceConnectionError()
	{

	}

	@Override
	public void promoInterfaceDataDownloaded()
	{

	}

	@Override
	public void adLoadedForTheFirstTime()
	{
	}

	public void startOurApps()
	{
		if (handler != null)
		{
			handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						// Errors are swallowed, for example when no installed app can open the
						// link, so the tap simply has no effect.
						final Intent intent = new Intent(Intent.ACTION_VIEW);

						intent.setData(Uri.parse(Promo.getMarketLink()));
						startActivity(intent);
					}
					catch (final Exception e)
					{

					}
				}
			});
		}

	}

	public void buyFullVersion()
	{
		if (handler != null)
		{
			handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						final Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(Promo.getMarketFullVersionLink()));
						startActivity(intent);
					}
					catch (final Exception e)
					{

					}
				}
			});
		}

	}
	
	/**
	 * Lets non-UI threads, such as the game loop, open the name dialog, which must be built on the
	 * UI thread.
	 */
	public void enterNameFromThread()
	{
		if (handler != null)
		{
			handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					enterName();
				}
			});
		}		
	}

	public void enterName()
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		final EditText input = new EditText(this);

		// Pre-filled with the current name, so pressing OK without editing resubmits it.
		input.setText(stateContext.highScore.playerName);

		alert.setView(input);

		alert.setTitle(R.string.enterName);

		alert.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int whichButton)
			{
				// Trimmed, so " abc " is stored as "abc".
				stateContext.highScore.playerName = input.getText().toString().trim();
				try
				{
					// Saved locally before the upload. If saving throws, the upload is skipped and
					// the error is only printed.
					stateContext.highScore.saveHighScore(stateContext.context);
					
					// The score is tagged "F" for the full version and "T" otherwise.
					String version = "F";
					if (!K.FULL_VERSION)
						version = "T";
					
					obsluzInternet(stateContext.highScore.playerName, stateContext.highScore.totalScore(), stateContext.highScore.logInTimeStamp, stateContext.highScore.random, version, handler, stateContext.context);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});

		alert.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int whichButton)
			{
				dialog.cancel();
			}
		});

		alert.show();

	}
	/**
	 * Runs on a new thread because Android does not allow network calls on the main thread. The
	 * code returned by addScore is passed into checkScore, and any failure is only printed.
	 */
	private void obsluzInternet(final String name, final int score, final long logInTimeStamp, final long random, final String version, final Handler handler, final Context context)
	{
		Thread t = new Thread()
		{
			public void run()
			{
				try
				{
					WebScore w = new WebScore();
					String kod = w.addScore(name, random, logInTimeStamp, score, version);
					w.checkScore(name, random, logInTimeStamp, version, kod, handler, context);
					
				}
				catch (Exception ex)
				{
					System.out.println(ex);
				}
			}
		};
		t.start();
	}

}
