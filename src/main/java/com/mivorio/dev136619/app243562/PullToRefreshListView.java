/*
 * Supplies a RefreshableListView as the view to pull, and decides when a pull may begin.
 */
package com.mivorio.dev136619.app243562;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A list that refreshes when pulled down from its top.
 */
public final class PullToRefreshListView extends PullToRefreshBase {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final View createRefreshableView(Context context, AttributeSet attrs) {
		return new RefreshableListView(this, context, null);
	}

	public final ListView getListView() {
		return (ListView) refreshableView;
	}

	@Override
	protected final boolean isReadyForPull() {
		ListView list = getListView();
		// An empty list can always be pulled. Otherwise the first row must be visible with its top
		// not above the list's top; a row scrolled up by 5px has top -5 and blocks the pull.
		return list.getCount() == 0 || (list.getFirstVisiblePosition() == 0
				&& list.getChildAt(0) != null && list.getChildAt(0).getTop() >= 0);
	}

	/**
	 * The empty view is handed to the list through its ViewActionListener interface.
	 */
	public final void setEmptyView(View view) {
		((ViewActionListener) refreshableView).onAction(view);
	}
}
