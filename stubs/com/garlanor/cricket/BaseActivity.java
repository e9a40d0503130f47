package com.garlanor.cricket;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the Google Play games sign-in helper that Start extends. Signed out at start; a
 * sign-in the user asks for signs a local player in at once and reports success.
 */
public abstract class BaseActivity extends Activity {
	private final GoogleApiClient client = new GoogleApiClient();

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();

	public boolean isSignedIn() {
		return client.isConnected();
	}

	public GoogleApiClient getApiClient() {
		return client;
	}

	public void beginUserInitiatedSignIn() {
		// Succeeds at once, unlike the asynchronous real sign-in.
		client.connect();
		onSignInSucceeded();
	}

	@Override
	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);
	}
}
