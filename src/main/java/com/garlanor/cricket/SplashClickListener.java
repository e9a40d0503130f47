package com.garlanor.cricket;

import android.content.DialogInterface;

/**
 * The exit dialog's "No": closes the dialog and leaves the game as it was.
 */
class SplashClickListener implements DialogInterface.OnClickListener {
	final Start owner;

	SplashClickListener(Start start) {
		this.owner = start;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only dismisses; nothing in Start changes, so the game goes on.
		dialog.dismiss();
	}
}
