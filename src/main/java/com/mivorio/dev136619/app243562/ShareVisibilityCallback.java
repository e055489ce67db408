/*
 * Answers the Share visibility check by asking the provider's ShareAvailability callback, read
 * fresh on each call.
 */
package com.mivorio.dev136619.app243562;

/**
 * Reports whether the 'Share' menu item should be shown.
 *
 */
final class ShareVisibilityCallback implements VisibilityCheck 
{
    final ShareActionProvider provider;
    
    ShareVisibilityCallback(ShareActionProvider shareActionProvider) {
		provider = shareActionProvider;
	}

	/* (non-Javadoc)
     * @see com.mivorio.dev136619.app243562.VisibilityCheck#isVisible()
     */
    @Override
    public final boolean isVisible() 
    {
    	// With no callback set, Share stays hidden.
    	if (provider.shareAvailability != null) return provider.shareAvailability.isAvailable();
        return false;
    }
}
