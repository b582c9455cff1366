/*
 * Drives the launcher activity under Robolectric through sendMessage codes, the back key and its
 * lifecycle, checking banner visibility, interstitial dialogs, store intents and finishing. Codes
 * take effect only when the main looper runs, so most steps go through send; the ads are the stub
 * classes, whose fields and dialogs the tests read.
 */
package com.Evlenia.adventure.New;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.creativadev.games.chickenworld.ChickenWorld;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
	
	private ActivityController<AndroidLauncher> controller;
	private AndroidLauncher launcher;
	private RelativeLayout layout;
	private AdView banner;
	
	@Before
	public void start() {
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		launcher = controller.get();
		// Every test relies on this layout holding the game view first and the banner second.
		layout = (RelativeLayout) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
		banner = (AdView) layout.getChildAt(1);
	}
	
	/**
	 * Idling the main looper runs what sendMessage queued, so assertions after send see its
	 * effect.
	 */
	private void send(int code) {
		launcher.sendMessage(code);
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	@Test
	public void gameViewFillsTheScreenUnderAHiddenBannerAtTheTop() {
		assertTrue((launcher.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(2, layout.getChildCount());
		assertTrue(layout.getChildAt(0) instanceof GLSurfaceView);
		assertSame(launcher, ((ChickenWorld) Gdx.app.getApplicationListener()).handler);
		assertEquals(View.GONE, banner.getVisibility());
		int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
	}
	
	@Test
	public void showAndHideCodesRunOnlyWhenTheLooperDoes() {
		// Five hide codes but three show codes, so i % 3 pairs 114 with 111 and 115, 117 with 112
		// and 124, and 118 with 113.
		int[] show = { 114, 117, 118 }, hide = { 111, 112, 113, 115, 124 };
		for(int i = 0; i < hide.length; i++) {
			launcher.sendMessage(show[i % 3]);
			assertEquals(View.GONE, banner.getVisibility());
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(View.VISIBLE, banner.getVisibility());
			send(hide[i]);
			assertEquals(View.GONE, banner.getVisibility());
		}
		assertFalse(launcher.isFinishing());
	}
	
	@Test
	public void interstitialShowsOnlyWhenLoadedAndClosingLoadsTheNext() {
		send(125);
		Dialog first = ShadowDialog.getLatestDialog();
		assertTrue(first.isShowing());
		// A show leaves nothing loaded, so this 125 opens nothing, yet the next one finds an ad
		// loaded.
		send(125);
		assertSame(first, ShadowDialog.getLatestDialog());
		send(125);
		Dialog second = ShadowDialog.getLatestDialog();
		assertNotSame(first, second);
		// Dismissing calls the stub's onAdClosed, whose launcher listener must load another ad for
		// the next 125 to show.
		second.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		send(125);
		Dialog third = ShadowDialog.getLatestDialog();
		assertNotSame(second, third);
		// The third ad is showing and nothing is loaded, so 128 must load one for the last 125 to
		// open a dialog.
		send(128);
		send(125);
		assertNotSame(third, ShadowDialog.getLatestDialog());
		assertFalse(launcher.isFinishing());
	}
	
	private String openedPage() {
		Intent view = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		return view.getDataString();
	}
	
	@Test
	public void rateAndMoreGamesOpenTheirStorePages() {
		send(119);
		assertEquals("market://details?id=com.Evlenia.adventure.New", openedPage());
		send(121);
		assertEquals("https://play.google.com/store/apps/details?id=com.example.studio.moregame", openedPage());
	}
	
	@Test
	public void exitFinishes() {
		send(123);
		assertTrue(launcher.isFinishing());
	}
	
	/**
	 * The stub AdView has no getters, so its private loaded and paused flags are read by
	 * reflection.
	 */
	private boolean banner(String state) throws Exception {
		Field field = AdView.class.getDeclaredField(state);
		field.setAccessible(true);
		return field.getBoolean(banner);
	}
	
	@Test
	public void bannerPausesWithTheActivityAndIsReleased() throws Exception {
		// True only if setup gave the banner an ad unit id before loadAd, since the stub needs
		// one.
		assertTrue(banner("loaded"));
		controller.pause();
		assertTrue(banner("paused"));
		controller.resume();
		assertFalse(banner("paused"));
		// 116 must reach destroy, the stub's only way to clear loaded once an id is set.
		send(116);
		assertFalse(banner("loaded"));
	}
	
	private void pressBackThenClick(int button) {
		// Sends down and up, as a real press does, then checks the dialog's fixed title and that
		// its message names the app.
		launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Quit game?", shadowOf(dialog).getTitle());
		assertTrue(shadowOf(dialog).getMessage().toString().contains(launcher.getString(R.string.app_name)));
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}
	
	@Test
	public void backAsksBeforeQuitting() {
		pressBackThenClick(AlertDialog.BUTTON_POSITIVE);
		assertNull(shadowOf(launcher).getNextStartedActivity());
		assertFalse(launcher.isFinishing());
		pressBackThenClick(AlertDialog.BUTTON_NEUTRAL);
		// Neutral opens this package's https store page, not the market URI that 119 opens.
		assertEquals("https://play.google.com/store/apps/details?id=com.Evlenia.adventure.New", openedPage());
		assertFalse(launcher.isFinishing());
		pressBackThenClick(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(launcher.isFinishing());
	}
}
