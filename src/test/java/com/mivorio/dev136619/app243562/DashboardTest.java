/*
 * Builds the dashboard and walks every row of its list: it checks the title, the subtitle and its
 * visibility, that the icon arrives asynchronously and then from the cache, and that a click
 * starts the matching activity class.
 */
package com.mivorio.dev136619.app243562;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

	@Test
	public void listsEverySectionWithIconsFromTheLoaderAndOpensEach() throws Exception {
		DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.dashboard_list);
		ListAdapter adapter = list.getAdapter();
		String[] titles = activity.getResources().getStringArray(R.array.activity_000_titles);
		String[] subtitles = activity.getResources().getStringArray(R.array.activity_000_subtitles);
		// The class names line up with the rows by index, so row i must start classes[i].
		String[] classes = activity.getClassNamesArray(activity);
		// Nine rows are expected in this build.
		assertEquals(9, adapter.getCount());

		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			assertEquals(titles[i], ((TextView) row.findViewById(R.id.dashboard_title)).getText().toString());
			TextView subtitle = (TextView) row.findViewById(R.id.dashboard_subtitle);
			// An empty subtitle hides its view entirely rather than leaving a blank line.
			assertEquals(subtitles[i].equals("") ? View.GONE : View.VISIBLE, subtitle.getVisibility());
			assertEquals(subtitles[i], subtitle.getText().toString());

			// The icon arrives from the loader thread, then comes from the cache
			ImageView icon = (ImageView) row.findViewById(R.id.dashboard_thumbnail);
			// Polls for at most 100 × 20 ms = 2 s; a non-null tag marks a load still pending, and
			// idling the main looper delivers the result posted from the loader.
			for (int wait = 0; wait < 100 && icon.getTag() != null; wait++) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertNull(icon.getTag());
			assertNotNull(icon.getDrawable());
			// A second, fresh row for the same position must show the icon with no pending tag.
			ImageView again = (ImageView) adapter.getView(i, null, list).findViewById(R.id.dashboard_thumbnail);
			assertNull(again.getTag());
			assertNotNull(again.getDrawable());

			shadowOf(list).performItemClick(i);
			Intent started = shadowOf(activity).getNextStartedActivity();
			// The started component must be the row's class from the array.
			assertEquals(classes[i], started.getComponent().getClassName());
		}
	}
}
