/*
 * Shows one feed entry in a WebView. OPEN_LINK_IN_APP loads the entry's link; any other action
 * shows the stored HTML. ContentWebViewClient reports page loads through onLoadStarted and
 * onLoadFinished, which show and hide a progress view. With OPEN_LINK_IN_BROWSER, tapping the
 * title opens the link outside the app.
 */
package com.mivorio.dev136619.app243562;

import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * One entry: its title, date and content, with its link handled as the LinkAction says.
 */
public final class RSSContentFragment extends Fragment implements View.OnClickListener {

	boolean isLoading = false;
	private View progress;

	public static RSSContentFragment newInstance(String title, String link, String content, String date, LinkAction contentOptions) {
		RSSContentFragment fragment = new RSSContentFragment();
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("link", link);
		args.putString("content", content);
		args.putString("date", date);
		args.putSerializable("contentOptions", contentOptions);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		View view = inflater.inflate(R.layout.rss_content_page, container, false);
		TextView title = (TextView) view.findViewById(R.id.content_title);
		title.setText(args.getString("title"));
		((TextView) view.findViewById(R.id.content_date)).setText(args.getString("date"));
		progress = view.findViewById(R.id.content_progress);
		WebView webView = (WebView) view.findViewById(R.id.content_web);
		webView.setWebViewClient(new ContentWebViewClient(this));

		LinkAction action = (LinkAction) args.getSerializable("contentOptions");
		if (action == LinkAction.OPEN_LINK_IN_APP) {
			webView.loadUrl(args.getString("link"));
		} else {
			// Using the link as the base URL makes relative image and anchor paths in the content
			// resolve against the entry's page.
			webView.loadDataWithBaseURL(args.getString("link"), args.getString("content"), "text/html", "utf-8", null);
		}
		if (action == LinkAction.OPEN_LINK_IN_BROWSER) {
			title.setOnClickListener(this);
		}
		return view;
	}

	/**
	 * Opens the entry's link outside the app.
	 */
	@Override
	public void onClick(View v) {
		try {
			// When no app can open the link, the click does nothing.
			DeviceUtil.openUrl(getActivity(), getArguments().getString("link"));
		} catch (ActivityNotFoundException e) {
		}
	}

	final void onLoadStarted() {
		// progress is null until onCreateView runs, so a load reported before then is ignored.
		if (progress != null) {
			progress.setVisibility(View.VISIBLE);
		}
	}

	final void onLoadFinished() {
		if (progress != null) {
			progress.setVisibility(View.GONE);
		}
	}
}
