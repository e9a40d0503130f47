package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' client: connected once a player has signed in.
 */
public class GoogleApiClient {
	private boolean connected;

	public boolean isConnected() {
		return connected;
	}

	public void connect() {
		// Connects synchronously, unlike the real client.
		connected = true;
	}
}
