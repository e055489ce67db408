/*
 * Overrides every AbstractBanner hook with a constant result that yields nothing: shouldShow,
 * setupView and show report false, getLayoutId gives 0, and createView gives null. A caller
 * driving the banner through these hooks never gets a layout or view from it. The arguments are
 * never touched, so null activities, inflaters or views are accepted.
 */
package com.mivorio.dev136619.app243562;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Banner handler that never shows anything.
 */
public final class BlankPanelHandler extends AbstractBanner {

	/* (non-Javadoc)
	 * @see com.mivorio.dev136619.app243562.AbstractBanner#shouldShow()
	 */
	@Override
	protected final boolean shouldShow() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.mivorio.dev136619.app243562.AbstractBanner#getLayoutId()
	 */
	@Override
	protected final int getLayoutId() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.mivorio.dev136619.app243562.AbstractBanner#setupView(android.view.View)
	 */
	@Override
	protected final boolean setupView(View view) {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.mivorio.dev136619.app243562.AbstractBanner#createView(android.view.LayoutInflater)
	 */
	@Override
	public final View createView(LayoutInflater inflater) {
		// Callers must cope with a null view; no inflation happens.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.mivorio.dev136619.app243562.AbstractBanner#show(android.app.Activity, android.view.ViewGroup, com.mivorio.dev136619.app243562.AdPosition)
	 */
	@Override
	public final boolean show(Activity parentActivity, ViewGroup rootView,
			AdPosition position) {
		// Reports not shown without adding anything to rootView.
		return false;
	}

}
