package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for Google's banner ad view: no ad service, it takes its AdSize and shows one plain
 * solid shape while an ad is loaded and it is neither paused nor destroyed.
 */
public class AdView extends View {
	
	private String adUnitId;
	private AdSize adSize = AdSize.BANNER;
	private boolean loaded, paused;
	
	public AdView(Context context) {
		super(context);
	}
	
	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}
	
	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
		requestLayout();
	}
	
	public void loadAd(AdRequest request) {
		// Loads at once and needs only an ad unit id; Google's fetches over the network later and
		// can fail.
		loaded = adUnitId != null;
		invalidate();
	}
	
	public void destroy() {
		loaded = false;
		invalidate();
	}
	
	public void pause() {
		paused = true;
	}
	
	public void resume() {
		paused = false;
		invalidate();
	}
	
	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (adSize.width * density), (int) (adSize.height * density));
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if(loaded && !paused)
			canvas.drawColor(Color.rgb(255, 200, 0));
	}
}
