/*
 * Shows a scrolling privacy dialog and reports the user's choice through PrivacyInterface. askMe
 * stores the StateContext in a static field and posts to the given Handler, where it assembles the
 * body text and calls showAlertWithHelp. When opened at start, that method skips the dialog and
 * reports acceptance if the stored flag for its key is set or if the dialog was already accepted
 * in this process. Otherwise it builds the view, the buttons and a do-not-show-again checkbox that
 * writes the flag.
 */
package com.alleto.fruittwisterlite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class Privacy {
	
	public interface PrivacyInterface {
		void accepted();
		void exitPressed();
	}

	public static final int KOLOR_TLA = 0xffd5f0ff;
	public static final int KOLOR_TEKSTU = 0xff555555;
	public static final int KOLOR_CHECKBOX = 0xff000000;
	
	/**
	 * Read by showAlertWithHelp and its checkbox listener. It is only reached when fromStart is
	 * true, so askMe must have set it before any start-time call.
	 */
	static StateContext stateContext;
	
	public static void askMe(StateContext stateCtx, final Activity activity, Handler handler, final boolean fromStart, final boolean doNotMentionAboutAbout, final PrivacyInterface listener) {
		stateContext = stateCtx;
		handler.post(new Runnable() {
			@Override
			public void run() {
				String bodyTxt = "";
				bodyTxt += activity.getString(R.string.priv_body);
				// The K.FULL_VERSION flag picks which of two paragraphs follows the common body.
				if (K.FULL_VERSION) {
					bodyTxt += activity.getString(R.string.priv_licence);
				}
				else {
					bodyTxt += activity.getString(R.string.priv_adv);
				}
				
				if (fromStart && !doNotMentionAboutAbout) {
					bodyTxt += activity.getString(R.string.priv_about);
				}
				
				showAlertWithHelp(activity, R.string.priv_title, bodyTxt, "privacy", fromStart, listener);				
			}});

	}
	
	/**
	 * Set when the positive button is pressed and kept for the life of the process, so later
	 * start-time calls skip the dialog even if the checkbox was left unchecked.
	 */
	static private boolean wasVisible = false;
	public static boolean showAlertWithHelp(final Context _context, int resTitle, String bodyTxt, final String key, boolean fromStart, final PrivacyInterface listener) {
		boolean result = false;
		// Returns false when the dialog is skipped and true when it is shown. In the skipped case
		// the listener runs before this method returns.
		if (fromStart && (stateContext.boolData(key) || wasVisible)) {
			if (listener != null) listener.accepted();
		}
		else {
			
			AlertDialog.Builder alert = new AlertDialog.Builder(_context);
		 	final TextView input = new TextView(_context);
		 	final CheckBox checkBox = new CheckBox(_context);
		 	LinearLayout lL = new LinearLayout(_context);
		 	lL.setBackgroundColor(KOLOR_TLA);
		 	input.setTextColor(KOLOR_TEKSTU);
		 	
		 	lL.setOrientation(LinearLayout.VERTICAL);
		 	
		 	checkBox.setTextColor(KOLOR_CHECKBOX);
		 	checkBox.setText(R.string.do_not_show_again);
		 	checkBox.setChecked(false);
		 	
		 	lL.addView(input);

		 	if (fromStart) {
		 		lL.addView(checkBox);
		 	}
		 	 
		 	ScrollView sV = new ScrollView(_context);
		 	sV.addView(lL);
		 	
	        input.setText(bodyTxt);
	        input.setPadding(dimInPix(10, _context), dimInPix(10, _context), dimInPix(10, _context), dimInPix(10, _context));
	        
	        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// The flag is written on every toggle, before any button is pressed, so
					// unchecking stores false again.
					stateContext.setBoolData(key, isChecked);
				}
			});
	        
	        alert.setView(sV);
	        alert.setTitle(resTitle);
	        
	        int id = R.string.i_agree;
	        if (!fromStart) {
	        	id = android.R.string.ok;
	        }
	        
		    alert.setPositiveButton(id, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int whichButton) {
		    	wasVisible = true;
		    	if (listener != null) listener.accepted();
		    dialog.cancel();
		    	}});
		    
		    alert.setNeutralButton(R.string.read_online, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.cancel();
				}});
		    
		    if (fromStart) {
			    alert.setNegativeButton(R.string.priv_exit, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (listener != null) listener.exitPressed();
					}
			    });
				    
		    }
		    
			// The back key and outside taps cannot close the dialog, so the user must pick one of
			// the buttons.
			alert.setCancelable(false);
			
			// Dialog buttons only exist after show(), so the neutral button can only be looked up
			// from here on.
			AlertDialog aD = alert.show();
			 
			 // replace the neutral button's handler so the dialog stays open while the page is opened
			 Button b = aD.getButton(DialogInterface.BUTTON_NEUTRAL);
			 if (b != null) {
				b.setOnClickListener(new View.OnClickListener() {
			        @Override
			        public void onClick(View v) {
						Intent webIntent = new Intent(Intent.ACTION_VIEW);
						webIntent.setData(Uri.parse("http://www.privacy-info.example/ap"));
						_context.startActivity(webIntent);
			        }
			    });
			 }
		 	
		 	
		   result = true;	
		}
		
		return result;
	}
	
	public static int dimInPix(int padding_in_dp, Context context) {
		// Converts density-independent pixels to pixels, rounding to the nearest value: 10 dp at
		// density 2.75 gives 27.5, plus 0.5 gives 28.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (padding_in_dp * scale + 0.5f);
	}
}
