package com.garlanor.cricket;

import android.content.DialogInterface;

/**
 * The exit dialog's "Yes": stops the sounds and finishes the activity.
 */
class ExitClickListener implements DialogInterface.OnClickListener {
	final Start owner;

	ExitClickListener(Start start) {
		this.owner = start;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Sounds are stopped before finish, so none outlive the activity.
		GameHelper.stopAllSounds();
		owner.finish();
	}
}
