package com.garlanor.cricket;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The exit dialog's "Rate Us": opens the game's page in the store.
 */
class ExitRateListener implements DialogInterface.OnClickListener {
	final Start owner;

	ExitRateListener(Start start) {
		this.owner = start;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The page is found by this app's own package name, so it follows the installed package.
		owner.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + owner.getPackageName())));
	}
}
