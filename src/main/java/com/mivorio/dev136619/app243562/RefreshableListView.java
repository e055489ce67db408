/*
 * Runs inside a pull-to-refresh wrapper as its list. Calls to setEmptyView go to the owning
 * wrapper, while onAction(View) sets the empty view on this list through the superclass.
 * getContextMenuInfo is made public so that code outside the view can read it.
 */
package com.mivorio.dev136619.app243562;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

final class RefreshableListView extends ListView implements ViewActionListener {
	final PullToRefreshListView owner;

	public RefreshableListView(PullToRefreshListView listView, Context context, AttributeSet attrs) {
		super(context, attrs);
		owner = listView;
	}

	@Override
	public final void onAction(View view) {
		// Calling super here bypasses the override below, which would send the view back to the
		// owner.
		super.setEmptyView(view);
	}

	@Override
	public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
		return super.getContextMenuInfo();
	}

	@Override
	public final void setEmptyView(View view) {
		owner.setEmptyView(view);
	}
}
