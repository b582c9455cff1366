/*
 * Shows an interstitial ad during the splash and then hands off to AndroidLauncher. onCreate
 * starts loading the ad and a 2.8-second countdown. When the countdown ends, a loaded ad is shown
 * and its close listener starts the launcher; an ad that is not loaded yet is skipped and the
 * launcher starts at once. Either path finishes the splash.
 */
package com.Evlenia.adventure.New;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Splash extends Activity {
	
	private void showFullAdmob() {
		if(interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			Intent mainActIntent = new Intent(this, AndroidLauncher.class);
			startActivity(mainActIntent);
			finish();
		}
	}
	
	private InterstitialAd interstitialAd;
	private final String admobIdFull = "ca-app-pub-0000000000000000/0000000001";
	private CountDownTimer startCountDownTimer;
	
	/**
	 * The listener is attached before loadAd, so the close event that continues to the game is
	 * always caught.
	 */
	private void loadFullAdmob() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(admobIdFull);
		
		// Continue to the game once the interstitial is dismissed
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				final Intent mainActIntent = new Intent(Splash.this, AndroidLauncher.class);
				Splash.this.startActivity(mainActIntent);
				Splash.this.finish();
			}
		});
		AdRequest request = new AdRequest.Builder().build();
		interstitialAd.loadAd(request);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadFullAdmob();
		// 2800 ms in total with 1000 ms ticks; onTick does nothing, so only onFinish matters.
		startCountDownTimer = new CountDownTimer(2800, 1000) {
			@Override
			public void onTick(final long millisUntilFinished) {
			}
			@Override
			public void onFinish() {
				showFullAdmob();
			}
		};
		startCountDownTimer.start();
	}
	@Override
	protected void onDestroy() {
		// Cancelling stops onFinish from firing after the splash is gone, which would otherwise
		// start the launcher from a destroyed activity.
		startCountDownTimer.cancel();
		super.onDestroy();
	}
}
