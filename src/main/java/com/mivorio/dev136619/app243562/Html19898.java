/*
 * Shows HTML pages in a WebView inside an action-bar screen with ads and analytics. onCreate sets
 * up the WebView (JavaScript, DOM storage, web database, zoom) and picks what to show: a page
 * named by the Intent extra under the asset folder, else the saved WebView state, else the default
 * URL from a string resource. The refresh item reloads the page, and the back key walks WebView
 * history before leaving. onPause and onResume pause and resume the WebView and stop and start
 * cookie syncing, which depends on the CookieSyncManager instance created in onCreate.
 */
package com.mivorio.dev136619.app243562;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Html19898 extends SherlockActivity {

	private static NavigationHelper navigationHelper = new NavigationHelper();
	
	// HTML Archive parameters
	WebView webView;
	/**
	 * Stays null until onCreateOptionsMenu runs, so showProgress and hideProgress do nothing
	 * before the menu exists.
	 */
	private MenuItem refreshItem;
	/**
	 * -1 means not yet resolved; onCreate fills it once from ActionBarHelper, and onStart
	 * reapplies it.
	 */
	int titleResId = -1;
	private int pendingState = -1;
	boolean loadingFlag = false;
	/**
	 * When true, onCreateOptionsMenu starts the progress indicator as soon as the refresh item is
	 * found.
	 */
	boolean showProgressEnabled = false;
	boolean geolocationEnabled = false;
	/**
	 * One flag drives four WebView settings: built-in zoom controls, zoom support, overview mode
	 * and wide viewport.
	 */
	private boolean zoomEnabled = true;
	/**
	 * Helper for indirect invoking methods on WebView control.  Any error is ignored.
	 * 
	 * @param methodName name of method to call, not null/empty
	 */
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				// getMethod finds only public methods with no parameters, including inherited
				// ones; if the platform's WebView lacks the method, NoSuchMethodException is
				// swallowed and the call is skipped.
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			}
			catch (IllegalAccessException e) {}
			catch (InvocationTargetException e) {}
			catch (NoSuchMethodException e) {}
		}
	}

	/**
	 * Show a progress indicator in place of the refresh item
	 */
	protected final void showProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}
	
	/**
	 * Remove the progress indicator from the refresh item
	 */
	protected final void hideProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}

	@Override
	public void onBackPressed() {
		AdManager.onBack(this);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html19898);

		// Start analytics
		AnalyticsTracker.init(this);
		
        // Resolved only while still -1, so a value set earlier is kept.
        if (titleResId == -1) {
        	titleResId = ActionBarHelper.getTitleResId((Context)this);
        }
        final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {			
			ActionBarHelper.setupHomeButton(actionBar, false, navigationHelper.getHomeOption(this, "list"));
			ActionBarHelper.applyTitle(actionBar, titleResId);
		}			
		// Must run before onResume and onPause, which call CookieSyncManager.getInstance and would
		// fail without an instance.
		CookieSyncManager.createInstance(this);
        
        webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new HtmlChromeClient(this));
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}

		webView.setWebViewClient(new WebClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		// Enable the web database
		webView.getSettings().setDatabaseEnabled(true);
		// Database files go under the app's own data folder, built from the package name.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		// Sets whether the DOM storage API is enabled.
		webView.getSettings().setDomStorageEnabled(true);
	    // All zoom related settings follow the zoom flag
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
        // The plugin state is set only on API levels above 7.
        if (Build.VERSION.SDK_INT > 7) {
        	webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }		

        webView.setDownloadListener(new DownloadHandler(this));
		
		// Figure out which page to load up - default or some internal directory
		String pendingAssetPath = "";
		Intent webActivityIntent = getIntent();
		if (webActivityIntent != null) {
			// getStringExtra returns null when the extra is absent, which the check below handles
			// together with an empty string.
			pendingAssetPath = webActivityIntent.getStringExtra("com.mivorio.dev136619.app243562.NAVIGATION_PAGE");
		}
		
		// Figure out which page to display:
		// a page from the calling Intent, the saved state, or the default content
		if (pendingAssetPath != null && !pendingAssetPath.equals("")) {
			String htmlPath = "file:///android_asset/Html19898" + pendingAssetPath;
			webView.loadUrl(htmlPath);
		} else if (savedInstanceState != null) {
			// Saved state is used only when the Intent names no page, so a page from the Intent
			// wins over it.
			webView.restoreState(savedInstanceState);
		} else {
			// Load the default archive's content
			webView.loadUrl(getString(R.string.Html19898_webview_content));
		}
				
		AdManager.setupAdsInLayout(this, (LinearLayout)findViewById(R.id.contentLayout), AdPosition.NONE, false);
		
		StartupHelper.init(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch(id) {
		case 0:
			dialog = InfoDialog.create(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
	    ActionBarHelper.addCommonMenuItems(inflater, menu);
    	// Looked up after inflation so the progress helpers can swap its action view.
    	refreshItem = menu.findItem(R.id.refresh);
        // Start twirling if necessary
        if (showProgressEnabled) {
			showProgress();
        }
	    
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	protected void onDestroy() {
		AdManager.destroy(this);
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back first steps through the WebView's history; only when there is none does the key
		// reach the activity's own handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
	        webView.goBack();
	        result = true;
	    } else {
	    	result = super.onKeyDown(keyCode, event);
	    }
	
		return result;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		
		switch (item.getItemId()) {
		case R.id.refresh:
        	if (webView != null) {
				webView.reload();
        	}
        	result = true;
			break;
		default:
			// Returns true if either the shared helper or the superclass handled the item, else
			// false.
			if (!ActionBarHelper.handleCommonMenuItem(this, item) &&
					!super.onOptionsItemSelected(item)) {
				break;
			}
			else {
				result = true;
			}
		}
		
		return result;
	}

	@Override
	protected void onPause() {
		AdManager.stopRefresh();
		AdManager.pause(this);		
		super.onPause();
		// The WebView is paused after the activity's own onPause work.
		invokeWebViewMethod("onPause");

		// Paired with startSync in onResume, so cookies sync only while the screen is in the
		// foreground.
		CookieSyncManager.getInstance().stopSync();
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		switch(id) {
		case 0:
			InfoDialog.prepare(dialog);
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();				
		invokeWebViewMethod("onResume");

		CookieSyncManager.getInstance().startSync();
		AdManager.resume(this);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// onCreate restores the WebView state only when the Intent names no page.
		webView.saveState(outState);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		AdManager.start(this);
		// Reapplied on every start so the title follows titleResId after returning to this screen.
		ActionBarHelper.refreshTitle(getSupportActionBar(), titleResId);
		// Track the number of times this archive was viewed
		AnalyticsTracker.startSession(this, "HTML Archive");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		AdManager.stop();
		// Stop logging
		AnalyticsTracker.endSession(this);
	}
}
