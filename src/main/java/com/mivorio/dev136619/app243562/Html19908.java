/*
 * Shows one HTML page in a WebView inside an ActionBarSherlock activity. onCreate builds the
 * action bar, applies the WebView settings and its chrome, view and download handlers, then
 * chooses what to load: a NAVIGATION_PAGE intent extra resolved under the Html19908 asset folder,
 * else the WebView state saved in the bundle, else a URL from string resources. The lifecycle
 * callbacks bracket AdManager, AnalyticsTracker, CookieSyncManager and the WebView itself in
 * start/stop and pause/resume pairs. The refresh menu item captured in onCreateOptionsMenu is what
 * the progress indicator methods act on, and selecting it reloads the page.
 */
package com.mivorio.dev136619.app243562;

import android.app.Dialog;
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

/** The HTML archive activity class. */
public class Html19908 extends SherlockActivity {
	// The WebView control
	WebView webView;
	// The current navigation mode
	int navigationMode = -1;
	private int savedNavigationMode = -1;
	// The refresh MenuItem
	private MenuItem refreshItem;
	boolean unusedFlag = false;
	// Determines if the progress indicator should display on startup
	boolean showProgressOnCreate = false;
	// Determines if the location services is allowed to detect the user's location
	boolean geolocationEnabled = false;
	// Determines if the webview displays buttons to zoom in and out
	private boolean zoomEnabled = true;
	/**
	 * Static, so one helper instance is shared by every Html19908 created in the process.
	 */
	private static NavigationHelper iconHelper = new NavigationHelper();

	// Calls a no-argument WebView method by name, if it exists
	private void invokeWebViewMethod(final String methodName) {
		if (webView != null) {
			try {
				// getMethod finds only public methods, so when the running WebView has no public
				// method by that name, NoSuchMethodException is swallowed and the lifecycle
				// callback carries on. Only these three checked exceptions are caught.
				WebView.class.getMethod(methodName).invoke(webView);
			} catch (final NoSuchMethodException e) {
				// Swallow
			} catch (final IllegalAccessException e) {
				// Swallow
			} catch (final InvocationTargetException e) {
				// Swallow
			}
		}
	}

	/** Shows the progress indicator. */
	protected final void showProgressIndicator() {
		// Update UI
		if (refreshItem != null) {
			// refreshItem stays null until onCreateOptionsMenu runs, so calls made earlier do
			// nothing; showProgressOnCreate covers that gap by applying the spinner once the menu
			// is built.
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}
	
	/** Hides the progress indicator. */
	protected final void hideProgressIndicator() {
		if (refreshItem != null) {
			// Passing null drops the spinner so the plain refresh item shows again.
			refreshItem.setActionView(null);
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {

		// Reached only when onKeyDown did not consume the back key, that is, when the WebView has
		// no earlier page to return to.
		AdManager.onBack(this);

		super.onBackPressed();
	}

	/* (non-Javadoc)
	 * @see com.actionbarsherlock.app.SherlockActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html19908);
		
		// Initialize analytics tracking
		AnalyticsTracker.init(this);

		// Gets the navigation mode
		if (navigationMode == -1) {
			// The field starts at -1 in every new instance, so this lookup runs on each creation;
			// onStart reuses the stored value to refresh the title.
			navigationMode = ActionBarHelper.getTitleResId(this);
		}

		// Configure action bar
		final ActionBar actionBar = getSupportActionBar();
		
		if (actionBar != null) {
			ActionBarHelper.setupHomeButton(
						actionBar,
						false,
						iconHelper.getHomeOption(this, "list"));

			ActionBarHelper.applyTitle(actionBar, navigationMode);
		}

		// Must run before the CookieSyncManager.getInstance calls in onResume and onPause, which
		// throw IllegalStateException if no instance has been created.
		CookieSyncManager.createInstance(this);
		
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new Html19908ChromeClient(this));
		
		// Enable geolocation
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		
		webView.setWebViewClient(new Html19908ViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// For a package named p this gives "/data/data/p/databases/".
		webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);

		// Set plugin state to on if api >= 8 (Froyo)
		if (Build.VERSION.SDK_INT > 7) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// Enable zoom buttons
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		// All four zoom-related settings follow the same flag, so changing zoomEnabled switches
		// them together.
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// Set document download listener
		webView.setDownloadListener(new DownloadHandler(this));

		String page = "";

		// Determine if a page was specified
		final Intent intent = getIntent();

		if (intent != null) {
			page = intent.getStringExtra("com.mivorio.dev136619.app243562.NAVIGATION_PAGE");
		}

		// A missing extra (null) and an empty one both fall through to the saved-state and default
		// branches.
		if ((page != null) && !page.equals("")) {
			page = "file:///android_asset/Html19908" + page;
			webView.loadUrl(page);
		} else if (savedInstanceState != null) {
			// The bundle holds the history written by webView.saveState in onSaveInstanceState.
			// Because the extra is checked first, an activity recreated from an intent carrying a
			// page reloads that page instead of restoring this state.
			webView.restoreState(savedInstanceState);
		} else {
			// Used on a launch with no page extra and no saved state.
			webView.loadUrl(getString(R.string.Html19908_webview_content));	
		}

		AdManager.setupAdsInLayout(
					this,
					(LinearLayout) findViewById(R.id.contentLayout),
					AdPosition.NONE,
					false);

		StartupHelper.init(this);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreateDialog(int)
	 */
	@Override
	protected Dialog onCreateDialog(final int id) {
		Dialog dialog;

		switch (id) {

		// Id 0 is the only dialog this activity builds itself; any other id goes to the framework
		// default.
		case 0:
			dialog = InfoDialog.create(this);
			break;

		default:
			dialog = super.onCreateDialog(id);
			break;
		}

		return dialog;
	}

	/* (non-Javadoc)
	 * @see com.actionbarsherlock.app.SherlockActivity#onCreateOptionsMenu(com.actionbarsherlock.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		final MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		ActionBarHelper.addCommonMenuItems(inflater, menu);
		// Kept for the progress indicator methods; null if the inflated menus have no item with
		// this id.
		refreshItem = menu.findItem(R.id.refresh);

		if (showProgressOnCreate) {
			showProgressIndicator();
		}

		return super.onCreateOptionsMenu(menu);
	}


	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		AdManager.destroy(this);
		super.onDestroy();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean handled = false;

		// Consumes the back key while the WebView has history, so a back press steps through pages
		// before leaving the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView.canGoBack())) {
			webView.goBack();
			handled = true;
		}

		if (!handled) {
			// For the back key with no history, this default handling leads on to onBackPressed.
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

	/* (non-Javadoc)
	 * @see com.actionbarsherlock.app.SherlockActivity#onOptionsItemSelected(com.actionbarsherlock.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean handled = true;

		switch (item.getItemId()) {
		// Returns true even when webView is null, so the selection is still reported as handled.
		case R.id.refresh:
			if (webView != null) {
				webView.reload();
			}

			break;

		default:
			// Items ActionBarHelper does not handle fall back to the framework, whose result is
			// returned.
			handled = ActionBarHelper.handleCommonMenuItem(this, item);

			if (!handled) {
				handled = super.onOptionsItemSelected(item);
			}

			break;
		}

		return handled;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {

		// Ads are stopped before super.onPause while the WebView and cookie sync are paused after
		// it; onResume resumes them in the reverse order.
		AdManager.stopRefresh();
		AdManager.pause(this);

		super.onPause();
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onPrepareDialog(int, android.app.Dialog)
	 */
	@Override
	protected void onPrepareDialog(final int id, final Dialog dialog) {
		super.onPrepareDialog(id, dialog);

		if (id == 0) {
			// Runs on every showing of dialog 0, while onCreateDialog runs only the first time.
			InfoDialog.prepare(dialog);
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();

		AdManager.resume(this);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
	 */
	@Override
	protected void onSaveInstanceState(final Bundle bundle) {
		super.onSaveInstanceState(bundle);
		// Adds the WebView's back/forward list to the same bundle that onCreate later passes to
		// restoreState.
		webView.saveState(bundle);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onStart()
	 */
	@Override
	protected void onStart() {
		super.onStart();

		// Configure activity
		AdManager.start(this);
		// Reapplies the title from navigationMode each time the activity becomes visible.
		ActionBarHelper.refreshTitle(getSupportActionBar(), navigationMode);

		AnalyticsTracker.startSession(this, "HTML Archive");
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onStop()
	 */
	@Override
	protected void onStop() {
		super.onStop();

		AdManager.stop();

		// Closes the session opened in onStart, so each start is paired with one end.
		AnalyticsTracker.endSession(this);
	}
}
