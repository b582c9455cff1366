/*
 * Hosts the libGDX game view in a full-screen activity, with an ad banner over it at top center
 * and a full-screen interstitial that reloads itself. The game calls back through IHandler:
 * sendMessage posts an int code to a Handler, and the Handler runs the banner, store-link, exit or
 * interstitial action on the thread that built the activity. The banner starts hidden, and the
 * activity lifecycle pauses, resumes and destroys it. Pressing back opens a quit dialog instead of
 * closing at once.
 */
package com.Evlenia.adventure.New;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.creativadev.games.chickenworld.ChickenWorld;
import com.creativadev.games.chickenworld.IHandler;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.Tracker;

public class AndroidLauncher extends AndroidApplication  implements IHandler {
	
	private RelativeLayout mainLayout;
	private ChickenWorld chickenWorld;
	private AdView mAdView;
	static public Tracker tracker;
	
	public static final int SHOW_BANNER_CENTER 	= 1,
              	 	HIDE_BANNER 			= 2,
          	 		SHOW_BANNER_BOTTOM		= 3,
				 	SHOW_BANNER_TOP 		= 4,
				 	INIT_BANNER 			= 5,
			 		LOAD_REVMOB 			= 6,
					LOAD_ADMOB 				= 7;
	
	private InterstitialAd interstitialAd;
	/**
	 * Ad unit id for the interstitial; Splash uses the same value.
	 */
	private final String admobIdFull = "ca-app-pub-0000000000000000/0000000001";
	
	private void exitApp() {
		finish();
	}
	
	private final String admobIdBanner = "ca-app-pub-0000000000000000/0000000002";
	
	/**
	 * Requests a new interstitial and installs its listener; interstitialAd must already exist
	 * with its unit id set, which onCreate does before the first call. Closing an ad calls this
	 * method again, so the next show has a fresh ad ready. A failed load is only passed to the
	 * superclass, so the ad stays unloaded until a LOAD_ADMOB_FULL or LOAD_ADMOB_FULL_AND_EXIT
	 * message asks again.
	 */
	private void loadFullAdmob() {
		
		AdRequest request = new AdRequest.Builder().build();
		interstitialAd.loadAd(request);
		
		// Reload a fresh interstitial each time the current one is closed
		interstitialAd.setAdListener(new AdListener() {
			
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				loadFullAdmob();
			}
		});
	}
	
	/**
	 * Named message codes; the handler also matches literal codes 111 to 120.
	 */
	static final int LOAD_MYGAME_LINK = 121;
	static final int BUY_FULL_GAME = 122;
	static final int EXIT_APP = 123;
	static final int HIDE_BANNER_AND_EXIT = 124;
	static final int LOAD_ADMOB_FULL_AND_EXIT = 125;
	static final int LOAD_ADMOB_FULL = 128;
	private void loadMoreGames() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.studio.moregame"));
		startActivity(intent);
	}
	
	private void rateGame() {
		// Builds the store URI from this app's own package name, so it opens this app's listing.
		Intent viewIntent = new Intent("android.intent.action.VIEW",Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
		startActivity(viewIntent);
	}
	
	private void buyGame() {}
	private void shareFacebook() {}
	
	/**
	 * Builds a three-button dialog: Cancel only dismisses, Rate opens this app's store page
	 * through the given context, and Quit finishes this activity through the outer reference
	 * rather than through the context.
	 */
	private void showQuitDialog(final Context context) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle("Quit game?");
		alert.setMessage("If you enjoy using "+getResources().getString(R.string.app_name)+", please take a moment to rate it. Thanks for your support!");

		alert.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});
		alert.setNeutralButton("Rate", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				final String appPackageName = context.getPackageName();
				Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+ appPackageName));
				context.startActivity(rateIntent);
			}
		});
		alert.setNegativeButton("Quit", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
				AndroidLauncher.this.finish();
			}
		});

		alert.create().show();
	}

	
	@Override
	public void sendEvent(String cat) {}
	
	@Override
	public void trackScreen(String screenName) {}
	
	// Runs requests sent by the game on the UI thread
	private Handler handler = new Handler() {
		// Each code maps to one action; a code with no branch is ignored. Code 116 is the one
		// onDestroy posts, and it reaches dispose.
		public void handleMessage(Message msg) {
			if(msg.what == 111) {
				hideBanner();
			} else if(msg.what == 112) {
				hideBanner();
			} else if(msg.what == 113) {
				hideBanner();
			} else if(msg.what == 114) {
				showBanner();
			} else if(msg.what == 115) {
				hideBanner();
			} else if(msg.what == 117) {
				showBanner();
			} else if(msg.what == 118) {
				showBanner();
			} else if(msg.what == 116) {
				dispose();
			} else if(msg.what == 119) {
				rateGame();
			} else if(msg.what == 120) {
				shareFacebook();
			} else if(msg.what == LOAD_MYGAME_LINK) {
				loadMoreGames();
			} else if(msg.what == BUY_FULL_GAME) {
				buyGame();
			} else if(msg.what == EXIT_APP) {
				exitApp();
			} else if(msg.what == HIDE_BANNER_AND_EXIT) {
				hideBanner();
			} else if(msg.what == LOAD_ADMOB_FULL) {
				loadFullAdmob();
			} else if(msg.what == LOAD_ADMOB_FULL_AND_EXIT) {
				// With an ad ready it is shown; otherwise a load starts and nothing is shown for
				// this request, so a later request can show it.
				if(interstitialAd.isLoaded()) {
					interstitialAd.show();
				} else {
					loadFullAdmob();
				}
			} 
		}
	};
	@Override
	public void sendMessage(int msg) {
		handler.sendEmptyMessage(msg);
	}
	private void hideBanner(){
		Gdx.app.log("LauncherAndroid", "removing banner");
		// mAdView is only assigned in onCreate, so a call that arrives before that does nothing.
		if(mAdView!=null)
			mAdView.setVisibility(View.GONE);	
		
	}
	private void showBanner(){
		Gdx.app.log("LauncherAndroid", "showing banner bottom");
		if(mAdView!=null) {
			mAdView.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Android requires window features to be requested before setContentView, which runs
		// further down.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		
		mainLayout = new RelativeLayout(this);
		chickenWorld = new ChickenWorld(this);
		// The game view is added to the layout first, so the banner added after it draws on top.
		View gameView = initializeForView(chickenWorld);

		mAdView = new AdView(this);
		mAdView.setAdUnitId(admobIdBanner);
		mAdView.setAdSize(AdSize.BANNER);
		AdRequest request = new AdRequest.Builder().build();
		mAdView.loadAd(request);
		mAdView.setBackgroundColor(Color.TRANSPARENT);
		// The banner ad loads now but stays hidden until a show code arrives.
		mAdView.setVisibility(View.GONE);
			
		mainLayout.addView(gameView);
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rl.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rl.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mainLayout.addView(mAdView, rl);
		setContentView(mainLayout);
		
		// The unit id must be set before loadFullAdmob calls loadAd.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(admobIdFull);
		loadFullAdmob();
		
	}

	@Override
	public void onBackPressed() {
	  showQuitDialog(this);
	}
	public void dispose() {
		if (mAdView != null) {
			mAdView.destroy();
			Gdx.app.log("AdsManager", "admob destroyed");
		}
	}
	@Override
	protected void onDestroy() {
		// The queued 116 message runs only after this method returns, so dispose destroys the
		// banner after the direct destroy below.
		sendMessage(116);
		super.onDestroy();
		if (mAdView != null) mAdView.destroy();
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Pauses and resumes are forwarded so the banner follows the activity's visibility.
		if (mAdView != null) mAdView.pause();
	}
	@Override
	protected void onResume() {
	    super.onResume();
	    if (mAdView != null) mAdView.resume();
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
}
