/*
 * Runs a timed word-guessing game inside a single activity: a question is shown, its answer is
 * hidden behind letter tiles, and the player can buy letters at a cost or type the whole answer
 * for points. A CountDownTimer started at the end of onCreate calls GenelTimeline once a second.
 * That method steps genel_timeline through a startup sequence (promo image, database check, menu)
 * and, once a game starts, calls core(), which moves the per-question state Durum through load,
 * countdown, answering and reveal. Questions, settings and scores come from a DataHelper database
 * copied from the app's assets. Requests are built as argument arrays and handed to ConnectXML
 * only when a network is active. All state lives in instance fields shared by the timer callbacks
 * and the View-taking click handlers, so every handler depends on the current genel_timeline and
 * Durum values.
 */
package ko.tb;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.Keyboard;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.mads.sdk.AdResponse;
import com.mads.sdk.ClickBehaviour;
import com.mads.sdk.MadsAdManager;
import com.mads.sdk.PositionedText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;
import java.util.Random;

public class KOActivity extends Activity
{
	
	/*AUTO SETTING VARIABLES START*/
	public int Version=131;
	/*AUTO SETTING VARIABLES END*/
	
	private static final int VISIBLE=View.VISIBLE;
	private static final int INVISIBLE=View.INVISIBLE;
	private static final int GONE=View.GONE;
	/**
	 * mads SDK manager shared by requestAd, requestTransParentPixel and createImageAdButton.
	 */
	private MadsAdManager mam = new MadsAdManager();
	/**
	 * Holds the current mads ad. loadAndDisplayAd takes the previous one off the window before it
	 * builds a new one. The RelativeLayout with the same name in onCreate is a separate local
	 * variable.
	 */
	private TableLayout adsLayout;
	/*ANIMATIONS BITMAPDRAWABLES START*/
	AnimationDrawable frameAnimation;
	public  static final int IME_FLAG_NO_FULLSCREEN = 0x80000000;
	/*ANIMATIONS BITMAPDRAWABLES END*/
	
	/*SOUND MANAGER CLASSES START*/
	private SoundManager mSoundManager;
	/**
	 * Picks which hidden position HarfAl reveals.
	 */
	private Random mRnd=new Random();
	/*SOUND MANAGER CLASSES END*/
	
	/*DATABASE CLASSES START*/
	public DataHelper dhn;
	/*DATABASE CLASSES END*/
  
	/*ADS VARIABLES START*/
	int ad=0;
	/**
	 * Promo link from the reklamURL setting; ReklamGoster loads it and ReklamClick opens it.
	 */
	String ReklamURL="";
	/**
	 * AdMob banner, created only in ad mode 1 and destroyed in onDestroy.
	 */
	private AdView adView;
	/*ADS VARIABLES END*/
	
	/*TIMERS VARIABLES START*/
	public int genel_timeline=0;
	/**
	 * genel_timeline, declared just above, is the stage GenelTimeline acts on: 0 promo, 4 database
	 * check, 7 menu, 10 game, 15 game ended. The checker fields are one-shot guards that are set
	 * to 1 once their step has run.
	 */
	public int dbchecker=0;
	public int reklamchecker=0;
	/**
	 * Counts every tick since the timer started and is used only to delay the menu. onCreate
	 * starts it at 6 in ad mode 9, so the wait is skipped.
	 */
	public int baslangicbekletme=0;
	public int menuchecker=0;
	/**
	 * Set to 1 when a question loads and cleared after a mads ad is shown, which gives at most one
	 * ad per question.
	 */
	public int reklamdegis=0;
	/*TIMERS VARIABLES END*/
	
	/*GAME CONTROLLER VARIABLES START*/
	public int TotalTime=240;
	/**
	 * Minutes and seconds for the clock text. Totalsn starts at 60, so the first decrement shows
	 * 3:59. These two only drive the display; TotalTime alone decides when time is up, so all
	 * three must be reset together.
	 */
	public int Totaldk=3;
	public int Totalsn=60;
	public int pause=0;
	public int x=0;
	/**
	 * Can go negative, because wrong answers subtract points; CloseScreen(2) draws the minus sign
	 * as its own tile.
	 */
	public int TotalPuan=0;
	/**
	 * Question state for core(): 0 load next, 1 running with the clock counting, 5 answer field
	 * open, 6 answer shown, 4 all questions done. 3 only holds during CvpTamamClick.
	 */
	public int Durum=0;
	public int SoruNo=1;
	/**
	 * Letter count of each question, indexed by BolumNo. A question is worth its count times 100
	 * points. Index 0 is passed over, because core raises BolumNo before the first question loads.
	 */
	public int[] Bolum= {4,4,4,5,5,6,6,7,7,8,8,9,9};
	public int BolumNo=0;
	/**
	 * Ticks the revealed answer has been on screen while Durum is 6.
	 */
	int aDelay=0;
	/**
	 * Letters bought for the current question; each one lowers the question's value by 100.
	 */
	int alinmisHarfSayisi=0;
	/**
	 * Lets the first Durum 5 tick pass before answer time starts to count.
	 */
	int intentAcik=0;
	String CevapTEST=null;
	/**
	 * Once-per-question flag, so core raises BolumNo only once; YeniBolumReset clears it.
	 */
	int y=0;
	/**
	 * Seconds spent with the answer field open; past 5 per letter, core reveals the answer for 0
	 * points.
	 */
	int CevaplamaSuresi=0;
	/**
	 * Second guard, inside checkDB, that keeps the update request to one per launch.
	 */
	int checkdb=0;
	/*GAME CONTROLLER VARIABLES END*/
	
	/*DATABASE VARIABLES START*/
	public String GUID;
	/**
	 * Username sent with requests: the name of the first com.google account when one exists,
	 * otherwise dhn.Guid().
	 */
	public String kullaniciAdi;
	/*DATABASE VARIABLES END*/
	
	/*SETTINGS VARIABLES START*/
	public String ayarSes;
	/**
	 * Settings kept as the stored strings; "1" means on for Keyboard and TRChar.
	 */
	public String ayarKeyboard;
	/**
	 * Volume passed to every playSound call, parsed from the Ses setting; it stays 0 when Ses is
	 * missing or empty.
	 */
	public int ayarSesInt;
	public String ayarTRChar;
	/*SETTINGS VARIABLES END*/
	
	public String Soru="";
	/**
	 * Answer for the current question as read from the database; CvpTamamClick compares against it
	 * ignoring case.
	 */
	public String Cevap="";
	/**
	 * The answer as displayed: the same length as Cevap, with '_' at each position not yet
	 * revealed.
	 */
	public String CevapGorunen;
	String[] CevapArray3;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    { 
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, which is why the window setup comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
        WindowManager.LayoutParams.FLAG_FULLSCREEN);           
        setContentView(R.layout.main);   
         
        Skorlar=(Button)findViewById(R.id.Skorlar);
        
        // When no network is active at launch, the scores button gets its skorlar2 background;
        // Scorelist does the same later.
        if(isNetworkAvailable()==false)
        {
        	Skorlar.setBackgroundResource(R.drawable.skorlar2);
        }
        /*DATABASE & GUID START*/
        dhn = new DataHelper(KOActivity.this);
		// When the database directory does not exist yet, it is created before the bundled copy is
		// written, because FileOutputStream does not create missing parent directories.
		File directory=getDatabasePath("KelimeDB1.db").getParentFile();
		if(!directory.exists())
		{
			directory.mkdirs();
			updateDB();
		}
		// A database without the UserInfo table is replaced with a fresh copy as well.
		if(!dhn.isTableExists("UserInfo"))
		{
			updateDB();
		}
		
        try {
        	// If Guid or the settings check below throws SQLiteException, the database is copied
        	// again and Guid is read a second time. That second call has no guard of its own.
        	kullaniciAdi =dhn.Guid();

        	// The database is replaced when the Version, reklamImage or reklam setting is missing,
        	// or when the stored Version is below the Version field. For example, a stored "130"
        	// against 131 triggers a copy. A non-numeric Version throws NumberFormatException,
        	// which this catch does not handle.
        	if(dhn.getSettings("Version")==null || dhn.getSettings("reklamImage")==null || dhn.getSettings("reklam")==null || Integer.parseInt(dhn.getSettings("Version"))<Version)
        	{
        		updateDB();
        	}
        	
        } catch (SQLiteException e) {        	
        	updateDB();
        	kullaniciAdi =dhn.Guid();
        }

        AccountManager manager = AccountManager.get(this);
			// An account name, trimmed and lower-cased, replaces the Guid as kullaniciAdi and
			// becomes the username in every later request.
			Account[] accounts = manager.getAccountsByType("com.google");
			  if (accounts.length != 0) {
				  kullaniciAdi=accounts[0].name.trim().toLowerCase();
			  }
        /*DATABASE & GUID END*/  
			  
			  setSettings();
			  
	   /*GETTING VIEWS START*/
				PlayAgain=(Button)findViewById(R.id.PlayAgain);     
				// Every widget used later is looked up here, before the timer starts, so the tick
				// and click code can rely on these fields being set.
				txttotalTime=(TextView)findViewById(R.id.totalTime);
				txtSoru=(TextView)findViewById(R.id.Soru);
				txtTotalPuan=(TextView)findViewById(R.id.TotalPuan);
				txtSoruPuan=(TextView)findViewById(R.id.SoruPuan);  
				HarfView1=(ImageView)findViewById(R.id.HarfView1);
				HarfView2=(ImageView)findViewById(R.id.HarfView2);
				HarfView3=(ImageView)findViewById(R.id.HarfView3);
				HarfView4=(ImageView)findViewById(R.id.HarfView4);
				HarfView5=(ImageView)findViewById(R.id.HarfView5);
				HarfView6=(ImageView)findViewById(R.id.HarfView6);
				HarfView7=(ImageView)findViewById(R.id.HarfView7);
				HarfView8=(ImageView)findViewById(R.id.HarfView8);
				HarfView9=(ImageView)findViewById(R.id.HarfView9);
				HarfView10=(ImageView)findViewById(R.id.HarfView10);
				CvpText=(EditText)findViewById(R.id.CvpText);
				CvpTamam=(Button)findViewById(R.id.CvpTamam);
				Giris=(LinearLayout)findViewById(R.id.Giris);
				Bitti=(LinearLayout)findViewById(R.id.Bitti);
				GameScreen=(LinearLayout)findViewById(R.id.GameScreen);
				Reklam=(LinearLayout)findViewById(R.id.Reklam);
				Scorelist=(LinearLayout)findViewById(R.id.Scorelist);   
				AyarlarScreen=(LinearLayout)findViewById(R.id.AyarlarScreen);     
				skor1=(ImageView)findViewById(R.id.skor1);
				skor2=(ImageView)findViewById(R.id.skor2);
				skor3=(ImageView)findViewById(R.id.skor3);
				skor4=(ImageView)findViewById(R.id.skor4);      
				skor5=(ImageView)findViewById(R.id.skor5);
				skor6=(ImageView)findViewById(R.id.skor6);
				update=(ImageView)findViewById(R.id.update);
				mainLayout=(LinearLayout)findViewById(R.id.mainLayout);
				ReklamClick=(Button)findViewById(R.id.ReklamClick);
				Se=(Button)findViewById(R.id.Se);
				Ce=(Button)findViewById(R.id.Ce);
				Ge=(Button)findViewById(R.id.Ge);
				Oe=(Button)findViewById(R.id.Oe);
				Ue=(Button)findViewById(R.id.Ue);
				Ie=(Button)findViewById(R.id.Ie);
				birinci=(TextView)findViewById(R.id.birinci); 
				ikinci=(TextView)findViewById(R.id.ikinci);
				ucuncu=(TextView)findViewById(R.id.ucuncu);
				dorduncu=(TextView)findViewById(R.id.dorduncu);
				besinci=(TextView)findViewById(R.id.besinci);
				ben=(TextView)findViewById(R.id.ben);
				CevapBG=(ImageView)findViewById(R.id.CevapBg);
				Loading=(ImageView)findViewById(R.id.LoadingAnim); 
				Loading1=(LinearLayout)findViewById(R.id.loadinganim1);
				PuanAnim=(ImageView)findViewById(R.id.PuanAnim); 
				PuanAnim1=(LinearLayout)findViewById(R.id.puananim1);
				scoreb1sayi=(ImageView)findViewById(R.id.scoreb1sayi);
				scoreb2sayi=(ImageView)findViewById(R.id.scoreb2sayi);
				scoreb3sayi=(ImageView)findViewById(R.id.scoreb3sayi);
				scoreb4sayi=(ImageView)findViewById(R.id.scoreb4sayi);
				scoreb5sayi=(ImageView)findViewById(R.id.scoreb5sayi);
				scoreb6sayi=(ImageView)findViewById(R.id.scoreb6sayi);
				scoreb7sayi=(ImageView)findViewById(R.id.scoreb7sayi);
				scoreb8sayi=(ImageView)findViewById(R.id.scoreb8sayi);
				scoreb9sayi=(ImageView)findViewById(R.id.scoreb9sayi);
				scoreb10sayi=(ImageView)findViewById(R.id.scoreb10sayi);
				scoreb11sayi=(ImageView)findViewById(R.id.scoreb11sayi);
				chkKey=(CheckBox)findViewById(R.id.chkKey);
				chkTR=(CheckBox)findViewById(R.id.chkTR);
				rumuzText =(EditText)findViewById(R.id.txtRumuz);
				seek=(SeekBar)findViewById(R.id.seek);
	   /*GETTING VIEWS END*/
			    
	   /*ADS START*/
					try
					{
						// The ad mode comes from the stored reklam setting; any failure, such as a
						// non-numeric value, leaves ad at 0.
						String Temp=dhn.getSettings("reklam");
				    	if(Temp!=null)
				    	{
				    		ad=Integer.parseInt(Temp);
				    	}  
					}catch(Exception e){}
				       
	   /*ADS END*/      
				    
	   /*SETTINGS START*/
					ayarSes=dhn.getSettings("Ses");
					ayarKeyboard=dhn.getSettings("Keyboard");
					ayarTRChar=dhn.getSettings("TRChar");
					
					
					 // A missing or empty Ses value leaves ayarSesInt at its default of 0, so
					 // sounds play at volume 0.
					 if(ayarSes==null || ayarSes.equals(""))
					 {
						 
					 }
					 else
					 {
						 ayarSesInt=Integer.parseInt(ayarSes); 
					 }
					 
					 /*SETTINGS END*/
					 
					 mainLayout.setBackgroundResource(R.drawable.back);
					 

					 
					 // In ad mode 9 the counter starts at 6, so GenelTimeline's test of more than
					 // 5 passes on the first tick and the menu appears at once. In mode 0 the
					 // counter starts at 0, so the menu waits until the sixth tick.
					 if(ad==9)
					 {
						 baslangicbekletme=6;
					 }
					 if(ad==0)
					 {
					 baslangicbekletme=0;
					 }
					 // Mode 1 adds an AdMob banner once at startup. Mode 2 is handled later in
					 // GenelTimeline, which loads a mads ad per question.
					 if(ad==1)
					 {
					       
						 try
						    	{
							 	 	       
						    		 	WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);       
						    		    Display display = wm.getDefaultDisplay();       
						    		    
						    		    int width = display.getWidth();  // deprecated       
						    		    int height = display.getHeight(); // deprecated  
						    		 
						    		    	Window window = getWindow();
						    				
						    		    	RelativeLayout adsLayout = new RelativeLayout(this); 
						    				RelativeLayout.LayoutParams lp2 =     
						    					new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
						    				adsLayout.setGravity(Gravity.BOTTOM);
						    				
						    		        //Request the Ad
						    		        adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
						    		        AdRequest adRequest1 = new AdRequest();
						    		        // The left padding is (width-height)/2, so on an
						    		        // 800x480 display the banner moves 160 pixels right.
						    		        // When height is larger than width the value is
						    		        // negative.
						    		        adView.setPadding((width-height)/2, 0, 0, 0);
						    		        adView.loadAd(adRequest1); 
						    		        adsLayout.addView(adView);
						    		        // addContentView lays the ad layout over the content
						    		        // from setContentView instead of replacing it.
						    		        window.addContentView(adsLayout, lp2);
						  
						    	 }
						    	catch(Exception e)
						    	{
						    		
						    		Log.e("Error:",e.getMessage());
						    	}
					 }
					 else if(ad==2)
					 {
						 
					 }
				    		
					// In landscape the keyboard does not replace the game screen with a full-screen
					// edit box.
					CvpText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
					InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					mgr.showSoftInput(CvpText, InputMethodManager.SHOW_IMPLICIT);
					mgr.showSoftInput(CvpTamam, InputMethodManager.SHOW_FORCED); 
					
						/*TIMELINE START*/
				    		StartTimer();
						/*TIMELINE END*/
    } 
    
    /*İNTERNET KONTROL START*/ 
    	private boolean isNetworkAvailable() { 
    		    // Any network that getActiveNetworkInfo reports counts as available. Every
    		    // ConnectXML request and the score screen are gated on this result.
    		    ConnectivityManager connectivityManager =  
    		        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE); 
    		    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo(); 
    		    return activeNetworkInfo != null; 
    		}
    /*İNTERNET KONTROL END*/
    		
    		public LinearLayout mainLayout;
    		public TextView ben;  
    		public TextView ikinci;  
    		public TextView ucuncu;  
    		public TextView dorduncu;     
    		public TextView besinci; 
    		/**
    		 * Points animation and its container. PuanAnim picks the animation; YeniBolumReset
    		 * hides the container and stops the animation.
    		 */
    		public ImageView PuanAnim;  
    		public LinearLayout PuanAnim1;
    		/**
    		 * Eleven digit tiles on the score list, filled by setScoreListUpdate.
    		 */
    		public ImageView scoreb1sayi;  
    		public ImageView scoreb2sayi;
    		public ImageView scoreb3sayi;
    		public ImageView scoreb4sayi;  
    		public ImageView scoreb5sayi; 
    		public ImageView scoreb6sayi;
    		public ImageView scoreb7sayi;
    		public ImageView scoreb8sayi;
    		public ImageView scoreb9sayi;
    		public ImageView scoreb10sayi;
    		public ImageView scoreb11sayi;
    		public CheckBox chkKey;
    		public CheckBox chkSes;
    		public CheckBox chkTR;
    		public Keyboard MyKeys;
    		public EditText CvpText;
    		public EditText Cevapla;
    		public Button CvpTamam; 
    		public EditText rumuzText; 
    		public SeekBar seek;     
    		public ImageView CevapBG;   
    		public Button CloseButton;
        	public Button CloseButton2;
        	public Button StartButton;
        	public Button PlayAgain;
        	public Button Skorlar;
        	public TextView textview;  
        	public ImageView Loading;   
        	public LinearLayout Loading1; 
        	public TextView txttotalTime;
        	public TextView txtSoru;
        	public TextView txtTotalPuan;
        	public TextView txtSoruPuan;
        	/**
        	 * Ten answer tiles. HarfViewAyarla shows only the first Bolum[BolumNo] of them.
        	 */
        	public ImageView HarfView1;
        	public ImageView HarfView2;
        	public ImageView HarfView3;
        	public ImageView HarfView4;
        	public ImageView HarfView5;
        	public ImageView HarfView6;
        	public ImageView HarfView7;
        	public ImageView HarfView8;
        	public ImageView HarfView9;
        	public ImageView HarfView10;
        	/**
        	 * Buttons that append special characters to the answer. They are shown or hidden
        	 * according to the TRChar setting.
        	 */
        	public Button Ce;
        	public Button Se;
        	public Button Ue;
        	public Button Ie;
        	public Button Oe;
        	public Button Ge;
        	/**
        	 * Six tiles for the final total, filled by CloseScreen(2).
        	 */
        	public ImageView skor1;
        	public ImageView skor2;
        	public ImageView skor3;
        	public ImageView skor4;
        	public ImageView skor5;
        	public ImageView skor6;
        	public ImageView update;
        	public ImageView startlogo;
        	public Button ReklamClick;         	
        	public TextView RumuzUyari;
    		/**
    		 * Screen containers: Giris is the menu, GameScreen the play area, and Bitti the end
    		 * screen. The methods below switch between them by changing visibility.
    		 */
    		public LinearLayout Giris;
    		public LinearLayout Bitti;
    		public LinearLayout Reklam;
    		public LinearLayout GameScreen;
    		public LinearLayout Scorelist;
    		public LinearLayout AyarlarScreen;
    		public TextView birinci;
    		/**
    		 * Holds the promo bitmap only while it is being set as the background. It is cleared
    		 * right after, and again when a game starts.
    		 */
    		Bitmap myBitmap;
    		/**
    		 * Drives GenelTimeline; StartTimer creates it and onDestroy cancels it.
    		 */
    		public CountDownTimer myTimer;
    		public ImageView ReklamImage;
    		BitmapDrawable reklamDrawable;
    /*UPDATEDB START*/ 
    public void updateDB()
    {
    	// Copies the bundled database over the file in 1 KB chunks. An IOException is only
    	// printed, so callers carry on with whatever file is there. The helper is opened again
    	// afterwards, since a connection opened before the copy keeps the old schema.
    	dhn.close();
    	try
		{
			// FileOutputStream truncates the file at the database path, so anything written to the
			// old file is replaced entirely by the bundled copy.
			InputStream myInput = getAssets().open("KelimeDB1.db");
			String outFileName = getDatabasePath("KelimeDB1.db").getPath();
			OutputStream myOutput = new FileOutputStream(outFileName);
			byte[] buffer = new byte[1024];
			int length;
			while ((length = myInput.read(buffer))>0){
		
				myOutput.write(buffer, 0, length);
			}
			myOutput.flush();
			myOutput.close();
			myInput.close();

		} catch (IOException e1)
		{
			e1.printStackTrace();
		}
		dhn = new DataHelper(KOActivity.this);
    }
    /*UPDATEDB END*/


    /*TIMELINE START*/       
	public void StartTimer()
    {
    	// Sound ids as the game uses them: 1 when a letter or the answer is revealed, 2 and 3
    	// after a correct answer.
    	mSoundManager = new SoundManager(); 
    	mSoundManager.initSounds(getBaseContext()); 
    	mSoundManager.addSound(1, R.raw.sound);
    	mSoundManager.addSound(2, R.raw.alkislar);
    	mSoundManager.addSound(3, R.raw.basari);
    	    	
    	// The countdown runs 30,000,000 ms (about 8.3 hours) with one tick per second. When less
    	// than 2 seconds remain, the same timer is started again, so ticks keep coming for the
    	// activity's whole life. Ticks run on the main thread, so the game code can touch views
    	// directly.
    	myTimer=	new CountDownTimer(30000000, 1000) {
        	public void onTick(long millisUntilFinished) { 
        		
        		if(millisUntilFinished<2000) {
        			myTimer.start();        			
        		}
     
        		GenelTimeline(); 
        	}
        	public void onFinish() {
        		textview.setText("done!");
        	}
        		 
        	};
        	myTimer.start();
    }
    
    public void StartGame(View v)
    {
    	// Stage 10 makes the next tick switch to the game screen and start calling core().
    	genel_timeline=10;
    } 
    public void ReklamClick(View v)
    {
    	
    	
    	// ReklamURL stays empty until ReklamGoster has read the reklamURL setting; until then a
    	// tap does nothing.
    	if(ReklamURL!=null && !ReklamURL.equals(""))
    	{
    		Intent i= new Intent(Intent.ACTION_VIEW);
     	   	i.setData(Uri.parse(ReklamURL));
     	   	startActivity(i);
    	}
    }  
    public void CloseGame(View v)
    {
    	// Ends the activity; onDestroy then cancels the timer and ends the process.
    	KOActivity.super.finish();
    }
    
    public void ReklamGoster()
    {
		  // Downloaded promo images are cached in a Files folder under the app's data directory,
		  // so each file name is fetched only once.
		  File directory=new File(getApplicationInfo().dataDir + File.separator +"Files");
			if(!directory.exists())
			{
				directory.mkdirs(); 
			}
			
		  String filename=dhn.getSettings("reklamImage"); 
		  ReklamURL=dhn.getSettings("reklamURL"); 
		  
		  File imgFile = new File(directory+File.separator+filename);
		  // The image is used only when its path resolves inside that folder. A stored name such
		  // as ../x resolves outside and is skipped, but genel_timeline still moves on below.
		  if(filename!="" && isInsideFolder(directory, imgFile))
		  {

	    	    if(!imgFile.exists()){

	    	        try {

	    	            // The base address comes from the ko.tb.reklam system property, with a
	    	            // built-in default; the stored file name is appended unchanged.
	    	            URL url = new URL(System.getProperty("ko.tb.reklam", "http://ads.example/Reklamlar/Images/")+filename); 
	    	            InputStream input = url.openStream();
	    	            try {

	    	                OutputStream output = new FileOutputStream(imgFile);
	    	                try {
	    	                    byte[] buffer = new byte[10];
	    	                    int bytesRead = 0;
	    	                    // Bytes are copied in 10-byte reads until read returns -1. Any
	    	                    // exception is printed, and the method goes on to the exists
	    	                    // check.
	    	                    while ((bytesRead = input.read(buffer, 0, buffer.length)) >= 0)
	    	                    {
	    	                        output.write(buffer, 0, bytesRead);
	    	                    }
	    	                } finally {
	    	                    output.close();
	    	                }
	    	            } finally {
	    	                input.close();

	    	            }


	    	        }
	    	        catch (Exception e)
	    	        {
	    	            e.printStackTrace();
	    	        }
	    	    }

	    	    if(imgFile.exists())
	    	    {

	    	        // The decoded image becomes the main layout's background. Both fields are
	    	        // cleared right away, so only the view keeps a reference to it.
	    	        myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
	    	        
	    	        reklamDrawable = new BitmapDrawable(myBitmap);
	    	        myBitmap=null;
	    	        mainLayout.setBackgroundDrawable(reklamDrawable); 
	    	        reklamDrawable=null;
	    	        
	    	        
	    	        // The tap target appears only when a non-empty reklamURL is stored.
	    	        if(ReklamURL!=null && !ReklamURL.equals(""))
	    	        {
	    	        	ReklamClick.setVisibility(VISIBLE);
	    	        }
	    	    }
        }
		// Stage 4 is set whether or not an image was shown, so GenelTimeline always goes on to the
		// database check.
		genel_timeline=4;  
    }
    
    private static boolean isInsideFolder(File base, File file)
    {
    	// Both paths are compared in canonical form, so . and .. segments and symbolic links are
    	// resolved first. The separator added to the base stops a sibling such as Files2/a.png
    	// from matching Files. An IOException while resolving counts as outside.
    	try
    	{
    		String basePath = base.getCanonicalPath() + File.separator;
    		return file.getCanonicalPath().startsWith(basePath);
    	}
    	catch (IOException e)
    	{
    		return false;
    	}
    }
    
    /**
     * Runs once per timer tick. The stage tests are separate ifs checked in order, so on the first
     * tick stage 0 runs ReklamGoster (which sets 4), then checkDB (which sets 7), then the menu
     * check, all in one call. Stage 10 runs the game. Stage 15, set when a game ends, matches no
     * branch, so the timer keeps ticking without doing anything.
     */
    public void GenelTimeline()
    {
    	baslangicbekletme++;
    	
    	if(genel_timeline==0) {
    		genel_timeline=4;
    		// reklamchecker stops the promo from loading twice, even if the stage returns to 0.
    		if(reklamchecker==0)
    		{
    			reklamchecker=1;
    			ReklamGoster();
    		}
    	} 
    	
    	if(genel_timeline==4) {
    		// dbchecker limits the check to one call; checkDB moves the stage to 7 whether or not
    		// a request was sent.
    		if(dbchecker==0)
    		{
    			checkDB();
    			dbchecker=1;
    		} 
    	} 
    	
    	if(genel_timeline==7) {
    		if(baslangicbekletme>5)
    		{
    		// The menu is switched in only once. Later returns to stage 7, from PlayAgain or
    		// onPause, change no screens here.
    		if(menuchecker==0) 
    		{
    			Reklam.setVisibility(GONE); 
    			Giris.setVisibility(VISIBLE);
    			try
				    {
				    	String Temp=dhn.getSettings("Version");
				    	if(Temp!=null)
				    	{
				    		// Any stored Version other than the Version field shows the update
				    		// image. onCreate has already replaced the database for lower values,
				    		// so this mainly catches higher ones.
				    		if(Integer.parseInt(Temp)!=Version)
				    		{
				    			update.setVisibility(VISIBLE);
				    		}
				    	}
				    }catch(Exception e){}
    			menuchecker=1; 
    		}
    		}
    	} 
    	// While a game runs, each tick reapplies the game background and screen and then advances
    	// core() by one second.
    	if(genel_timeline==10) { 
    		myBitmap=null;
    		reklamDrawable=null;
    		mainLayout.setBackgroundResource(R.drawable.back22);
    		StartScreen(1);
    		core();
    		
    		
    		
    		// In ad mode 2, core sets reklamdegis to 1 when a question loads. It is cleared only
    		// after loadAndDisplayAd returns, so a load that throws is tried again on the next
    		// tick.
    		if(ad==2 && reklamdegis==1)
    		{
    			
                try
                {
                	loadAndDisplayAd();
                	reklamdegis=0;
                }
                catch(Exception e)
                {
                	Log.e("Error:",e.getMessage());
                }
                
    		}
    		
    	} 
    }
    /*TIMELINE END*/ 
    
    
    
    /*CHECKDB START*/  
    public void checkDB() {
        		// checkdb guards the request separately from dbchecker. The stage moves to 7 even
        		// when no network is active and nothing is sent.
        		if(checkdb==0) 
        		{
        			checkdb=1;
        			try {
        				EksikSorularWebService(1);
        				
						} catch (Exception e) {
							Log.e("ERROR", "ERROR IN CODE: " + e.toString());
							e.printStackTrace();
						}	
        		}
        genel_timeline=7;
    }
    /*CHECKDB END*/   
    
    /*TÜRKÇE KARAKTER AYARLARINA GÖRE TUŞLARI GÖSTER VEYA SAKLA START*/
    public void HideTurkceKarakter()
    {
    	// Only a TRChar value of "1" changes anything. With any other value, including null, the
    	// six buttons keep their current visibility.
    	if("1".equals(ayarTRChar))
    	{
    	Se.setVisibility(INVISIBLE);
    	Ce.setVisibility(INVISIBLE);
    	Ge.setVisibility(INVISIBLE);
    	Ue.setVisibility(INVISIBLE);
    	Oe.setVisibility(INVISIBLE);
    	Ie.setVisibility(INVISIBLE);
    	}
    }
    public void ShowTurkceKarakter()
    {
    	// Follows the same rule as HideTurkceKarakter; Pause calls this when the answer field
    	// opens.
    	if("1".equals(ayarTRChar))
    	{
    	Se.setVisibility(VISIBLE);
    	Ce.setVisibility(VISIBLE);
    	Ge.setVisibility(VISIBLE);
    	Ue.setVisibility(VISIBLE);
    	Oe.setVisibility(VISIBLE);
    	Ie.setVisibility(VISIBLE);
    	}
    }
    /*TÜRKÇE KARAKTER AYARLARINA GÖRE TUŞLARI GÖSTER VEYA SAKLA END*/
    /*CVPTEXT START*/
    public void CvpTamamClick(View v)
    {
    // The keyboard is hidden only when Keyboard is "1", matching Pause, which toggles it open
    // under the same setting.
    if("1".equals(ayarKeyboard))
    		{    		
    		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); 
    		imm.hideSoftInputFromWindow(CvpText.getWindowToken(), 0);
    		}
    	HideTurkceKarakter();
    	
    	// The comparison ignores case, so "KALE" matches a stored "kale". Points are the letters
    	// not bought times 100: a 6-letter word with 2 letters bought adds 400, and a wrong answer
    	// takes away the same 400.
    	if(CvpText.getText().toString().equalsIgnoreCase(Cevap) && CvpText.getText().toString()!=null)// Çok Güzel
    	{
    		// Durum passes through 3 while CevapAc runs and ends at 6, so the following ticks
    		// count aDelay up to YeniBolumReset.
    		Durum=3;
    		TotalPuan=TotalPuan+((Bolum[BolumNo]-alinmisHarfSayisi)*100);
    		CevapAc();
    		PuanAnim((Bolum[BolumNo]-alinmisHarfSayisi)*100);
    		Durum=6;
    		
    		// The ratio uses floats so integer division does not cut it to 0. Applause (sound 2)
    		// plays only when more than 70% of the letters were still hidden: with 6 letters, 5/6
    		// ≈ 0.83 qualifies and 4/6 ≈ 0.67 does not. Sound 3 plays on every correct answer.
    		float a=Bolum[BolumNo]-alinmisHarfSayisi;
    		float b=Bolum[BolumNo];
    		if((a/b)>0.7) 
    		{
    			mSoundManager.playSound(2, ayarSesInt);
    		}    			
    		mSoundManager.playSound(3, ayarSesInt); 
    		
    		
    	}//Çok Güzel
    	else if(CvpText.getText().toString()!=null) // Ne yazıyorsun :)
    	{  		
    		Durum=3;
    		TotalPuan=TotalPuan-((Bolum[BolumNo]-alinmisHarfSayisi)*100);
    		CevapAc();
    		// A negative value selects the loss animation; for example -400 picks puananime400.
    		PuanAnim(((Bolum[BolumNo]-alinmisHarfSayisi)*100)*-1);
    		Durum=6;
    	} // Ne yazıyorsun :)
        }
    /*CVPTEXT END*/
    /*PAUSE START*/
    public void Pause(View v)
    { 
    	// Only a running question (Durum 1) opens the answer field. Durum 5 stops core() from
    	// running the game clock and starts the answer timeout instead. In any other state only
    	// pause is reset.
    	if(Durum==1)
    	{
    		CvpText.setVisibility(VISIBLE);
            CvpTamam.setVisibility(VISIBLE);
            CevapBG.setVisibility(VISIBLE);
            ShowTurkceKarakter();
            Durum=5; 
            if("1".equals(ayarKeyboard))
        	{     		
        		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); 
        		// This toggles the soft keyboard rather than forcing it open, so it follows
        		// whatever the keyboard's state was at this point.
        		imm.toggleSoftInputFromWindow(CvpText.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
            } 
    	}
    	else
    	{
        	pause=0;
    	}
    }
	/*PAUSE END*/
    public void PuanAnim(int puan)
    {
    	
    	// The animation is chosen by exact value, a multiple of 100 from -1000 to 1000. Callers
    	// pass 0 or ±(letters left)×100 with at most 9 letters, so ±900 is the widest value used.
    	// The cast below needs the background to be an AnimationDrawable.
    	PuanAnim1.setVisibility(VISIBLE);
    	

    	if(puan==0) 
    	{
    		PuanAnim.setBackgroundResource(R.drawable.puananim0);
    	}
    	else if(puan==100)
    	{
    		PuanAnim.setBackgroundResource(R.drawable.puananim100);
    	}
    	else if(puan==200)
    	{
    		PuanAnim.setBackgroundResource(R.drawable.puananim200);
    	} 
    	else if(puan==300)
    	{
    		PuanAnim.setBackgroundResource(R.drawable.puananim300);
    	}
    	else if(puan==400)
    	{
    		PuanAnim.setBackgroundResource(R.drawable.puananim400);

    	}
    	else if(puan==500)
    	{
    		PuanAnim.setBackgroundResource(R.drawable.puananim500);

    	} 
    	else if(puan==600)
    	{
    		PuanAnim.setBackgroundResource(R.drawable.puananim600);

    	}
    	else if(puan==700)
    	{
    		PuanAnim.setBackgroundResource(R.drawable.puananim700);

    	}
    	else if(puan==800)
    	{
    		PuanAnim.setBackgroundResource(R.drawable.puananim800); 
   
    	}
    	else if(puan==900)
    	{
    		PuanAnim.setBackgroundResource(R.drawable.puananim900);
   
    	}
    	else if(puan==1000)
    	{
    		PuanAnim.setBackgroundResource(R.drawable.puananim1000);
   
    	} 
    	else if(puan==-100)
    	{
    		PuanAnim.setBackgroundResource(R.drawable.puananime100);
   
    	}
    	else if(puan==-200)
    	{
    		PuanAnim.setBackgroundResource(R.drawable.puananime200);
   
    	}
    	else if(puan==-300)
    	{
    		PuanAnim.setBackgroundResource(R.drawable.puananime300);
   
    	} 
    	else if(puan==-400)
    	{
    		PuanAnim.setBackgroundResource(R.drawable.puananime400);
   
    	}
    	else if(puan==-500)
    	{
    		PuanAnim.setBackgroundResource(R.drawable.puananime500);
   
    	}
    	else if(puan==-600)
    	{
    		PuanAnim.setBackgroundResource(R.drawable.puananime600);
   
    	}
    	else if(puan==-700)
    	{
    		PuanAnim.setBackgroundResource(R.drawable.puananime700);
   
    	}
    	else if(puan==-800)
    	{
    		PuanAnim.setBackgroundResource(R.drawable.puananime800);
   
    	}
    	else if(puan==-900)
    	{
    		PuanAnim.setBackgroundResource(R.drawable.puananime900);
   
    	}
    	else if(puan==-1000)
    	{
    		PuanAnim.setBackgroundResource(R.drawable.puananime1000);
   
    	}
    	
        // frameAnimation is shared with the score list's loading animation and is stopped by
        // YeniBolumReset, AnaMenu and AyarTamam. setVisible(true, true) restarts it from its first
        // frame.
        frameAnimation = (AnimationDrawable)PuanAnim.getBackground();        
        frameAnimation.setCallback(PuanAnim); 
        frameAnimation.setVisible(true, true);   
        frameAnimation.start();       
        
    }
    /*PLAYAGAIN START*/
    public void PlayAgain(View v)
    {
    	// Returns to the menu and puts every per-game counter back to its start value, matching
    	// the field initialisers. Stage 7 stops the core() calls, so StartGame has to be pressed
    	// again.
    	CloseScreen(1);
    	aDelay=0;
    	alinmisHarfSayisi = 0;
    	intentAcik = 0;
    	BolumNo = 0;
    	SoruNo = 1;
    	Durum = 0;
    	TotalPuan = 0;
    	x = 0;
    	pause = 0;
    	TotalTime = 240;
    	Totaldk = 3; 
    	Totalsn = 60;
    	y = 0;
    	CevaplamaSuresi = 0;
    	genel_timeline=7; //ANA EKRAN
    } 
    /**
     * Clears per-question state so the next core() tick, seeing Durum 0 and y 0, raises BolumNo
     * and loads a question. The score animation is hidden and stopped, and all ten tiles are set
     * to the a1 drawable.
     */
    public void YeniBolumReset() {

    	Durum=0;
    	aDelay=0;
    	y=0;
    	PuanAnim1.setVisibility(GONE);
    	if (frameAnimation != null)
		  {
		      if (frameAnimation.isRunning())
		      	{
		    	  frameAnimation.stop();
		    	  }
		  }
    	CevaplamaSuresi=0;
    	alinmisHarfSayisi=0;
    	CvpText.setText("");
    	aDelay=0;
    	intentAcik=0;
    	 DisplayMetrics metrics = new DisplayMetrics();
         getWindowManager().getDefaultDisplay().getMetrics(metrics);
         // A Resources object is built from the app's assets and the current display metrics only
         // to look drawables up by name. getIdentifier returns 0 for an unknown name, and
         // setBackgroundResource(0) clears the tile. HarfAl, CevapAc and both score screens use
         // the same pattern.
         Resources resource = new Resources(getAssets(), metrics, null);
         int id;
 		 id = resource.getIdentifier("a1", "drawable", "ko.tb");   
 		 HarfView1.setBackgroundResource(id);
 		id = resource.getIdentifier("a1", "drawable", "ko.tb");   
		 HarfView2.setBackgroundResource(id);
		id = resource.getIdentifier("a1", "drawable", "ko.tb");   
		 HarfView3.setBackgroundResource(id);
		id = resource.getIdentifier("a1", "drawable", "ko.tb");   
		 HarfView4.setBackgroundResource(id);
		id = resource.getIdentifier("a1", "drawable", "ko.tb");   
		 HarfView5.setBackgroundResource(id);
		id = resource.getIdentifier("a1", "drawable", "ko.tb");   
		 HarfView6.setBackgroundResource(id);
		id = resource.getIdentifier("a1", "drawable", "ko.tb");   
		 HarfView7.setBackgroundResource(id);
		id = resource.getIdentifier("a1", "drawable", "ko.tb");   
		 HarfView8.setBackgroundResource(id);
		id = resource.getIdentifier("a1", "drawable", "ko.tb");   
		 HarfView9.setBackgroundResource(id);
		id = resource.getIdentifier("a1", "drawable", "ko.tb");   
		 HarfView10.setBackgroundResource(id);

    }
    
    /*PLAYAGAIN END*/
    /*CORE START*/
    public void core()
    {

		// Advances the question state by one timer tick. The Durum blocks are separate ifs tested
		// in order, so a block can move Durum into a state whose block runs in the same call. For
		// example, a question loaded in Durum 0 loses its first second straight away.
		if(Durum==0)
    	{

		// BolumNo starts at 0 and is raised before each load. The questions therefore use Bolum[1]
		// to Bolum[12]: twelve questions of 4,4,5,5,6,6,7,7,8,8,9,9 letters.
		if(y==0)
    	{
    		BolumNo++;
   		    y++;
    	}
    		// After the twelfth question BolumNo reaches 13, Bolum's length, and the end screen is
    		// shown.
    		if(BolumNo==Bolum.length)
        	{
        		Durum=4;
        		CloseScreen(2);
        	}
        	else
        	{

        		// If loading fails, the error is logged and play goes on with the previous Soru
        		// and Cevap, and no mads ad is triggered.
        		try {
        			SoruGetir();
        			reklamdegis=1;
    				
    				
    			} catch (Exception e) {
    				Log.e("ERROR", "ERROR IN CODE: " + e.toString());
    				e.printStackTrace();
    			}
        		// The question's full value is shown before any letter is bought, for example 500
        		// for a 5-letter word.
        		txtSoruPuan.setText(String.valueOf(Bolum[BolumNo]*100));
        		txtTotalPuan.setText(String.valueOf(TotalPuan));
        		
        		HarfViewAyarla(Bolum[BolumNo]);
        		Durum=1;
        	}
    	}    
		
    	if(Durum==1)
    	{
    		// The first tick shows 3:59. When Totalsn reaches -1 it wraps to 59 and a minute is
    		// taken, so tick 61 shows 2:59 and tick 240 shows 0:00. The tick after that ends the
    		// game through CloseScreen(2).
    		if(TotalTime==0)
        	{
        		Durum=5; 
        		CloseScreen(2);
        	}
        	else
        	{
        		TotalTime--;
        		 Totalsn--;
         		if (Totalsn == -1) {
         			Totalsn = 59;
         			    Totaldk--;
         		}  
         		// Seconds below 10 get a leading zero, so 125 seconds left shows 2:05 rather than
         		// 2:5.
         		if(Totalsn<10)
         		{
         			txttotalTime.setText(Totaldk+":0"+Totalsn);
         		}
         		else
         		{
         			txttotalTime.setText(Totaldk+":"+Totalsn);
         		}

        	}
    	
    	}         
    	
    	if(Durum==2)
    	{  
    		x++;
    	}
    	
    	if(Durum==5)
    	{
    		// The first tick in Durum 5 only sets intentAcik; later ticks count CevaplamaSuresi.
    		// The answer is revealed for 0 points once the count passes five per letter. A
    		// 4-letter word reveals when the count reaches 21, on the 22nd tick after the field
    		// opened.
    		if(intentAcik==0)
    		{
    			intentAcik++;
    		}
    		else
    		{ 
    		CevaplamaSuresi++;
    		if(Bolum[BolumNo]*5<CevaplamaSuresi)
    		{
    			CevapAc();
    			PuanAnim(0);
    			Durum=6;
    		}   		
    		}
    	}
    	if(Durum==6)
    	{
    		// aDelay keeps the revealed answer on screen. It counts from 0 to 3 over successive
    		// ticks, and the tick after it reaches 3 calls YeniBolumReset.
    		if(aDelay==3)
    		{
    			YeniBolumReset();     			
    		}
    		else
    		{
    			aDelay++;
    		}
    	}

    }
    /*CORE END*/
    /*GETTING SORU START*/
    public void SoruGetir()
    {
    	// SoruCek fills Soru and Cevap for the current letter count. CevapGorunen then starts as
    	// one '_' per answer character, for example "____" for a 4-letter answer.
    	if(BolumNo!=14)
    	{
    	SoruCek(Bolum[BolumNo]);
	
        String d="";
        txtSoru.setText(Soru);
		
		for(int i=0;i<Cevap.length();i++)
		{
			d=d+"_";
		}
		CevapGorunen=d;
    	}
    }
    /*GETTING SORU END*/

    /*HARF AL BUTTON START*/ 
   
    public void HarfAl()
    {
    		// Letters can be bought only while a question is running (Durum 1).
    		if(Durum==1)
        	{
    			mSoundManager.playSound(1, ayarSesInt);   		
    			
    			String a="";
    			int u=0;
    			
    			

    	        // Two passes collect the hidden positions: the first counts the '_' characters to
    	        // size Bos, the second fills it. The loop variable y here hides the field y that
    	        // core() uses, so the field is not touched.
    	        for(int y=0;y<CevapGorunen.length();y++)
    	        {
    	        	if(CevapGorunen.charAt(y)=='_')
    	        	{
    	        		u++;
    	        	}
    	        }
    	        
    	        int[] Bos=new int[u];
    	        int o=0;
    	        for(int y=0;y<CevapGorunen.length();y++)
    	        {
    	        	if(CevapGorunen.charAt(y)=='_')
    	        	{
    	        		Bos[o]=y;
    	        		o++;
    	        	}
    	        }

    	        // One hidden position is picked at random; for "_a__", Bos is {0,2,3}. nextInt
    	        // needs at least one '_' left. The Durum 6 step at the end stops buying once the
    	        // count bought reaches Bolum[BolumNo].
    	        int k = mRnd.nextInt(Bos.length);
    	    	int b=Bos[k];
    			
    			// A space is put first, so character i of Cevap sits at CevapArray[i+1]. The tile
    			// code below reads CevapArray2[1] for the first tile for the same reason.
    			String[] CevapArray=(" "+Cevap).split("");

    			// a is CevapGorunen with the picked position replaced by the answer's character.
    			// With "kale" and b=2, "____" becomes "__l_".
    			for(int i=0;i<Cevap.length();i++)
    			{
    				if(i==b)
    				{
    					a=a+CevapArray[b+1];
    				}
    				else 
    				{
    					a=a+CevapGorunen.substring(i, i+1);
    				}
    			}
    			
    			CevapGorunen=a;
    		
    			
    			// Each shown character becomes a drawable name: '_' maps to a1, six special
    			// characters map to two-letter names, and every other character is used as it is
    			// after lower-casing. "__l_" gives a1, a1, l, a1.
    			String[] CevapArray2=(" "+a).split("");
    			for(int i=0;i<CevapArray2.length;i++)
    			{
    				if(CevapArray2[i].equals("ý"))
    				{
    					CevapArray2[i]="ie";
    				}
    				if(CevapArray2[i].equals("ç"))
    				{
    					CevapArray2[i]="ce";
    				}
    				if(CevapArray2[i].equals("ð"))
    				{
    					CevapArray2[i]="ge";
    				}
    				if(CevapArray2[i].equals("ö"))
    				{
    					CevapArray2[i]="oe";
    				}
    				if(CevapArray2[i].equals("þ"))
    				{
    					CevapArray2[i]="se";
    				}
    				if(CevapArray2[i].equals("ü"))
    				{
    					CevapArray2[i]="ue";
    				}
    				if(CevapArray2[i].equals("_"))
    				{
    					CevapArray2[i]="a1";
    				}
    			}
    	        DisplayMetrics metrics = new DisplayMetrics();
    	        getWindowManager().getDefaultDisplay().getMetrics(metrics);
    	        Resources resource = new Resources(getAssets(), metrics, null);
    	        int id;


    	        // The first four tiles are always set, since the shortest question has 4 letters.
    	        // Tiles 5 to 10 are set only when the answer is that long.
    	        id = resource.getIdentifier(CevapArray2[1].toLowerCase(), "drawable", "ko.tb");   
    			 HarfView1.setBackgroundResource(id);

    			 id = resource.getIdentifier(CevapArray2[2].toLowerCase(), "drawable", "ko.tb");   
    			 HarfView2.setBackgroundResource(id);
    			 id = resource.getIdentifier(CevapArray2[3].toLowerCase(), "drawable", "ko.tb");   
    			 HarfView3.setBackgroundResource(id);
    			 id = resource.getIdentifier(CevapArray2[4].toLowerCase(), "drawable", "ko.tb");   
    			 HarfView4.setBackgroundResource(id);
    				if(a.length()>4)
        			{
    				id = resource.getIdentifier(CevapArray2[5].toLowerCase(), "drawable", "ko.tb");   
        			 HarfView5.setBackgroundResource(id);
        			}
    				
    				if(a.length()>5)
        			{
    				id = resource.getIdentifier(CevapArray2[6].toLowerCase(), "drawable", "ko.tb");   
        			 HarfView6.setBackgroundResource(id);
        			}
    				if(a.length()>6)
        			{
    				id = resource.getIdentifier(CevapArray2[7].toLowerCase(), "drawable", "ko.tb");   
        			 HarfView7.setBackgroundResource(id);
        			}
    				if(a.length()>7)
        			{
    				id = resource.getIdentifier(CevapArray2[8].toLowerCase(), "drawable", "ko.tb");   
        			 HarfView8.setBackgroundResource(id);
 
        			}
    				if(a.length()>8)
        			{
    				id = resource.getIdentifier(CevapArray2[9].toLowerCase(), "drawable", "ko.tb");   
        			 HarfView9.setBackgroundResource(id);
        			}
    				if(a.length()>9)
        			{
    				id = resource.getIdentifier(CevapArray2[10].toLowerCase(), "drawable", "ko.tb");   
        			 HarfView10.setBackgroundResource(id);
        			}

    	        // All ten masks go back to ma1, and then only the picked tile's mask plays
    	        // harfsayac1, so letters revealed earlier stop animating.
    	        ImageView img1=null;
    	        img1 = (ImageView) findViewById(R.id.HarfView1mask);
    	        img1.setBackgroundResource(R.drawable.ma1);
    	        ImageView img2=null;
    	        img2 = (ImageView) findViewById(R.id.HarfView2mask);
    	        img2.setBackgroundResource(R.drawable.ma1);
    	        ImageView img3=null;
    	        img3 = (ImageView) findViewById(R.id.HarfView3mask);
    	        img3.setBackgroundResource(R.drawable.ma1);
    	        ImageView img4=null;
    	        img4 = (ImageView) findViewById(R.id.HarfView4mask);
    	        img4.setBackgroundResource(R.drawable.ma1);
    	        ImageView img5=null;
    	        img5 = (ImageView) findViewById(R.id.HarfView5mask);
    	        img5.setBackgroundResource(R.drawable.ma1);
    	        ImageView img6=null;
    	        img6 = (ImageView) findViewById(R.id.HarfView6mask);
    	        img6.setBackgroundResource(R.drawable.ma1);
    	        ImageView img7=null;
    	        img7 = (ImageView) findViewById(R.id.HarfView7mask);
    	        img7.setBackgroundResource(R.drawable.ma1);
    	        ImageView img8=null;
    	        img8 = (ImageView) findViewById(R.id.HarfView8mask);
    	        img8.setBackgroundResource(R.drawable.ma1);
    	        ImageView img9=null;
    	        img9 = (ImageView) findViewById(R.id.HarfView9mask);
    	        img9.setBackgroundResource(R.drawable.ma1);
    	        ImageView img10=null;
    	        img10 = (ImageView) findViewById(R.id.HarfView10mask);
    	        img10.setBackgroundResource(R.drawable.ma1);

    	  		  
    			// Position b belongs to tile b+1, so b=0 animates the first mask.
    			if(b==0)
    			{
    				ImageView img=null;
        	        img = (ImageView) findViewById(R.id.HarfView1mask);
        	        img.setBackgroundResource(R.drawable.harfsayac1);
        	        AnimationDrawable frameAnimation = (AnimationDrawable)img.getBackground();
        	        frameAnimation.start();           
        	        
    			}
    			if(b==1)
    			{
    				ImageView img=null;
        	        img = (ImageView) findViewById(R.id.HarfView2mask);
        	        img.setBackgroundResource(R.drawable.harfsayac1);
        	        AnimationDrawable frameAnimation = (AnimationDrawable)img.getBackground();
        	        frameAnimation.start();      
    			}
    			if(b==2)
    			{
    				ImageView img=null;
        	        img = (ImageView) findViewById(R.id.HarfView3mask);
        	        img.setBackgroundResource(R.drawable.harfsayac1);
        	        AnimationDrawable frameAnimation = (AnimationDrawable)img.getBackground();
        	        frameAnimation.start();      
    			}
    			if(b==3)
    			{
    				ImageView img=null;
        	        img = (ImageView) findViewById(R.id.HarfView4mask);
        	        img.setBackgroundResource(R.drawable.harfsayac1);
        	        AnimationDrawable frameAnimation = (AnimationDrawable)img.getBackground();
        	        frameAnimation.start();      
    			}
    			if(b==4)
    			{
    				ImageView img=null;
        	        img = (ImageView) findViewById(R.id.HarfView5mask);
        	        img.setBackgroundResource(R.drawable.harfsayac1);
        	        AnimationDrawable frameAnimation = (AnimationDrawable)img.getBackground();
        	        frameAnimation.start();      
    			}
    			if(b==5)
    			{
    				ImageView img=null;
        	        img = (ImageView) findViewById(R.id.HarfView6mask);
        	        img.setBackgroundResource(R.drawable.harfsayac1);
        	        AnimationDrawable frameAnimation = (AnimationDrawable)img.getBackground();
        	        frameAnimation.start();      

    			}
    			if(b==6)
    			{
    				ImageView img=null;
        	        img = (ImageView) findViewById(R.id.HarfView7mask);
        	        img.setBackgroundResource(R.drawable.harfsayac1);
        	        AnimationDrawable frameAnimation = (AnimationDrawable)img.getBackground();
        	        frameAnimation.start();      
    			}
    			if(b==7)
    			{
    				ImageView img=null;
        	        img = (ImageView) findViewById(R.id.HarfView8mask);
        	        img.setBackgroundResource(R.drawable.harfsayac1);
        	        AnimationDrawable frameAnimation = (AnimationDrawable)img.getBackground();
        	        frameAnimation.start();      
    			}
    			if(b==8)
    			{
    				ImageView img=null;
        	        img = (ImageView) findViewById(R.id.HarfView9mask);
        	        img.setBackgroundResource(R.drawable.harfsayac1);
        	        AnimationDrawable frameAnimation = (AnimationDrawable)img.getBackground();
        	        frameAnimation.start();      
    			}
    			if(b==9)
    			{
    				ImageView img=null;
        	        img = (ImageView) findViewById(R.id.HarfView10mask);
        	        img.setBackgroundResource(R.drawable.harfsayac1);
        	        AnimationDrawable frameAnimation = (AnimationDrawable)img.getBackground();
        	        frameAnimation.start();      
    			}
    			
		        // Each bought letter lowers the question's value by 100. A 6-letter word with 2
		        // letters bought now shows 400, which is what a correct answer will add.
		        alinmisHarfSayisi++;
	    		txtSoruPuan.setText(String.valueOf((Bolum[BolumNo]-alinmisHarfSayisi)*100));
	    		
	    		// Buying every letter ends the question at once with Durum 6 and no change to the
	    		// score. CevapAc is not called on this path.
	    		if(Bolum[BolumNo]==alinmisHarfSayisi)
	    		{
	    			Durum=6;
	    		}
        	}  	
    }
    /**
     * Click handler that only forwards to HarfAl, which ignores the call outside Durum 1.
     */
    public void HarfAlClick(View v)
    {
    	HarfAl();
    }
    /*HARF AL BUTTON END*/

    /*DATABASE SORUCEK & HARF AL START*/
    
    public void SoruCek(int harf)
    {
    	// selectAll(harf) returns the candidate rows for that letter count. When none are left,
    	// GosterimClear(harf) is called and the list is read again. The first row is used, with
    	// column 1 as the question (upper-cased) and column 2 as the answer. If the list is still
    	// empty, get(0) throws, and core's catch logs it.
    	List<String[]> names = dhn.selectAll(harf);
    	if(names.size()==0)
    	{
  		  dhn.GosterimClear(harf);
  		  names = dhn.selectAll(harf);
    	}
    	String[] s=names.get(0);
    	Soru=s[1].toUpperCase();
    	Cevap=s[2];
    }
    
    /*DATABASE SORUCEK & HARF AL END*/
     
    public void HarfViewAyarla(int harf)
    {

		// Shows the first harf tiles and makes the rest INVISIBLE, so hidden tiles keep their
		// space and the row does not shift. Values outside 4 to 10 change nothing.
		if(harf==4)
		{
			HarfView1.setVisibility(VISIBLE);
			HarfView2.setVisibility(VISIBLE);
			HarfView3.setVisibility(VISIBLE);
			HarfView4.setVisibility(VISIBLE);			
			HarfView5.setVisibility(INVISIBLE);
			HarfView6.setVisibility(INVISIBLE);
			HarfView7.setVisibility(INVISIBLE);
			HarfView8.setVisibility(INVISIBLE);			
			HarfView9.setVisibility(INVISIBLE);
			HarfView10.setVisibility(INVISIBLE);

		}
		else if(harf==5)
		{
			HarfView1.setVisibility(VISIBLE);
			HarfView2.setVisibility(VISIBLE);
			HarfView3.setVisibility(VISIBLE);
			HarfView4.setVisibility(VISIBLE);			
			HarfView5.setVisibility(VISIBLE);
			HarfView6.setVisibility(INVISIBLE);
			HarfView7.setVisibility(INVISIBLE);
			HarfView8.setVisibility(INVISIBLE);			
			HarfView9.setVisibility(INVISIBLE);
			HarfView10.setVisibility(INVISIBLE);
		}
		else if(harf==6)
		{
			HarfView1.setVisibility(VISIBLE);
			HarfView2.setVisibility(VISIBLE);
			HarfView3.setVisibility(VISIBLE);
			HarfView4.setVisibility(VISIBLE);			
			HarfView5.setVisibility(VISIBLE);
			HarfView6.setVisibility(VISIBLE);
			HarfView7.setVisibility(INVISIBLE);
			HarfView8.setVisibility(INVISIBLE);			
			HarfView9.setVisibility(INVISIBLE);
			HarfView10.setVisibility(INVISIBLE);
		}
		else if(harf==7)
		{
			HarfView1.setVisibility(VISIBLE);
			HarfView2.setVisibility(VISIBLE);
			HarfView3.setVisibility(VISIBLE);
			HarfView4.setVisibility(VISIBLE);			
			HarfView5.setVisibility(VISIBLE);
			HarfView6.setVisibility(VISIBLE);
			HarfView7.setVisibility(VISIBLE);
			HarfView8.setVisibility(INVISIBLE);			
			HarfView9.setVisibility(INVISIBLE);
			HarfView10.setVisibility(INVISIBLE);
		}
		else if(harf==8) 
		{
			HarfView1.setVisibility(VISIBLE);
			HarfView2.setVisibility(VISIBLE);
			HarfView3.setVisibility(VISIBLE);
			HarfView4.setVisibility(VISIBLE);			
			HarfView5.setVisibility(VISIBLE);
			HarfView6.setVisibility(VISIBLE);
			HarfView7.setVisibility(VISIBLE);
			HarfView8.setVisibility(VISIBLE);			
			HarfView9.setVisibility(INVISIBLE);
			HarfView10.setVisibility(INVISIBLE);
		}
		else if(harf==9) 
		{
			HarfView1.setVisibility(VISIBLE);
			HarfView2.setVisibility(VISIBLE);
			HarfView3.setVisibility(VISIBLE);
			HarfView4.setVisibility(VISIBLE);			
			HarfView5.setVisibility(VISIBLE);
			HarfView6.setVisibility(VISIBLE);
			HarfView7.setVisibility(VISIBLE);
			HarfView8.setVisibility(VISIBLE);			
			HarfView9.setVisibility(VISIBLE);
			HarfView10.setVisibility(INVISIBLE);
		}
		else if(harf==10) 
		{
			HarfView1.setVisibility(VISIBLE);
			HarfView2.setVisibility(VISIBLE);
			HarfView3.setVisibility(VISIBLE);
			HarfView4.setVisibility(VISIBLE);			
			HarfView5.setVisibility(VISIBLE);
			HarfView6.setVisibility(VISIBLE);
			HarfView7.setVisibility(VISIBLE);
			HarfView8.setVisibility(VISIBLE);			
			HarfView9.setVisibility(VISIBLE);
			HarfView10.setVisibility(VISIBLE);
		}
	} 
    
    /**
     * Reveals the whole answer. It plays sound 1, closes the answer input, keyboard and
     * special-character keys, draws every character of Cevap with the same name mapping as HarfAl,
     * and plays harfsayac1 on each visible tile's mask. Correct, wrong and timed-out answers all
     * end here.
     */
    public void CevapAc() 
    {
    	mSoundManager.playSound(1, ayarSesInt);  
    	CevapBG.setVisibility(INVISIBLE);
        CvpText.setVisibility(INVISIBLE);
        CvpTamam.setVisibility(INVISIBLE);
        if("1".equals(ayarKeyboard))
    	{     		
    		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); 
    		imm.hideSoftInputFromWindow(CvpText.getWindowToken(), 0);
    	}
        HideTurkceKarakter();
        
        
         
    	String[] CevapArray2=(" "+Cevap).split("");
		for(int i=0;i<CevapArray2.length;i++)
		{
			if(CevapArray2[i].equals("ý"))
			{
				CevapArray2[i]="ie";
			}
			if(CevapArray2[i].equals("ç"))
			{
				CevapArray2[i]="ce";
			}
			if(CevapArray2[i].equals("ð"))
			{
				CevapArray2[i]="ge";
			}
			if(CevapArray2[i].equals("ö"))
			{
				CevapArray2[i]="oe";
			}
			if(CevapArray2[i].equals("þ"))
			{
				CevapArray2[i]="se";
			}
			if(CevapArray2[i].equals("ü"))
			{
				CevapArray2[i]="ue";
			}
			if(CevapArray2[i].equals("_"))
			{
				CevapArray2[i]="a1";
			}
		}
         DisplayMetrics metrics = new DisplayMetrics();
         getWindowManager().getDefaultDisplay().getMetrics(metrics);
         Resources resource = new Resources(getAssets(), metrics, null);
         int id;


         // Tile text follows Cevap.length(), while the mask animations below follow
         // Bolum[BolumNo]. The two agree when the stored answer has the expected number of
         // letters.
         id = resource.getIdentifier(CevapArray2[1].toLowerCase(), "drawable", "ko.tb");   
 		 HarfView1.setBackgroundResource(id);

 		id = resource.getIdentifier(CevapArray2[2].toLowerCase(), "drawable", "ko.tb");   
		 HarfView2.setBackgroundResource(id);
		id = resource.getIdentifier(CevapArray2[3].toLowerCase(), "drawable", "ko.tb");   
		 HarfView3.setBackgroundResource(id);
		id = resource.getIdentifier(CevapArray2[4].toLowerCase(), "drawable", "ko.tb");   
		 HarfView4.setBackgroundResource(id);
			if(Cevap.length()>4)
 			{
			id = resource.getIdentifier(CevapArray2[5].toLowerCase(), "drawable", "ko.tb");   
 			 HarfView5.setBackgroundResource(id);
 			}
			
			if(Cevap.length()>5)
 			{
			id = resource.getIdentifier(CevapArray2[6].toLowerCase(), "drawable", "ko.tb");   
 			 HarfView6.setBackgroundResource(id);
 			}
			if(Cevap.length()>6)
 			{
			id = resource.getIdentifier(CevapArray2[7].toLowerCase(), "drawable", "ko.tb");   
 			 HarfView7.setBackgroundResource(id);
 			}
			if(Cevap.length()>7)
 			{
			id = resource.getIdentifier(CevapArray2[8].toLowerCase(), "drawable", "ko.tb");   
 			 HarfView8.setBackgroundResource(id);

 			}
			if(Cevap.length()>8)
 			{
			id = resource.getIdentifier(CevapArray2[9].toLowerCase(), "drawable", "ko.tb");   
 			 HarfView9.setBackgroundResource(id);
 			}
			if(Cevap.length()>9)
 			{
			id = resource.getIdentifier(CevapArray2[10].toLowerCase(), "drawable", "ko.tb");   
 			 HarfView10.setBackgroundResource(id);
 			}
			
			ImageView img1=null;
			img1 = (ImageView) findViewById(R.id.HarfView1mask);
			img1.setBackgroundResource(R.drawable.ma1);
	        ImageView img2=null;
	        img2 = (ImageView) findViewById(R.id.HarfView2mask);
	        img2.setBackgroundResource(R.drawable.ma1);
	        ImageView img3=null;
	        img3 = (ImageView) findViewById(R.id.HarfView3mask);
	        img3.setBackgroundResource(R.drawable.ma1);
	        ImageView img4=null;
	        img4 = (ImageView) findViewById(R.id.HarfView4mask);
	        img4.setBackgroundResource(R.drawable.ma1);
	        ImageView img5=null;
	        img5 = (ImageView) findViewById(R.id.HarfView5mask);
	        img5.setBackgroundResource(R.drawable.ma1);
	        ImageView img6=null;
	        img6 = (ImageView) findViewById(R.id.HarfView6mask);
	        img6.setBackgroundResource(R.drawable.ma1);
	        ImageView img7=null;
	        img7 = (ImageView) findViewById(R.id.HarfView7mask);
	        img7.setBackgroundResource(R.drawable.ma1);
	        ImageView img8=null;
	        img8 = (ImageView) findViewById(R.id.HarfView8mask);
	        img8.setBackgroundResource(R.drawable.ma1);
	        ImageView img9=null;
	        img9 = (ImageView) findViewById(R.id.HarfView9mask);
	        img9.setBackgroundResource(R.drawable.ma1);
	        ImageView img10=null;
	        img10 = (ImageView) findViewById(R.id.HarfView10mask);
	        img10.setBackgroundResource(R.drawable.ma1);
	          
	        img1.setBackgroundResource(R.drawable.harfsayac1);
	        AnimationDrawable frameAnimation = (AnimationDrawable)img1.getBackground();
	        frameAnimation.start(); 
	        
	        img2.setBackgroundResource(R.drawable.harfsayac1);
	        AnimationDrawable frameAnimation2 = (AnimationDrawable)img2.getBackground();
	        frameAnimation2.start(); 
	        
	        img3.setBackgroundResource(R.drawable.harfsayac1);
	        AnimationDrawable frameAnimation3 = (AnimationDrawable)img3.getBackground();
	        frameAnimation3.start(); 
	        
	        img4.setBackgroundResource(R.drawable.harfsayac1);
	        AnimationDrawable frameAnimation4 = (AnimationDrawable)img4.getBackground();
	        frameAnimation4.start(); 
	        
	        // Masks 5 to 10 animate only up to the question's letter count, so hidden tiles stay
	        // still.
	        if(4<Bolum[BolumNo])
	        {
	        img5.setBackgroundResource(R.drawable.harfsayac1);
	        AnimationDrawable frameAnimation5 = (AnimationDrawable)img5.getBackground();
	        frameAnimation5.start(); 
	        }
	        if(5<Bolum[BolumNo])
	        {
	        img6.setBackgroundResource(R.drawable.harfsayac1);
	        AnimationDrawable frameAnimation6 = (AnimationDrawable)img6.getBackground();
	        frameAnimation6.start();  
	        }
	        if(6<Bolum[BolumNo])
	        {
	        img7.setBackgroundResource(R.drawable.harfsayac1);
	        AnimationDrawable frameAnimation7 = (AnimationDrawable)img7.getBackground();
	        frameAnimation7.start(); 
	        }
	        if(7<Bolum[BolumNo])
	        {
	        img8.setBackgroundResource(R.drawable.harfsayac1);
	        AnimationDrawable frameAnimation8 = (AnimationDrawable)img8.getBackground();
	        frameAnimation8.start(); 
	        }
	        if(8<Bolum[BolumNo])
	        {
	        img9.setBackgroundResource(R.drawable.harfsayac1);
	        AnimationDrawable frameAnimation9 = (AnimationDrawable)img9.getBackground();
	        frameAnimation9.start(); 
	        }
	        if(9<Bolum[BolumNo])
	        {
	        img10.setBackgroundResource(R.drawable.harfsayac1);
	        AnimationDrawable frameAnimation10 = (AnimationDrawable)img10.getBackground();
	        frameAnimation10.start(); 
	        }	
    }
    
    public void StartScreen(int c)
    {
        // Called on every tick while a game runs, so it should stay cheap. c 1 shows the play
        // area; c 2 shows the menu with the default background.
        if(c==1)
        {
          try {	
        	  	Giris.setVisibility(GONE);
        		GameScreen.setVisibility(VISIBLE);
        		Bitti.setVisibility(GONE);
				
			} catch (Exception e) {
				Log.e("ERROR", "ERROR IN CODE: " + e.toString());
				e.printStackTrace();
			}	 
 
        }
        else if(c==2)
        {
        	mainLayout.setBackgroundResource(R.drawable.back);
        	Giris.setVisibility(VISIBLE);
    		GameScreen.setVisibility(GONE);
    		Bitti.setVisibility(GONE);
 
        }
        
    }
    public void CloseScreen(int c)
    {
        // c 1 returns to the menu and is used by PlayAgain. c 2 ends a game, reached from core
        // when the last question is done or the clock runs out.
        if(c==1)
        {	
        	mainLayout.setBackgroundResource(R.drawable.back);
        	Giris.setVisibility(VISIBLE);
        	GameScreen.setVisibility(GONE);
        	Bitti.setVisibility(GONE);

        } 
        else if(c==2)
        {
        	// YeniBolumReset runs first, so tiles, counters and the points animation are cleared
        	// before the end screen appears.
        	YeniBolumReset();
        	mainLayout.setBackgroundResource(R.drawable.back);
        	Giris.setVisibility(GONE);
        	GameScreen.setVisibility(GONE);
        	Bitti.setVisibility(VISIBLE);       	
              	
        	 DisplayMetrics metrics = new DisplayMetrics();
             getWindowManager().getDefaultDisplay().getMetrics(metrics);
             Resources resource = new Resources(getAssets(), metrics, null);
             int id;
             // The total is drawn one character per tile as drawable "s"+char, with '-' mapped to
             // 'n'. For example, -300 becomes "n300": sn, s3, s0, s0 on skor1 to skor4. Six tiles
             // fit six characters, and the index-1 start follows the same leading-space layout as
             // HarfAl.
             String[] ttlpuan= (" "+TotalPuan).replace("-", "n").split("");   
             // Tiles past the last character are cleared, so no digit of an earlier total stays.
             skor2.setBackgroundResource(0);
             skor3.setBackgroundResource(0);
             skor4.setBackgroundResource(0);
             skor5.setBackgroundResource(0);
             skor6.setBackgroundResource(0);
             
            	  // For a total of 1200 the array is [" ","1","2","0","0"], so skor1 to skor4 get
            	  // s1, s2, s0, s0 and skor5 and skor6 stay cleared. skor1 is not cleared first
            	  // because it is always set here.
            	  if(ttlpuan.length>0)
            	  {
            		 id = resource.getIdentifier("s"+ttlpuan[1], "drawable", "ko.tb");   
            	     skor1.setBackgroundResource(id);
            	  }
            	  if(ttlpuan.length>2)
            	  {
            		 id = resource.getIdentifier("s"+ttlpuan[2], "drawable", "ko.tb");   
            	     skor2.setBackgroundResource(id);
            	  }
            	  if(ttlpuan.length>3)
            	  {
            		 id = resource.getIdentifier("s"+ttlpuan[3], "drawable", "ko.tb");   
            	     skor3.setBackgroundResource(id);
            	  }
            	  if(ttlpuan.length>4)
            	  {
            		 id = resource.getIdentifier("s"+ttlpuan[4], "drawable", "ko.tb");   
            	     skor4.setBackgroundResource(id);
            	  }
            	  if(ttlpuan.length>5)
            	  {
            		 id = resource.getIdentifier("s"+ttlpuan[5], "drawable", "ko.tb");   
            	     skor5.setBackgroundResource(id);
            	  }
            	  if(ttlpuan.length>6)
            	  {
            		 id = resource.getIdentifier("s"+ttlpuan[6], "drawable", "ko.tb");   
            	     skor6.setBackgroundResource(id);
            	  }
           
        	// ScoreSave runs whether or not a network is active; the send below happens only with
        	// one. Stage 15 then stops the per-tick core() calls.
        	ScoreKaydet();
        	PuanGonderWebService();
        	genel_timeline=15;
        }
    }
    public void EksikSorularWebService(int lastid)
    {
    	// Gives ConnectXML the operation name CheckUpdateDB2, the DataHelper inside an object
    	// array, and name, value and type triples: lastid as an int taken from dhn.lastid(), and
    	// username as a String. Nothing is sent without a network.
    	if(isNetworkAvailable()==true)
        {
            Object[] stuff = {dhn};
            Object[] arguments = {"CheckUpdateDB2",stuff, "lastid",Integer.valueOf(dhn.lastid()),"int", "username", kullaniciAdi,"String"};
            ConnectXML runXML = new ConnectXML();
            runXML.execute(arguments);
        }
    }
    public void ScoreKaydet()
    {
    	dhn.ScoreSave(TotalPuan);
    }
    public void PuanGonderWebService()
    {
    	// Uses the same argument layout as EksikSorularWebService and carries the final TotalPuan
    	// as LastScore.
    	if(isNetworkAvailable()==true)
        {
    		Object[] stuff = {dhn};
            Object[] arguments = {"ScoreUpdateDB",stuff, "LastScore",TotalPuan,"int", "username", kullaniciAdi,"String"};
            ConnectXML runXML = new ConnectXML();
            runXML.execute(arguments);
        }
    }
    public void setSettings()
    {
    	// settingsUpdateDB carries no parameter triples, only the DataHelper.
    	if(isNetworkAvailable()==true)
        {
    		Object[] stuff = {dhn};
            Object[] arguments = {"settingsUpdateDB",stuff};
            ConnectXML runXML = new ConnectXML();
            runXML.execute(arguments);
    	}
    }
    public void setScoreList()
    {
    	if(isNetworkAvailable()==true)
        {
    		
    		// The loading animation runs until setScoreListUpdate stops it. This is the only
    		// request that also passes the activity itself along with the DataHelper.
    		Loading1.setVisibility(VISIBLE); 
    		Loading.setBackgroundResource(R.drawable.loadinganim);
            frameAnimation = (AnimationDrawable)Loading.getBackground();        
            frameAnimation.setCallback(Loading); 
            frameAnimation.setVisible(true, true);   
            frameAnimation.start();
            
    		Object[] stuff = {dhn,this};
            Object[] arguments = {"TopScoreUpdateDB",stuff, "username", kullaniciAdi,"String"};
            ConnectXML runXML = new ConnectXML();
            runXML.execute(arguments);
    	}
    }
    public void setScoreListUpdate(String skorListesi)
    {
    	// The reply is split on '|'. Index 0 is skipped, and name and score pairs from indices 1
    	// to 10 fill the top five rows, so any reply with more than one field needs at least
    	// eleven. Indices 11 and 12 fill the player's own row and index 13 the digit tiles; both
    	// need at least fourteen fields.
    	String[] yeniscore=skorListesi.split("\\|");
    	Loading1.setVisibility(GONE);
 		  
    	if (frameAnimation != null)
		  {
		      if (frameAnimation.isRunning())
		      	{
		    	  frameAnimation.stop();
		    	  }
		  }
    	
    	if(yeniscore.length>1)
    	{
    		birinci.setText(yeniscore[1]+"  Puan: "+yeniscore[2]);
    		ikinci.setText(yeniscore[3]+"  Puan: "+yeniscore[4]);
    		ucuncu.setText(yeniscore[5]+"  Puan: "+yeniscore[6]);
    		dorduncu.setText(yeniscore[7]+"  Puan: "+yeniscore[8]);
    		besinci.setText(yeniscore[9]+"  Puan: "+yeniscore[10]);
    	if(yeniscore.length>13)
    	{
    		ben.setText(yeniscore[11]+"  Puan: "+yeniscore[12]);
    		
	    	DisplayMetrics metrics = new DisplayMetrics();
	        getWindowManager().getDefaultDisplay().getMetrics(metrics);
	        Resources resource = new Resources(getAssets(), metrics, null);
	        int id;
	        // An 'n' is appended and each character becomes drawable "q"+char. A field of "42"
	        // gives [" ","4","2","n"], so scoreb1sayi to scoreb3sayi get q4, q2 and qn.
	        String[] ttlpuan= (" "+yeniscore[13]+"n").split("");   
	        // Tiles past the last character are cleared, so no digit of an earlier list stays.
	        scoreb3sayi.setBackgroundResource(0);
	        scoreb4sayi.setBackgroundResource(0);
	        scoreb5sayi.setBackgroundResource(0);
	        scoreb6sayi.setBackgroundResource(0);
	        scoreb7sayi.setBackgroundResource(0);
	        scoreb8sayi.setBackgroundResource(0);
	        scoreb9sayi.setBackgroundResource(0);
	        scoreb10sayi.setBackgroundResource(0);
	        scoreb11sayi.setBackgroundResource(0);

	       
	        	  if(ttlpuan.length>1)
	        	  {
	        		 id = resource.getIdentifier("q"+ttlpuan[1], "drawable", "ko.tb");   
	        	     scoreb1sayi.setBackgroundResource(id);
	        	  }
	        	  if(ttlpuan.length>2)
	        	  {
	        		 id = resource.getIdentifier("q"+ttlpuan[2], "drawable", "ko.tb");   
	        	     scoreb2sayi.setBackgroundResource(id);
	        	  }
	        	  if(ttlpuan.length>3)
	        	  {
	        		 id = resource.getIdentifier("q"+ttlpuan[3], "drawable", "ko.tb");   
	        	     scoreb3sayi.setBackgroundResource(id);
	        	  }
	        	  if(ttlpuan.length>4)
	        	  {
	        		 id = resource.getIdentifier("q"+ttlpuan[4], "drawable", "ko.tb");   
	        	     scoreb4sayi.setBackgroundResource(id);
	        	  }
	        	  if(ttlpuan.length>5)
	        	  {
	        		 id = resource.getIdentifier("q"+ttlpuan[5], "drawable", "ko.tb");   
	        	     scoreb5sayi.setBackgroundResource(id);
	        	  }
	        	  if(ttlpuan.length>6)
	        	  {
	        		 id = resource.getIdentifier("q"+ttlpuan[6], "drawable", "ko.tb");   
	        	     scoreb6sayi.setBackgroundResource(id);
	        	  }
	        	  if(ttlpuan.length>7)
	        	  {
	        		 id = resource.getIdentifier("q"+ttlpuan[7], "drawable", "ko.tb");   
	        	     scoreb7sayi.setBackgroundResource(id);
	        	  } 
	        	  if(ttlpuan.length>8)
	        	  {
	        		 id = resource.getIdentifier("q"+ttlpuan[8], "drawable", "ko.tb");   
	        	     scoreb8sayi.setBackgroundResource(id);
	        	  }
	        	  if(ttlpuan.length>9)
	        	  {
	        		 id = resource.getIdentifier("q"+ttlpuan[9], "drawable", "ko.tb");   
	        	     scoreb9sayi.setBackgroundResource(id);
	        	  }
	        	  if(ttlpuan.length>10)
	        	  {
	        		 id = resource.getIdentifier("q"+ttlpuan[10], "drawable", "ko.tb");   
	        	     scoreb10sayi.setBackgroundResource(id);
	        	  }
	        	  if(ttlpuan.length>11)
	        	  {
	        		 id = resource.getIdentifier("q"+ttlpuan[11], "drawable", "ko.tb");   
	        	     scoreb11sayi.setBackgroundResource(id);
	        	  }
    	}
    	}
    } 
    public void madsRecord(int response)
    {
    	// Reports a numeric ad event as response: 1 to 3 for request results in requestAd, 10 and
    	// 11 for clicks in executeClickBehaviour, and 12 for a text-ad click.
    	if(isNetworkAvailable()==true)
        {
    		Object[] stuff = {dhn};
            Object[] arguments = {"madsRecords",stuff,"response",response,"int"};
            ConnectXML runXML = new ConnectXML();
            runXML.execute(arguments);
        }
    }
    public void Se(View v)
    {
        // Appends its character and moves the cursor to the end so typing continues after it. The
        // six character buttons all work this way, with the characters that HarfAl and CevapAc map
        // to drawable names.
        CvpText.setText(CvpText.getText()+"þ");
        CvpText.setSelection(CvpText.getText().length()); 
    }
    public void Ce(View v) 
    {
        CvpText.setText(CvpText.getText()+"ç");
        CvpText.setSelection(CvpText.getText().length());
    }
    public void Ge(View v)
    {
    	CvpText.setText(CvpText.getText()+"ð");
    	CvpText.setSelection(CvpText.getText().length());
    } 
    
    public void Ue(View v)
    {
    	CvpText.setText(CvpText.getText()+"ü");
    	CvpText.setSelection(CvpText.getText().length());
    }
    public void Oe(View v)
    {
    	CvpText.setText(CvpText.getText()+"ö");
    	CvpText.setSelection(CvpText.getText().length());
    }
    public void Ie(View v)
    {
    	CvpText.setText(CvpText.getText()+"ý");
    	CvpText.setSelection(CvpText.getText().length());
    }
    public void Scorelist(View v)
    {
    	// Without a network the score screen does not open; only the button background changes to
    	// skorlar2, as at startup.
    	if(isNetworkAvailable()==true)
        {
    		Giris.setVisibility(GONE);
    		GameScreen.setVisibility(GONE);
    		Bitti.setVisibility(GONE);
    		Scorelist.setVisibility(VISIBLE);
    		setScoreList();
        }
    	else
    	{
    		Skorlar.setBackgroundResource(R.drawable.skorlar2);
    	}
    }
    public void AnaMenu(View v)
    {
		// Returns to the menu from any screen. It also hides the loading indicator and stops
		// frameAnimation, which may still be the score list's loading animation.
		Giris.setVisibility(VISIBLE);
		GameScreen.setVisibility(GONE);
		Bitti.setVisibility(GONE);
		Scorelist.setVisibility(GONE); 
		AyarlarScreen.setVisibility(GONE); 
		Loading1.setVisibility(GONE);
		if (frameAnimation != null)
		  {
		      if (frameAnimation.isRunning())
		      	{
		    	  frameAnimation.stop();
		    	  }
		  }
    }
    public void Ayarlar(View v)
    {
    	
    	// Settings are read from the database again each time this screen opens.
    	ayarSes=dhn.getSettings("Ses");
		ayarKeyboard=dhn.getSettings("Keyboard");
		ayarTRChar=dhn.getSettings("TRChar");

		 if(ayarSes==null || ayarSes.equals(""))
		 {
			 
		 }
		 else
		 {
			 ayarSesInt=Integer.parseInt(ayarSes); 
		 }   
		 					 
		 // Unlike the "1".equals checks elsewhere in the class, these comparisons need Keyboard
		 // and TRChar to be stored; a null value throws NullPointerException.
		 if(ayarKeyboard.equals("1"))
		 {
			 chkKey.setChecked(true);
		 }
		 else
		 {
			 chkKey.setChecked(false);
		 }
		 
		 if(ayarTRChar.equals("1"))
		 {
			 chkTR.setChecked(true); 
		 }
		 else
		 {
			 chkTR.setChecked(false);
		 }
		
		 // The slider shows the stored volume; when no Ses is stored it shows the last ayarSesInt.
		 seek.setProgress(ayarSesInt);
		 
		 
    	Giris.setVisibility(GONE);
		GameScreen.setVisibility(GONE);
		Bitti.setVisibility(GONE);
		AyarlarScreen.setVisibility(VISIBLE);
		
		if(dhn.getSettings("Rumuz")!=null)
		{
			rumuzText.setText(dhn.getSettings("Rumuz"));
		}
		
		
    }
    public void AyarTamam(View v) 
    { 
    	// Checkbox states become "1" or "0", the same strings the rest of the class tests against.
    	String Keytemp="0";
    	if(chkKey.isChecked())
    	{
    		Keytemp="1";
    	}
    	String TRtemp="0";
    	if(chkTR.isChecked())
    	{
    		TRtemp="1";
    	}
    	// Only values that differ from those Ayarlar read are written. The fields ayarSes,
    	// ayarKeyboard, ayarTRChar and ayarSesInt are not updated here; they change the next time
    	// Ayarlar or onCreate reads them.
    	if(String.valueOf(seek.getProgress()).equals(ayarSes) == false)
    	{
    		dhn.setSettings("Ses", String.valueOf(seek.getProgress()));
    	}
    	if(ayarKeyboard.equals(Keytemp) == false)
    	{
    		dhn.setSettings("Keyboard", Keytemp);
    	} 
    	if(ayarTRChar.equals(TRtemp) == false)
    	{
    		dhn.setSettings("TRChar", TRtemp);
    	}
    	if(isNetworkAvailable()==true)
    	{
    		
    		// The nickname is sent only when a network is active and the field is not empty; an
    		// empty field sends nothing.
    		if(rumuzText.getText()!=null && !rumuzText.getText().toString().equals(""))
    		{
    			
    			Object[] stuff = {dhn};
                Object[] arguments = {"RumuzUpdateDB",stuff, "username", kullaniciAdi,"String", "rumuz", rumuzText.getText().toString(),"String"};
                ConnectXML runXML = new ConnectXML();
                runXML.execute(arguments);
                
    			
    			
    		}
    		
    	}
    	
    	Giris.setVisibility(VISIBLE);
		GameScreen.setVisibility(GONE);
		Bitti.setVisibility(GONE);
		Scorelist.setVisibility(GONE); 
		AyarlarScreen.setVisibility(GONE);
		Loading1.setVisibility(GONE);
		if (frameAnimation != null)
		  {
		      if (frameAnimation.isRunning())
		      	{
		    	  frameAnimation.stop();
		    	  }
		  }
    }
    
    
    
    @Override
    protected void onPause(){
        super.onPause();
        // Stage 7 stops the core() calls while the activity is paused. The menu branch in
        // GenelTimeline has already run once, so no screen changes here.
        genel_timeline=7;
    }
    

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // myTimer is set by StartTimer at the end of onCreate. killProcess below then ends the
        // whole app process, not just this activity.
        myTimer.cancel();
        if (adView != null) {
            adView.destroy();
            }
        
    	   
        int pid=android.os.Process.myPid();
        android.os.Process.killProcess(pid);
    }
	private AdResponse requestAd(Activity activity) {
		// The request is built with location and device id turned off.
		com.mads.sdk.AdRequest adRequest = new com.mads.sdk.AdRequest();
		adRequest.setPublisherId("YOUR_MADS_PUBLISHER_ID");
		adRequest.setSecret("YOUR_MADS_SECRET");
		adRequest.setType("live");
		adRequest.setUseLocation(false);
		adRequest.setUseUdid(false);
		AdResponse adResponse = mam.requestAd(adRequest, activity);
		// Result names map to madsRecord codes: MADSNOAD 3, NOAD 2, OK 1. Any other result records
		// nothing, and the response is returned in every case.
		if(adResponse.getResult().toString().equals("MADSNOAD"))
		{
			madsRecord(3);
		}
		else if(adResponse.getResult().toString().equals("NOAD"))
		{
			madsRecord(2);
		}
		else if(adResponse.getResult().toString().equals("OK"))
		{
			madsRecord(1);
		}
		return adResponse;
	}
private void loadAndDisplayAd(){ 
	  
		Window window = getWindow();
		// The last ad's layout is taken off the window, so each ad replaces the one before.
		if(adsLayout!=null && adsLayout.getParent()!=null)
			((ViewGroup)adsLayout.getParent()).removeView(adsLayout);
		// A fresh TableLayout is made for each ad and placed at the bottom centre, over the
		// content.
		adsLayout = new TableLayout(this);
				TableLayout.LayoutParams lp2 =     
			new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.MATCH_PARENT);
		adsLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				
		//Request the Ad
		long beforeRequestTimer = System.currentTimeMillis();
		// The request time is measured in milliseconds and passed on to requestImage together with
		// the ad's image or pixel address.
		AdResponse adResponse =  requestAd(this);
		long afterRequestTimer = System.currentTimeMillis();
		int timeItTook = (int)(afterRequestTimer - beforeRequestTimer);
		//clear out the whole layout
		clearoutLayout(adsLayout);

		//Then we will decide what type of ad it is and handle it accordingly. 
		if(adResponse.getImageAd() != null){
			// For image ads, texts named "above ad" go before the button and "below ad" after it.
			// The layout is attached between the two loops, and the later views still appear
			// because they are added to a layout already on the window.
			ImageButton adButton = createImageAdButton(adResponse, timeItTook);
			List<PositionedText> posTexts = adResponse.getPositionedTexts();
			for (PositionedText pt : posTexts)
			{
				if (pt.getName().equals("above ad")) 
				{
					TextView textViewAbove = new TextView(this);
					textViewAbove.setText(pt.getText());
					adsLayout.addView(textViewAbove);
				}
			}
			adsLayout.addView(adButton);
                 window.addContentView(adsLayout, lp2);

			for (PositionedText pt : posTexts) {
				if (pt.getName().equals("below ad")) {
					TextView textViewBelow = new TextView(this);
					textViewBelow.setText(pt.getText());
					adsLayout.addView(textViewBelow);
				}
			}
		}else{
			// A text ad becomes a single button. A pixel ad only fetches its pixel and attaches no
			// layout, so the next call has nothing to remove.
			if(adResponse.getTextAd() != null){				
				Button adButton = createTextButton(adResponse);
				adsLayout.addView(adButton);
				window.addContentView(adsLayout, lp2);
			}else if(adResponse.getTransparentPixelAd() != null){
				requestTransParentPixel(adResponse, timeItTook);
			}
		}
	}
private void requestTransParentPixel(AdResponse adResponse, int timeItTook){
	mam.requestImage(adResponse.getTransparentPixelAd().getPixelUrl(), timeItTook);
}
private Button createTextButton( final AdResponse adResponse){
	// A tap runs the ad's click behaviour first and then records event 12.
	Button button = new Button(this);
	String text = adResponse.getTextAd().getText();
	button.setText(text);
	button.setOnClickListener(new Button.OnClickListener() {
		public void onClick(View v) {
			Log.d("MadsAndroidSDK", "text button clicked!!!");
			executeClickBehaviour(adResponse.getTextAd().getClickBehaviour());
			madsRecord(12);
        }
    });
	return button;
}
private void clearoutLayout(TableLayout tableLayout){
	tableLayout.removeAllViews();
}
private ImageButton createImageAdButton(final AdResponse imageAdResponse, int timeItTook) {
	ImageButton adButton = new ImageButton(this);
	// The image is fetched using the measured request time; a null bitmap leaves the button
	// without an image. The button takes the ad's stated width and height, with fixed top and left
	// margins.
	Bitmap bm = mam.requestImage(imageAdResponse.getImageAd().getUrl(), timeItTook);
	if(bm != null){		
		adButton.setImageBitmap(bm);
	}
    adButton.setFocusable(true);
    int width = imageAdResponse.getImageAd().getDimension().getWidth();
    int height = imageAdResponse.getImageAd().getDimension().getHeight();
	ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(width, height);
	params.topMargin = 120;
	params.leftMargin = 100;
	adButton.setLayoutParams(params);
     // Image-ad taps are recorded only through executeClickBehaviour, unlike text-ad taps, which
     // also record event 12.
     adButton.setOnClickListener(new ImageButton.OnClickListener() {
         public void onClick(View v) {
        	 executeClickBehaviour(imageAdResponse.getImageAd().getClickBehaviour());
         }
     });
     return adButton;
}
private void executeClickBehaviour(ClickBehaviour clickBehaviour){
	//we can get click type and send user to appropriate intent for that type
	String clickType = clickBehaviour.getType();
	// httpclick opens the URL with ACTION_VIEW and records 10. click2call opens the dialer with
	// the number, without placing the call, and records 11. Other types do nothing.
	if(clickType.equals("httpclick")){
		Intent myIntent = new Intent(android.content.Intent.ACTION_VIEW, 
				Uri.parse(clickBehaviour.getUrl()));
	    startActivity(myIntent);
	    madsRecord(10);
	}else if(clickType.equals("click2call")){
		Uri callUri = Uri.parse(clickBehaviour.getProtocolWithUrl()); 
		Intent i = new Intent(Intent.ACTION_DIAL, callUri);  
		startActivity(i); 
		madsRecord(11);
	}
}
    public String getDescription(){
		String desc = "MadsAndroidSDKDemo, a demo of the Mads Android advertisement SDK";
		return desc;
	}
}
