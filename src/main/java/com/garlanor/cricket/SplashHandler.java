package com.garlanor.cricket;

import android.os.Handler;
import android.os.Message;

/**
 * Start's adHandler: loads the interstitial on the thread that owns this handler, whoever asks.
 */
class SplashHandler extends Handler {
	final Start owner;

	SplashHandler(Start start) {
		this.owner = start;
	}

	@Override
	public void handleMessage(Message msg) {
		// Every message loads, whatever its what or contents.
		owner.loadFullAd();
	}
}
