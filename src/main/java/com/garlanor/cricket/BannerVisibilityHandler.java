/*
 * Applies a banner ad visibility, sent as the message's what code, on the handler's thread.
 */
package com.garlanor.cricket;

import android.os.Handler;
import android.os.Message;

class BannerVisibilityHandler extends Handler {
	final AppContext owner;

	BannerVisibilityHandler(AppContext context) {
		this.owner = context;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.start.bannerAd.setVisibility(msg.what);
	}
}
