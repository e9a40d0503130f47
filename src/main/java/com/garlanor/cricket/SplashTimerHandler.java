package com.garlanor.cricket;

import android.os.Handler;
import android.os.Message;

/**
 * Start's refreshHandler: at the end of an innings, shows the interstitial if one is loaded.
 */
class SplashTimerHandler extends Handler {
	final Start owner;

	SplashTimerHandler(Start start) {
		this.owner = start;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any message shows the ad; its what and contents are ignored.
		owner.showFullAd();
	}
}
