/*
 * Exercises what ScreenActivity gives every screen: the title, the common menu items and the info
 * dialog, the texture-size probe run at start-up, and a full lifecycle with ads and analytics.
 */
package com.mivorio.dev136619.app243562;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CommonMenuTest {

	@Test
	public void aboutOpensTheInfoDialogAndHomeGoesToTheDashboard() {
		Gallery17802 activity = Robolectric.buildActivity(Gallery17802.class).setup().get();
		// The title comes from setupActionBar's lookup through ActionBarHelper.
		assertEquals("Tattoo Designs Gallery", activity.getSupportActionBar().getTitle().toString());

		// clickMenuItem returns true only if the item was handled, here by the common handler,
		// which shows dialog id 0.
		assertTrue(shadowOf(activity).clickMenuItem(R.id.about));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Hot Tattoo Designs", shadowOf(dialog).getTitle().toString());
		assertEquals("Version 1.0", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

		assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(DashboardActivity.class.getName(), home.getComponent().getClassName());
		// The flag is checked with a bit test, because other flags may be set alongside it.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void aDrawnScreenRecordsTheMaximumTextureSize() {
		// The fields are static and shared between tests, so they are zeroed to prove the probe
		// runs during this test.
		ImageUtils.maxTextureWidth = 0;
		ImageUtils.maxTextureHeight = 0;
		About23119 activity = Robolectric.buildActivity(About23119.class).setup().get();
		View root = activity.getWindow().getDecorView();
		// Drawing the whole decor view onto a bitmap-backed canvas gives the probe a canvas to
		// read; idling the main looper then runs the probe's posted work.
		root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ImageUtils.maxTextureWidth > 0 && ImageUtils.maxTextureHeight > 0);
		// The probe view has removed itself, leaving only the screen's layout
		assertEquals(1, ((ViewGroup) root.findViewById(android.R.id.content)).getChildCount());
	}

	@Test
	public void adsAndAnalyticsFollowTheScreenThroughTheirStandIns() {
		ActivityController<Html19898> controller = Robolectric.buildActivity(Html19898.class).setup();
		// This build's banner shows nothing: the holder keeps only the page
		assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.contentLayout)).getChildCount());
		// Drives the pause, stop and destroy hooks in order; the test fails if any of the
		// AdManager or AnalyticsTracker calls throws.
		controller.pause().stop().destroy();

		new OptOutListener(Tracker.getInstance()).a(true);
		assertFalse(AnalyticsTracker.trackingEnabled);
		new OptOutListener(Tracker.getInstance()).a(false);
		assertTrue(AnalyticsTracker.trackingEnabled);
	}
}
