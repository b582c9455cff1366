/*
 * Starts whatever activity the manifest names as the launcher and steps the main looper through
 * its timed start: no ad dialog at 2.7 seconds, one showing by 2.8, and the game launcher started
 * and the splash finishing only after that dialog is dismissed.
 */
package com.Evlenia.adventure.New;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	
	@Test
	public void launcherStartsSplashWhichShowsTheAdThenOpensTheGame() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Taking the class from the launch intent ties the test to the manifest rather than to a
		// fixed splash class.
		Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(start, launch).setup().get();
		
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2700));
		assertNull(ShadowDialog.getLatestDialog());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());
		assertFalse(splash.isFinishing());
		
		ad.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(AndroidLauncher.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
