/*
 * Handles a click on a share menu item. It asks the ShareChooserModel for the provider's context
 * and history file to choose the activity matching the item id. When the model returns an intent,
 * it starts that intent from the provider's context.
 */
package com.mivorio.dev136619.app243562;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

/**
 * Internal menu item click listener for the share action provider.
 *
 */
final class ShareItemClickListener implements MenuItem.OnMenuItemClickListener 
{
    final ShareActionProvider provider;
    
	ShareItemClickListener(ShareActionProvider shareActionProvider) {
		provider = shareActionProvider;
	}

    @Override
    public final boolean onMenuItemClick(MenuItem item) 
    {
    	final Intent intent = ShareChooserModel.get(provider.context, provider.historyFileName).chooseActivity(item.getItemId());
        if (intent != null) 
        {
        	provider.context.startActivity(intent);
        }
        // Returns true even when no intent was chosen, so the click always counts as handled.
        return true;
    }
}
