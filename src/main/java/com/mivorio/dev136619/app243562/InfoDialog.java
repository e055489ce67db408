/*
 * Builds the about dialog and refreshes it before each showing. create sets the title from
 * app_name and the message from versionText; prepare rewrites both from the dialog's own context.
 */
package com.mivorio.dev136619.app243562;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Dialog 0 of every screen: the app's name and version, read from the package.
 */
public final class InfoDialog {

	public static Dialog create(Activity activity) {
		return new AlertDialog.Builder(activity)
				.setTitle(R.string.app_name)
				.setMessage(versionText(activity))
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}

	public static void prepare(Dialog dialog) {
		Context context = dialog.getContext();
		// Here the title is the application label, not the app_name resource that create uses, so
		// the shown title can change between the two calls.
		dialog.setTitle(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
		((AlertDialog) dialog).setMessage(versionText(context));
	}

	static String versionText(Context context) {
		try {
			// Formats the version string resource around versionName, which is read from the
			// package info of the running package.
			return context.getString(R.string.version,
					context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			// A package that cannot be found gives an empty message instead of an exception.
			return "";
		}
	}
}
