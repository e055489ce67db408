/*
 * Builds the Gallery17802 photo index and checks that every grid thumbnail is loaded from its
 * asset at the activity's thumbnail size. It then checks that tapping a cell opens the viewer at
 * that position.
 */
package com.mivorio.dev136619.app243562;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryIndexTest {

	@Test
	public void showsEachThumbnailFromItsAssetAndOpensTheViewerAtTheTappedPhoto() throws Exception {
		Gallery17802 activity = Robolectric.buildActivity(Gallery17802.class).setup().get();
		GridView grid = (GridView) activity.findViewById(R.id.gallery_grid);
		String[] thumbs = activity.getResources().getStringArray(R.array.Gallery17802_photo_index_files);
		// Three photos are expected in this build.
		assertEquals(3, grid.getAdapter().getCount());
		for (int i = 0; i < thumbs.length; i++) {
			ImageView thumbnail = (ImageView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.thumbnail);
			// Waits up to 2 s for the asynchronous load; the tag clears once the bitmap is set.
			for (int wait = 0; wait < 100 && thumbnail.getTag() != null; wait++) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertNull(thumbnail.getTag());
			assertEquals(activity.thumbnailSize, thumbnail.getLayoutParams().width);
			// Decodes the asset directly from its folder and compares the top-left pixel with the
			// one shown in the thumbnail.
			int expected = BitmapFactory.decodeStream(activity.getAssets().open(
					"Gallery17802/gallery_243562_136619_17802/" + thumbs[i])).getPixel(0, 0);
			assertEquals(expected, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(0, 0));
		}

		shadowOf(grid).performItemClick(1);
		Intent viewer = shadowOf(activity).getNextStartedActivity();
		assertEquals(Gallery17802_Content.class.getName(), viewer.getComponent().getClassName());
		// -1 is the fallback, so a missing extra fails the check instead of passing as 0.
		assertEquals(1, viewer.getIntExtra("index_position", -1));
	}
}
