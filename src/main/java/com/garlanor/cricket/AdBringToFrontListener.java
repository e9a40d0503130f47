package com.garlanor.cricket;

import com.google.android.gms.ads.AdListener;

/**
 * Brings the banner in front of the GL view once it has loaded.
 */
class AdBringToFrontListener extends AdListener {
	final Start owner;

	AdBringToFrontListener(Start start) {
		this.owner = start;
	}

	@Override
	public void onAdLoaded() {
		// Runs on every load, so a refreshed banner is raised again too.
		owner.bannerAd.bringToFront();
	}
}
