package com.google.android.gms.ads;

/** Stand-in for Google's ad listener: the events the ad stand-ins report. */
public abstract class AdListener {
	
	public void onAdFailedToLoad(int errorCode) {}
	
	public void onAdClosed() {}
}
