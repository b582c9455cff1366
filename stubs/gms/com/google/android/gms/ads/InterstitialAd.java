package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Stand-in for Google's full-screen ad: no ad service. A load completes later on the main
 * thread, as a network reply would; show opens a plain full-screen dialog for the ad, and
 * dismissing it closes the ad.
 */
public class InterstitialAd {
	
	private final Context context;
	private String adUnitId;
	private AdListener listener = new AdListener() {};
	private boolean loaded;
	
	public InterstitialAd(Context context) {
		this.context = context;
	}
	
	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}
	
	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}
	
	public void loadAd(AdRequest request) {
		loaded = false;
		// Every load succeeds on the next main-looper pass and tells no listener; Google's can
		// fail and reports through onAdLoaded or onAdFailedToLoad.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				loaded = true;
			}
		});
	}
	
	public boolean isLoaded() {
		return loaded;
	}
	
	public void show() {
		if(!loaded)
			return;
		loaded = false;
		TextView ad = new TextView(context);
		ad.setText("Ad " + adUnitId);
		ad.setTextColor(Color.WHITE);
		ad.setBackgroundColor(Color.rgb(40, 40, 120));
		Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setContentView(ad);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				listener.onAdClosed();
			}
		});
		dialog.show();
	}
}
