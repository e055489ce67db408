package com.mivorio.dev136619.app243562;

/**
 * Reports whether the 'Share' menu item should be shown.
 *
 */
final class ShareVisibilityCallback implements VisibilityCheck 
{
    final ShareActionProvider provider;
    
    private ShareVisibilityCallback(ShareActionProvider shareActionProvider) {
		provider = shareActionProvider;
	}

	// The byte parameter only tells this constructor apart from the private one.
	ShareVisibilityCallback(ShareActionProvider shareActionProvider, byte unused) {
		this(shareActionProvider);
	}

	/* (non-Javadoc)
     * @see com.mivorio.dev136619.app243562.VisibilityCheck#isVisible()
     */
    @Override
    public final boolean isVisible() 
    {
    	if (provider.shareAvailability != null) return provider.shareAvailability.isAvailable();
        return false;
    }
}
