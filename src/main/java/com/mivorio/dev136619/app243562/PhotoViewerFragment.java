/*
 * A photo viewer page built from its arguments bundle. It fills in the title and caption, sets the
 * caption panel's state without animation, and asks the BitmapLoader for the photo. A cached
 * bitmap is shown at once; otherwise PhotoBitmapCallback gets the bitmap later, and the view's tag
 * carries the path it waits for.
 */
package com.mivorio.dev136619.app243562;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One page of the photo viewer: the photo, and its title and caption in a caption panel.
 */
public final class PhotoViewerFragment extends Fragment {

	private BitmapLoader loader;
	private SlidingPanel captionPanel;

	public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
			boolean captionVisible, BitmapLoader loader) {
		PhotoViewerFragment fragment = new PhotoViewerFragment();
		Bundle args = new Bundle();
		args.putString("path", assetPath);
		args.putString("title", title);
		args.putString("caption", caption);
		args.putBoolean("captionVisible", captionVisible);
		fragment.setArguments(args);
		// The loader is a plain field, not an argument, so a fragment recreated from its arguments
		// has none. onCreateView handles that case.
		fragment.loader = loader;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		View view = inflater.inflate(R.layout.photo_viewer_page, container, false);
		((TextView) view.findViewById(R.id.photo_title)).setText(args.getString("title"));
		((TextView) view.findViewById(R.id.photo_caption)).setText(args.getString("caption"));
		captionPanel = (SlidingPanel) view.findViewById(R.id.caption_panel);
		// Shown without animation, because the page is only being built.
		captionPanel.setShown(args.getBoolean("captionVisible"), false);

		PhotoPagerImageView photo = (PhotoPagerImageView) view.findViewById(R.id.photo);
		getActivity().registerForContextMenu(photo);
		if (loader == null) {
			// A page restored by the pager comes without the viewer's loader
			loader = BitmapLoader.create(getActivity());
		}
		String path = args.getString("path");
		// The tag is set before the load is asked for, so an asynchronous callback can tell that
		// this view still wants this path.
		photo.setTag(path);
		BitmapDrawable cached = loader.load(path, new PhotoBitmapCallback(photo, path));
		if (cached != null) {
			// A cache hit comes back right away, so the photo is shown fitted and unzoomed, and
			// the tag is cleared because the view no longer waits.
			photo.setImageBitmapReset(cached.getBitmap());
			photo.setTag(null);
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dropping the panel reference lets setCaptionVisible skip a view that has been destroyed.
		captionPanel = null;
	}

	public final void setCaptionVisible(boolean visible, boolean animated) {
		// The flag is written into the arguments even when there is no view, so the next
		// onCreateView brings back the same caption state.
		getArguments().putBoolean("captionVisible", visible);
		if (captionPanel != null) {
			captionPanel.setShown(visible, animated);
		}
	}
}
