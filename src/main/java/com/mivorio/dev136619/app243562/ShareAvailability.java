package com.mivorio.dev136619.app243562;

/**
 * Callback for Share action provider.
 *
 */
public interface ShareAvailability 
{

	/**
	 * Callback for determining if Share is available or not.
	 *
	 * @return true if Share action should be available
	 */
	boolean isAvailable();

}
