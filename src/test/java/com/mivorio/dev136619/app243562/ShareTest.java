/*
 * Registers one outside activity that accepts ACTION_SEND for image/jpeg, then opens the photo
 * viewer on photo index 1. It drives the share item through its ShareActionProvider submenu and
 * checks that the send intent goes to that activity, with a stream whose bytes equal the shown
 * photo's asset. A plain click on the same item must instead open a chooser titled with the
 * share_using string.
 */
package com.mivorio.dev136619.app243562;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	@Test
	public void shareListsTheAppsThatTakeThePhotoAndSendsItsStream() throws Exception {
		// It is the only matching app registered, so the provider's submenu must list exactly one
		// entry.
		ComponentName inkApp = new ComponentName("com.example.ink", "com.example.ink.Send");
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addDataType("image/jpeg");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(inkApp);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(inkApp, filter);
		Gallery17802_Content activity = PhotoViewerTest.startViewer(1).get();

		// A standalone ActionBarSherlock MenuBuilder lets the test build and drive the options
		// menu without an action bar.
		MenuBuilder menu = new MenuBuilder(activity);
		activity.onCreateOptionsMenu(menu);
		MenuItem share = menu.findItem(R.id.share);
		assertTrue(share.getActionProvider() instanceof ShareActionProvider);
		// Acting on the item lets its action provider fill the submenu before it is read.
		menu.performItemAction(share, 0);
		SubMenu apps = share.getSubMenu();
		assertEquals(1, apps.size());
		apps.performIdentifierAction(apps.getItem(0).getItemId(), 0);

		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals(inkApp, sent.getComponent());
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
		// Opening the stream through the app's content resolver must yield the asset byte for
		// byte.
		try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
			assertArrayEquals(WallpaperTest.asset("Gallery17802/gallery_243562_136619_17802/photo2.png"), in.readAllBytes());
		}

		// Without the provider the share item opens the chooser
		assertTrue(shadowOf(activity).clickMenuItem(R.id.share));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(activity.getString(R.string.share_using), chooser.getStringExtra(Intent.EXTRA_TITLE));
	}
}
