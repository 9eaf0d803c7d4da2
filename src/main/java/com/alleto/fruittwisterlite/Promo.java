/*
 * Fetches a promotion as XML over an HTTP POST on a background thread started by the constructor,
 * keeps the last promo element's fields, downloads its image, caches everything in a private file
 * and reports through a PromoInterface callback on that worker thread. A second private file holds
 * the allow state, last promo id and timestamp; loadPrefs reads it in the constructor and
 * savePrefs writes it from setPromoInfo and promoWasShown. The worker first tries the cached ad
 * and skips the network when that loads, while kliknietoWKoperte deletes the cache so a later run
 * fetches again. Static methods handle full-version activation: aktywujProdukt posts a code on its
 * own thread, stores a boolean in SharedPreferences on success and shows a dialog through a
 * Handler, and sprawdzWersje reads that boolean back.
 */
package com.alleto.fruittwisterlite;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class Promo 
{
	//W CELU PRZYGOTOWANIA WERSJI SHAREWARE DO WYDANIA NALEŻY USTAWIĆ ZMIENNE PONIŻEJ NA TRUE I FALSE
	public static final boolean DISABLE_LINKS=false;//czy linki w aplikacji mają być zablokowane?
	/**
	 * Mutable static switch, so it can differ from its initial value at run time.
	 */
	public static boolean FULLVERSIONLINK=false;//czy wyświetlany ma być link do pełnej wersji (w wersji LITE)
	public static boolean SHOWONLYLITELEVELS=true;//czy pokazywać tylko poziomy "LITE"?
	public static final boolean DEVELOPMENT=false;
	public static final boolean KONKURS=false;//czy promo ma być wyświetlane w celu konkursu
	public static final int SHOP=Promo.SHOP_GOOGLE;
	public static final boolean POKAZ_POLE_NA_KOD_PROMOCYJNY=false;
	public static final String APPNAME="MEMORYFRUITS1.2";
	public static final String FULL_VERSION_PACKAGE_NAME="com.alleto.fruittwister";
	
	protected static boolean FACEBOOKLINK=false;//czy pokazywać link do facebooka?
	/**
	 * Set by sprawdzWersje and passed by PromoActivity to aktywujProdukt; it stays false until
	 * sprawdzWersje runs.
	 */
	public static boolean PELNA_WERSJA_APLIKACJI;
	
	/**
	 * Store codes matched by getShopName; SHOP picks one and its name is sent with every promo
	 * request.
	 */
	public static final int SHOP_GOOGLE=0;
	public static final int SHOP_SAMSUNG=2;
	public static final int SHOP_AMAZON=1;
	
	
	/**
	 * Private file holding allowForPromo, lastId and timeStap, written and read in that order.
	 */
	private static final String FILENAME = "alleto_promo";
	/**
	 * SharedPreferences name under which the "klucz" activation flag is kept.
	 */
	private static final String FILENAME_PROMOCODE = "alleto_codes";
	/**
	 * Cached ad: four UTF strings, then an int byte count and that many PNG bytes.
	 */
	private static final String FILENAME_ADS = "alleto_ads";
	/**
	 * 1000*60*5 = 300000 ms; without ads, a new Promo does not fetch again within this time of
	 * timeStap.
	 */
	private static final long ODSTEPCZASOWY = 1000*60*5;//5 minut
	/**
	 * With 0, the first-run delay in kopertaAktywna never holds back the envelope while the clock
	 * moves forward.
	 */
	private static final long CZAS_PIERWSZEGO_URUCHOMIENIA = 0;
	/**
	 * 1000*60*60*24 = 86400000 ms.
	 */
	private static final long ONEDAY = 1000*60*60*24;//1 dzień
	/**
	 * Kept as strings because they go straight into the POST form.
	 */
	private String width, height, locale, link;
	private String app;
	private String dateString;
	public String obrazek;
	public Bitmap obrazek_bmp;
	public String market_link;
	private String sXML=null;
	private PromoInterface promoInterface;
	private Thread thread=null;
	/**
	 * "0" is sent as the request id while no promo id has been stored; watek treats it as the
	 * first download.
	 */
	private String lastId="0";
	/**
	 * 0 means no saved choice was read, 1 allows promos, 2 blocks them.
	 */
	private int allowForPromo=0;
	/**
	 * Volatile because onDestroy writes it on the UI thread while the worker thread reads it.
	 */
	private volatile boolean interrupted=false;
	private Context context;
	String komunikat=null;//komunikat do wyświetlenia w kopercie z reklamami/randomowymi stronami
	/**
	 * Set once a promo is loaded from cache or network, cleared by promoWasShown.
	 */
	public boolean promocjaPobrana=false;//czy promocji pobrana i można pokazać? nie musi być pokazana w interfejsie graficznym
	private String appFromDataBase=null;
	private boolean reklamy;
	/**
	 * Time of the last setPromoInfo or promoWasShown call; it drives the five-minute wait and the
	 * datestring request field.
	 */
	private long timeStap;
	boolean pierwszyRazSciagamyDaneZNetu=false;
	private boolean pierwszeUruchomienieAplikacji=false;
	private long startAppTime;
	
	/**
	 * Loads the saved state, then decides whether to start the worker. Without ads, a timeStap
	 * under five minutes old returns early, so no thread is made. For example, timeStap two
	 * minutes ago gives 120000 < 300000 and the method returns. With ads, allowForPromo is forced
	 * to 1 in memory only. The thread then starts only when allowForPromo is 1, so without ads a
	 * state of 0 or 2 never fetches.
	 */
	public        
	 Promo(Context context, PromoInterface promoInterface, int w, int h, String aLocale, boolean reklamy)
	{
	 startAppTime=System.currentTimeMillis();
	 this.reklamy=reklamy;
	 this.width=""+w;
	 this.height=""+h;
	 this.locale=aLocale;
	 if (this.locale==null) this.locale="";
	 this.app=APPNAME;
	 if (app==null) app="";
	 this.context=context;
	 this.promoInterface=promoInterface;
	 loadPrefs();
	 // Must follow loadPrefs: 0 remains only when no saved value was read, which marks this as a
	 // first run for kopertaAktywna.
	 if (allowForPromo==0) pierwszeUruchomienieAplikacji=true;
	 if (reklamy==false)
	 {
		 if (System.currentTimeMillis()-timeStap<ODSTEPCZASOWY) return;
	 }
	 else allowForPromo=1;//zawsze wyświetlamy reklamy
	 if (allowForPromo==1)
	 {
		 SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		 // Timestamp of the previous run, sent as datestring; with no saved prefs timeStap is 0,
		 // so this is the epoch in the local time zone.
		 dateString = formatter.format(new Date(timeStap));
		 if (dateString==null) dateString="";
		 // The reference is kept so onDestroy can interrupt the worker.
		 thread = new Thread()
		  {
		      public void run()
		      {
		      	watek();
		      }
		  };
		  thread.start();
	 }
	}
	
	public static String getMarketLink()
	{
		// Opened by PromoActivity.ourAppsOnClick as a store search.
		return "market://search?q=pub:Example Games";
	}
	
	public static String getMarketFullVersionLink()
	{
		// Store details URI for the package named in FULL_VERSION_PACKAGE_NAME.
		return "market://details?id="+Promo.FULL_VERSION_PACKAGE_NAME;
	}

	//sprawdza czy wersja pelna jest dostepna
	//	jesli pelnaWersjaDomyslnie=true, to wersja pelna dostepna domyslnie
	//	jesli pelnaWersjaDomyslnie=false, to wersje sprawdzamy w Shared Preferences
	public static boolean sprawdzWersje(boolean pelnaWersjaDomyslnie, Context context)
	{
		if (pelnaWersjaDomyslnie)
		{
			PELNA_WERSJA_APLIKACJI=true;
		}
		else
		{
			SharedPreferences sp = context.getSharedPreferences(FILENAME_PROMOCODE, Context.MODE_PRIVATE);
			// Also updates the static flag as a side effect; a missing key reads as false.
			PELNA_WERSJA_APLIKACJI=sp.getBoolean("klucz", false);
		}
		return PELNA_WERSJA_APLIKACJI;
	}
	
	/**
	 * When the full version is already active, only the informational dialog is posted. Otherwise
	 * the network call runs on a new thread and the reply picks the message: a trimmed,
	 * case-insensitive "ok" stores true under "klucz", "no" reports no activation, and null or any
	 * other text reports a connection problem. PELNA_WERSJA_APLIKACJI itself is not changed here;
	 * a later sprawdzWersje reads the stored flag.
	 */
	public static void aktywujProdukt(boolean pelnaWersjaDomyslnie, final String promocode, final Context context, final Handler handler)
	{
		if (pelnaWersjaDomyslnie) piszWiadomosc(handler, R.string.promo_pelnawersjazainstalowana, context);
		else
		{
			Thread thread = new Thread()
			  {
			      public void run()
			      {
			    	  String linia = aktywujOnLine(promocode);
					  int id = R.string.promo_problemzpolaczeniem;
					  if (linia != null)
					  {
						  if (linia.trim().compareToIgnoreCase("ok")==0)
						  {
							  id = R.string.promo_aktywowano;
							  SharedPreferences sp = context.getSharedPreferences(FILENAME_PROMOCODE, Context.MODE_PRIVATE);
							  SharedPreferences.Editor editor = sp.edit();
							  editor.putBoolean("klucz", true);
							  // commit writes synchronously, which is acceptable because this runs
							  // on the worker thread.
							  editor.commit();
						  }
						  else if (linia.trim().compareToIgnoreCase("no")==0)
						  {
							  id = R.string.promo_nieaktywowano;
						  }
					  }
					  Promo.piszWiadomosc(handler, id, context);
			      }
			  };
			  thread.start();
		}
	}
		
	private static void piszWiadomosc(Handler handler, final int stringId, final Context context)
	{
		// The dialog is built on the handler's thread, so the handler must belong to a thread that
		// can show UI; the OK button only closes it, and it cannot be cancelled.
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				AlertDialog.Builder alert = new AlertDialog.Builder(context);
				TextView input = new TextView(context);
				input.setText(stringId);					
				alert.setView(input);
				alert.setCancelable(false);
				alert.setTitle(R.string.promo_infooaktywacji);
				alert.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
					}
				});
				alert.show();
			}
		});
	}
	
	//używane do aktywacji pełnej wersji
	public static String aktywujOnLine(String code)
	{
		// Stays null when encoding, URL or I/O errors are caught; other exceptions propagate to
		// the caller's thread.
		String line=null;
		try
		{
            HttpParams httpParams = new BasicHttpParams();
            HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
            // The form entity is sent as UTF-8 over HTTP/1.1.
            HttpProtocolParams.setContentCharset(httpParams, "utf-8");
            DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
	   	    String url="http://promo.example/promocje.php";
            HttpPost httpPost = new HttpPost(url);  
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
            nameValuePairs.add(new BasicNameValuePair("code", code));
            nameValuePairs.add(new BasicNameValuePair("app", "APPNAME"));
            // Sends code and app as an application/x-www-form-urlencoded body.
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();
		    line=EntityUtils.toString(httpEntity);
		}
		catch (UnsupportedEncodingException er){}
		catch (MalformedURLException er){}
		catch (IOException er){}
		return line;
	}	
	
	/**
	 * Records the user's choice as 1 or 2 and restamps the time, so the five-minute wait restarts
	 * from now.
	 */
	public void setPromoInfo(boolean allow)
	{
		if (allow) allowForPromo=1;//allow for showing promo
		else allowForPromo=2;//do not show promo
		timeStap=System.currentTimeMillis();
		// Written at once so the next construction sees the new choice.
		savePrefs();
	}
	
	//zapisujemy w prefach daty pobrania promocji
	private void savePrefs()
	{
		// Field order must match loadPrefs; failures are swallowed, leaving the state only in
		// memory.
		try
		{
			FileOutputStream fos = context.openFileOutput(FILENAME, Context.MODE_PRIVATE);
			DataOutputStream dos = new DataOutputStream(fos);
			dos.writeInt(allowForPromo);
			dos.writeUTF(lastId);
			dos.writeLong(timeStap);
			dos.flush();
			dos.close();
		}
		catch(Exception er){}
	}
	
	//wczytujemy prefy
	protected void loadPrefs()
	{
		// Any failure, such as the missing file on a first run, keeps the defaults allowForPromo
		// 0, lastId "0" and timeStap 0; a partial read keeps the fields read before the error.
		try
		{
			FileInputStream fis = context.openFileInput(FILENAME);
			DataInputStream dis = new DataInputStream(fis);
			allowForPromo=dis.readInt();
			lastId=dis.readUTF();
			timeStap=dis.readLong();
			dis.close();
		}
		catch(Exception er){}
	}
	
	/**
	 * Runs on the worker thread. It tries the cache, then fetches, parses, checks the
	 * first-download rule, loads the image, and saves and notifies. The interrupted flag is
	 * checked between these steps, so work already started is not cut short.
	 */
	protected void watek()
	{
		// loadAd already notified the interface, so a cached ad ends the run without any network
		// call.
		if (loadAd()) return;
		boolean blad=false;
		int liczba_rekordow=0;
		sXML=getXML();
		// Decided after loadAd has had a chance to replace lastId, so only a run with no usable
		// stored id counts as the first download.
		if (lastId.equals("0")) pierwszyRazSciagamyDaneZNetu=true;
		if (!interrupted)
		{
			if (sXML!=null)
			{
				Document doc=XMLfromString(sXML);
				if (interrupted) return;
				if (doc!=null)
				{
					NodeList nodes = doc.getElementsByTagName("promo");
					if (interrupted) return;
					// looping through all promo nodes <promo>
					liczba_rekordow=nodes.getLength();
					// Each pass overwrites the same fields, so only the last promo element is
					// kept; for three elements the fields come from the third.
					for (int i = 0; i < liczba_rekordow; i++)
					{
						if (interrupted) return;
						Element e = (Element) nodes.item(i);
						this.market_link=getValue(e, "market_link");
						this.obrazek=getValue(e, "obrazek");
						this.lastId=getValue(e, "id");
						this.komunikat=getValue(e, "komunikat");
						this.link=getValue(e, "link");
						this.appFromDataBase=getValue(e, "app");
						// getValue returns an empty string rather than null for a missing tag, so
						// a promo without id leaves lastId empty rather than "0".
						if (this.appFromDataBase==null) this.appFromDataBase="";
						if (this.lastId==null) this.lastId="0";
					}
				}
				else blad=true;
				if (interrupted) return;
				//moze ktoras aplikacja otworzono po raz pierwszy i nie wolno wyswietlic promocji?
				if ((pierwszyRazSciagamyDaneZNetu) && (appFromDataBase!=null) && (appFromDataBase.equals(app)))
				{
					// On the first download, a promo that names this same app is marked as shown
					// without being cached or reported, and its id is saved for the next request.
					promoWasShown();
					return;
				}
				if (obrazek!=null)
				{
					// An empty or unreachable address yields null from getBitmapFromURL, and
					// saveAd then stores no image.
					obrazek_bmp=getBitmapFromURL(obrazek);
				}
			}
			else blad=true;
			// Error is reported when the body was null or would not parse; with zero promo
			// elements neither callback fires.
			if (blad) promoInterface.promoInterfaceConnectionError();
			else
			{
				if (liczba_rekordow>0)
				{
					// Cached before notifying, so the next run can skip the network;
					// promocjaPobrana is set only after the callback returns.
					saveAd();//zapisujemy reklamy
					promoInterface.promoInterfaceDataDownloaded();
					promocjaPobrana=true;
				}
			}
		}
	}
	
	//zapis reklam w pliku
	private void saveAd()
	{
		// writeUTF throws on null, so missing fields are stored as empty strings.
		if (market_link==null) market_link="";
		if (lastId==null) lastId="";
		if (komunikat==null) komunikat="";
		if (link==null) link="";
		try
		{
			FileOutputStream fos = context.openFileOutput(FILENAME_ADS, Context.MODE_PRIVATE);
			DataOutputStream dos = new DataOutputStream(fos);
			dos.writeUTF(market_link);
			dos.writeUTF(lastId);
			dos.writeUTF(komunikat);
			dos.writeUTF(link);
			// A zero length marks no image; loadAd treats any length of 0 or less the same way.
			if (obrazek_bmp==null) dos.writeInt(0);
			else
			{
				// If both PNG compressions fail this is an empty array, so length 0 is written and
				// reads back as no image.
				byte[] b=getByteArray(obrazek_bmp);
				dos.writeInt(b.length);
				dos.write(b);
			}
			dos.flush();
			dos.close();
		}
		catch(Exception er){}
	}
	
	/**
	 * Returns false on any read failure, including a missing file, which makes watek fetch from
	 * the network. On success it notifies the interface and marks the promo as downloaded before
	 * returning true.
	 */
	protected boolean loadAd()
	{
		try
		{
			FileInputStream fis = context.openFileInput(FILENAME_ADS);
			DataInputStream dis = new DataInputStream(fis);
			market_link=dis.readUTF();
			lastId=dis.readUTF();
			komunikat=dis.readUTF();
			link=dis.readUTF();
			int ile=dis.readInt();
			if (ile<=0) obrazek_bmp=null;
			else
			{
				byte[] b = new byte [ile];
				// Reads into the array sized by the stored length, then decodes it.
				dis.read(b);
				obrazek_bmp=getBitmap(b);
			}
			dis.close();
		}
		catch(Exception er){return false;}
		promoInterface.promoInterfaceDataDownloaded();
		promocjaPobrana=true;
		return true;
	}
	
	//usuwa wczytaną reklammę z telefonu
	protected void deleteAd()
    {
		try
		{
	        // Same directory that openFileOutput writes to; deleting a missing file simply does
	        // nothing.
	        File dir = context.getFilesDir();
	        File file = new File(dir, FILENAME_ADS);
	        if (file!=null) file.delete();
		}
		catch(Exception er){}
    }
	
	/**
	 * Encodes as PNG, for which the quality of 100 has no effect. When compress reports failure,
	 * the image is redrawn into a new ARGB_8888 bitmap of the same size and compressed again; that
	 * second result is not checked.
	 */
	public byte[] getByteArray(Bitmap bitmap)
    {
   	    ByteArrayOutputStream bos;
   	    bos = new ByteArrayOutputStream();
   	    boolean r=bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
   	    if (r==false)
   	    {
   		    bos = new ByteArrayOutputStream();
   		    Bitmap b=Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
   		    Canvas canvas = new Canvas(b);
   		    canvas.drawBitmap(bitmap, 0, 0, null);
   		    b.compress(Bitmap.CompressFormat.PNG, 100, bos);
   	    }
   	    byte [] data=bos.toByteArray();
		return data;
    }
	public Bitmap getBitmap(byte [] bitmap)
	{
	    // Returns null when the bytes cannot be decoded.
	    return BitmapFactory.decodeByteArray(bitmap, 0, bitmap.length);
	}

    /**
     * Any exception, including a bad address, yields null; the connection is disconnected in every
     * case.
     */
    public  Bitmap getBitmapFromURL(String src)
    {
        HttpURLConnection connection = null;
        try
        {
            URL url = new URL(src);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            return bitmap;
        }
        catch (Exception e)
        {
            return null;
        }
        finally
        {
            if (connection != null) connection.disconnect();
        }
    }
    
    private URL newURL(String src)
    {
		return null;
    }

    public String getXML()
	{
        // lastId can be empty or null after parsing; null is reset to "0" before it is sent.
        if (lastId==null) lastId="0";
		String line=null;
		try
		{

      	    DefaultHttpClient httpClient = new DefaultHttpClient();
	   	    String url="http://promo.example/promo.php";
            HttpPost httpPost = new HttpPost(url);
            int trial=0;//wersja pełna
            // trial is 1 for the ad-supported build and 0 otherwise.
            if (reklamy) trial=1;//wersja lite
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
            // Eight form fields describe this install: last promo id, app, screen size, locale,
            // previous run time, store and trial flag.
            nameValuePairs.add(new BasicNameValuePair("id", lastId));
            nameValuePairs.add(new BasicNameValuePair("app", app));
            nameValuePairs.add(new BasicNameValuePair("width", width));
            nameValuePairs.add(new BasicNameValuePair("height", height));
            nameValuePairs.add(new BasicNameValuePair("locale", locale));
            nameValuePairs.add(new BasicNameValuePair("datestring", dateString));
            nameValuePairs.add(new BasicNameValuePair("shop", getShopName()));
            nameValuePairs.add(new BasicNameValuePair("trial", ""+trial));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();
		    line=EntityUtils.toString(httpEntity);
		}
		catch (UnsupportedEncodingException er){}
		catch (MalformedURLException er){}
		catch (IOException er){}
		// Null when the request failed with a caught exception, which watek reports as a
		// connection error.
		return line;
    }

	private static String getShopName() {
		String s;
		// Any value other than the three codes falls to default and yields "GOOGLE"; SHOP_AMAZON,
		// which is 1, yields "AMAZON".
		switch (SHOP)
		{
		 default:
		 case SHOP_GOOGLE: s="GOOGLE";break;
		 case SHOP_SAMSUNG: s="SAMSUNG";break;
		 case SHOP_AMAZON: s="AMAZON";break;
		}
		return s;
	}
	  
    /**
     * Returns null on any parse or setup failure, which watek treats as an error.
     */
    public Document XMLfromString(String xml)
    {
    	Document doc = null;
        try
        {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            //blokujemy DOCTYPE i encje zewnetrzne, jesli parser na to pozwala
            try
            {
                // Parsers that do not support this feature throw, and the exception is ignored so
                // parsing still goes ahead.
                dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            }
            catch (ParserConfigurationException e)
            {
            }
            dbf.setExpandEntityReferences(false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(xml));
            doc = db.parse(is);
        }
        catch (Exception e)
        {
            return null;
       	}
       return doc;
    }
    
    /**
     * Returns the first direct text child of the node. A null node, a node with no children or one
     * without a text child gives an empty string. For example, <id>42</id> gives "42".
     */
    public final String getElementValue( Node elem )
    {
         Node kid;
         if( elem != null)
         {
             if (elem.hasChildNodes())
             {
                 for( kid = elem.getFirstChild(); kid != null; kid = kid.getNextSibling() )
                 {
                     if( kid.getNodeType() == Node.TEXT_NODE  )
                     {
                         return kid.getNodeValue();
                     }
                 }
             }
         }
         return "";
  }
  
    public String getValue(Element item, String str) 
    {      
        // Searches descendants at any depth and takes the first match; when there is none, item(0)
        // is null and the result is empty.
        NodeList n = item.getElementsByTagName(str);        
        return this.getElementValue(n.item(0));
    }
  
    public void onDestroy()
    {
	  	// The flag is set before the interrupt, so the worker stops at its next check; a run
	  	// already past its last check still completes.
	  	interrupted=true;
	  	if (thread!=null)
    	{
    		try{thread.interrupt();}catch(Exception er){}
  	  }
    }
  
    public void promoWasShown()
    {
  	// Restamping and saving makes a later construction without ads wait five minutes; both
  	// PromoActivity and watek call this.
  	promocjaPobrana=false;
  	timeStap=System.currentTimeMillis();
  	savePrefs();
    }
  
  	public int allowForPromo()
  	{
  		return allowForPromo;
  	}

	public boolean kopertaAktywna()
	{
		//wstrzymujemy wyswietlanie koperty po pierwszym uruchomieniu aplikacji przez CZAS_PIERWSZEGO_URUCHOMIENIA
		if ((pierwszeUruchomienieAplikacji) && (System.currentTimeMillis()-startAppTime<Promo.CZAS_PIERWSZEGO_URUCHOMIENIA)) return false;
		//czy możemy wyświetlić promo?
		if (allowForPromo==1)
		{
			if (promocjaPobrana) return true;//czy promocja pobrana?
		}
		else if (allowForPromo==0) return true;
		return false;
	}
  	
  	//wywoływana gdy kliknięta zostanie koperta, kasuje zapisany plik z reklamą w telefonie
  	public void kliknietoWKoperte()
  	{
  		// With the cache gone, the next worker run must fetch over the network.
  		deleteAd();
  	}
}
