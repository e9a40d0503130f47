package com.garlanor.cricket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Pauses a match in play when the screen goes off, as the back key does.
 */
class ScreenReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only state 3 is paused; any other screen is left as it is.
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()) && GameHelper.state == 3) {
			// 6 is the screen the back key opens during play.
			GameHelper.state = 6;
			GameHelper.resetStage();
		}
	}
}
