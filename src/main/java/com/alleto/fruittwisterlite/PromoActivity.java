/*
 * Full-screen screen that shows the promo held in MainActivity.promo: its message, its image, and
 * an install button made visible only for a non-empty store link. Opening it marks the promo as
 * shown, which restarts the fetch wait. An optional promo-code field forwards the typed code to
 * Promo.aktywujProdukt. The public methods taking a View open the store search, close the screen,
 * or open the promo's store link, and any failure to start the store intent is ignored.
 */
package com.alleto.fruittwisterlite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class PromoActivity extends Activity
{
	private Button buttonCode;
	private EditText editCode;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().setWindowAnimations(android.R.style.Animation_Toast);
		// The layout must be set before any findViewById call below.
		setContentView(R.layout.promo);
		
		//wyłączamy layout kodów promocyjnych jeżeli ma być niedostępny
		View v=findViewById(R.id.kodyPromocyjneLayout);
		// The layout may lack this view, so it is hidden only when present.
		if (v!=null)
		{
			if (Promo.POKAZ_POLE_NA_KOD_PROMOCYJNY==false)
			{
				v.setVisibility(View.GONE);
			}
		}
		
		//pole na kod promocyjny wpisany przez użytkownika
		editCode=(EditText)findViewById(R.id.editTextKodPromocyjny);
		  
		buttonCode = (Button) findViewById(R.id.buttonOkPromocja);
		if (buttonCode!=null)
		{
			buttonCode.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (editCode!=null)
					{
						String kod=editCode.getText().toString();
						// The Handler is created on the UI thread during the click, so the result
						// dialog is posted back to it; the current full-version flag decides
						// whether the network is used at all.
						Promo.aktywujProdukt(Promo.PELNA_WERSJA_APLIKACJI, kod, PromoActivity.this, new Handler());					
					}
				}
			});
		}

		// No promo object means nothing is shown and the promo is not marked as shown.
		if (MainActivity.promo!=null)
		{
			if (MainActivity.promo.komunikat!=null)
			{
				TextView textView=(TextView)findViewById(R.id.textView1);
				textView.setText(MainActivity.promo.komunikat);
			}
			
			if (MainActivity.promo.obrazek_bmp!=null)
			{
				ImageView imageView=(ImageView)findViewById(R.id.imageView1);
				imageView.setImageBitmap(MainActivity.promo.obrazek_bmp);
			}
			
			if ((MainActivity.promo.market_link!=null) && (!MainActivity.promo.market_link.equals("")))
			{
				Button button=(Button)findViewById(R.id.button3);
				button.setVisibility(View.VISIBLE);
			}
			// Clears the downloaded flag and saves a new timestamp as soon as the screen opens.
			MainActivity.promo.promoWasShown();
		}
	}

	//promocje innych aplikacji w Android Markecie
	public void ourAppsOnClick(View v)
	{
		try
		{
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(Promo.getMarketLink()));
			// Failures such as no app handling the store URI are swallowed.
			startActivity(i);
		}
		catch (Exception e)
		{
		}
	}

	public void okOnClick(View v)
	{
		finish();
	}
	
	//kliknieto w przycisk otwierajacy link z promocji
	public void installOnClick(View v)
	{
		if ((MainActivity.promo.market_link!=null) && (!MainActivity.promo.market_link.equals("")))
		{
			try
			{
				Intent i = new Intent(Intent.ACTION_VIEW);
				// The link comes straight from the downloaded promo data.
				i.setData(Uri.parse(MainActivity.promo.market_link));
				startActivity(i);
			}
			catch (Exception e)
			{
			}
		}
	}
}
