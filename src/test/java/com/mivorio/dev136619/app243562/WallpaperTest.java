/*
 * Opens the photo viewer on photo index 1 and sets it as wallpaper twice. The first time the photo
 * is copied into a folder under the public Pictures directory and an ATTACH_DATA chooser is
 * started. The second time Robolectric rejects intents that no activity resolves, so the chooser
 * fails and the app sets the wallpaper itself, saving a second copy. Two WALLPAPER_CHANGED
 * broadcasts must then give exactly one success toast and clear wallpaperInProgress.
 */
package com.mivorio.dev136619.app243562;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	/**
	 * Package-private so ShareTest can compare shared bytes with the same asset; reads the whole
	 * asset.
	 */
	static byte[] asset(String path) throws Exception {
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
			return in.readAllBytes();
		}
	}

	@Test
	public void setsTheShownPhotoAsWallpaperThroughTheChooserOrDirectly() throws Exception {
		Gallery17802_Content activity = PhotoViewerTest.startViewer(1).get();
		byte[] photo = asset("Gallery17802/gallery_243562_136619_17802/photo2.png");
		File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Hot Tattoo Designs");

		assertTrue(shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper));
		// The first copy is named wallpaper.png, and the second, with that name taken, is named
		// wallpaper1.png.
		assertArrayEquals(photo, Files.readAllBytes(new File(folder, "wallpaper.png").toPath()));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
		assertNotNull(attach.getData());
		assertEquals(activity.getString(R.string.set_as_chooser_title), chooser.getStringExtra(Intent.EXTRA_TITLE));

		// A second set saves under the next free name; with the chooser refused the asset is set
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// With checkActivities(true), starting an intent that no activity resolves throws
		// ActivityNotFoundException, so this second click takes the direct path.
		assertTrue(shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper));
		assertArrayEquals(photo, Files.readAllBytes(new File(folder, "wallpaper1.png").toPath()));
		// The flag stays set after the wallpaper is written, until a change broadcast arrives.
		assertTrue(activity.wallpaperInProgress);
		assertNotNull(WallpaperManager.getInstance(activity).getWallpaperFile(WallpaperManager.FLAG_SYSTEM));

		// The broadcast is sent twice to prove the second one shows no toast. The idle that
		// follows lets the receivers run.
		activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(activity.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.wallpaperInProgress);
	}
}
