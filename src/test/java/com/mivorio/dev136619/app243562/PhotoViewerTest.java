/*
 * Drives the Gallery17802_Content photo viewer: its start position, captions, pinch zoom, zoom
 * reset after paging away, and the captions menu item across activity recreation. Pages are read
 * through pagerAdapter.getCachedFragment, so only positions the pager has kept can be inspected.
 * Main-looper idles after each step let posted pager and animation work run.
 */
package com.mivorio.dev136619.app243562;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {

	static ActivityController<Gallery17802_Content> startViewer(int position) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery17802_Content.class)
				.putExtra("index_position", position);
		ActivityController<Gallery17802_Content> controller = Robolectric.buildActivity(Gallery17802_Content.class, intent).setup();
		// Idling runs work the pager posted while starting, so its fragments have views before the
		// test reads them.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	static View page(Gallery17802_Content activity, int position) {
		// Only positions held in the adapter's cache have a fragment here.
		return activity.pagerAdapter.getCachedFragment(position).getView();
	}

	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private static boolean captionShown(Gallery17802_Content activity, int position) {
		return page(activity, position).findViewById(R.id.caption_panel).getVisibility() == View.VISIBLE;
	}

	/**
	 * Builds a two-pointer event with ids 0 and 1, both at y = 200 and x = x0 and x1, so the
	 * finger distance is x1 − x0.
	 */
	private static MotionEvent touch(int action, float x0, float x1) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
		for (int i = 0; i < 2; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = i == 0 ? x0 : x1;
			coords[i].y = 200;
			coords[i].pressure = 1;
		}
		long now = SystemClock.uptimeMillis();
		// Down time and event time are the same instant.
		return MotionEvent.obtain(now, now, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	private static float scale(View photo) {
		// MSCALE_X is the horizontal scale entry in the 3 × 3 matrix's nine values.
		float[] values = new float[9];
		((PhotoPagerImageView) photo).getImageMatrix().getValues(values);
		return values[Matrix.MSCALE_X];
	}

	@Test
	public void pagesThroughPhotosWithCaptionsAndZoom() throws Exception {
		ActivityController<Gallery17802_Content> controller = startViewer(1);
		Gallery17802_Content activity = controller.get();
		assertEquals(1, activity.viewPager.getCurrentItem());
		assertEquals("Green Dragon", text(page(activity, 1), R.id.photo_title));
		assertEquals("A dragon coiled along the arm.", text(page(activity, 1), R.id.photo_caption));

		// A two-finger spread zooms the photo
		View photo = page(activity, 1).findViewById(R.id.photo);
		// Waits up to 2 s for the photo to load, marked by its tag clearing, so the fitted scale
		// is read from the loaded image.
		for (int wait = 0; wait < 100 && photo.getTag() != null; wait++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		float fitted = scale(photo);
		// The second finger goes down with its pointer index shifted into the action; the fingers
		// start 100 px apart.
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200));
		// The fingers move to 50 and 250, now 200 px apart: 200 / 100 = 2, so the scale must
		// double.
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 250));
		assertEquals(fitted * 2, scale(photo), 0.01f);

		// Swiping shows the next photo; the zoomed one is unzoomed when it comes back
		activity.viewPager.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Blue Wave", text(page(activity, 2), R.id.photo_title));
		activity.viewPager.setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		// After leaving page 1 and coming back, its photo is back at the fitted scale.
		assertEquals(fitted, scale(page(activity, 1).findViewById(R.id.photo)), 0.01f);

		// The captions item hides them on the current and the cached pages, across recreation
		assertTrue(shadowOf(activity).clickMenuItem(R.id.captions));
		// Idling one second outlasts the 300 ms slide, so the hide listener has run before
		// visibility is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(captionShown(activity, 1));
		assertFalse(captionShown(activity, 2));
		// After recreation, the hidden state must survive in captionVisible and on the current
		// page.
		activity = controller.recreate().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.captionVisible);
		assertFalse(captionShown(activity, activity.viewPager.getCurrentItem()));
		assertTrue(shadowOf(activity).clickMenuItem(R.id.captions));
		// Clicking the item again shows the caption on the current page.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(captionShown(activity, activity.viewPager.getCurrentItem()));
	}
}
