/*
 * Contacts the score server in two independent ways. addScore posts a score as a form and returns
 * the reply body as text. checkScore opens a results page in an external viewer, with the player's
 * data carried in the query string.
 */
package com.alleto.fruittwisterlite;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class WebScore {

	/**
	 * Blocking POST run on the caller's thread; it returns the response body as text, or null if
	 * encoding or I/O fails.
	 */
	public String addScore(String imie, long random, long logInTimeStamp, int score, String version) {
		String response = null;
		try {
			
	
			DefaultHttpClient client = new DefaultHttpClient();
			
			
			HttpPost post = new HttpPost("http://scores.example/games/score.php");
	         // This is the data to send
	         List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
	         nameValuePairs.add(new BasicNameValuePair("key", "YOUR_API_KEY"));       
	         
	         nameValuePairs.add(new BasicNameValuePair("random", "" + random));
	         nameValuePairs.add(new BasicNameValuePair("timestamp", "" + logInTimeStamp));
	         nameValuePairs.add(new BasicNameValuePair("punkty", "" + score));
	         nameValuePairs.add(new BasicNameValuePair("version", version));
	         nameValuePairs.add(new BasicNameValuePair("name", imie));
	         
	         
	         // The fields are sent URL-encoded as the request body.
	         post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

	         // Execute the HTTP Post Request
	         HttpResponse response1 = client.execute(post);

	      
				HttpEntity ht = response1.getEntity();
				response = EntityUtils.toString(ht);
			
			
		} catch (UnsupportedEncodingException e) {
			
		} catch (MalformedURLException e) {
			
		} catch (IOException e) {
			
		}
		return response;
	}
	/**
	 * Does nothing unless both the code and the handler are non-null; the page is then opened
	 * later, on the handler's thread.
	 */
	public void checkScore(String imie, long random, long logInTimeStamp, String version, String kod,  Handler h, Context c)
	{
		final String key = kod;
		if (kod != null && h != null)
		{
			h.post(new Runnable(){
		        @Override
		        public void run() {
		           	try {
		        	Intent i = new Intent(Intent.ACTION_VIEW);
		        	// NEW_TASK is needed when the Context that starts the activity is not an
		        	// Activity.
		        	i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        	String url = "http://scores.example/games/score.php" + "?kod=" +key;
		        	url += "&random=" + random;
		        	url += "&timestamp=" + logInTimeStamp;
		        	url += "&version=" + version;
		        	// Only the name is URL-encoded, and a null name appears as the text null.
		        	url += "&name=" + (imie == null ? null : URLEncoder.encode(imie, "UTF-8"));
		        	
		        	// The Promo flag adds fb=on or fb=off to the query.
		        	if (Promo.FACEBOOKLINK)
		        	{
		        		url = url + "&fb=on";
		        	}
		        	else
		        	{
		        		url = url + "&fb=off";
		        	}
		        	
		        	
		        	i.setData(Uri.parse(url));
		        	c.startActivity(i);
		           	} catch (Exception e)
		           	{
		           		// Any failure, for example no app able to open the URL, is printed and
		           		// otherwise ignored.
		           		System.out.println(e);
		           	}
		        }
		    });
		}
	}
}
