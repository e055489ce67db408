/*
 * Shows message as a short toast, using the RssService as the context, whenever the runnable is
 * executed.
 */
package com.mivorio.dev136619.app243562;

import android.widget.Toast;

final class ToastRunnable implements Runnable 
{
	String message;
	final RssService service;
	
	public ToastRunnable(RssService rssService, String message) 
	{
		service = rssService;
		this.message = message;
	}

	@Override
	public final void run()
	{
		Toast.makeText(service, message, Toast.LENGTH_SHORT).show();
	}	
}
