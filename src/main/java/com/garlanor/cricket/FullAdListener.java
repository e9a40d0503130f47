package com.garlanor.cricket;

import com.google.android.gms.ads.AdListener;

/**
 * The interstitial's listener; Start needs nothing of its events.
 */
class FullAdListener extends AdListener {
	final Start owner;

	/**
	 * Nothing is overridden, so every ad event takes AdListener's default.
	 */
	FullAdListener(Start start) {
		this.owner = start;
	}
}
