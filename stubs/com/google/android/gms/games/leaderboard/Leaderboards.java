package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play games' leaderboards. It keeps the scores it is given in memory and
 * opens no screen of its own.
 */
public final class Leaderboards {
	// "leaderboard id=score", in the order submitted.
	public final List<String> submitted = new ArrayList<>();

	public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
		// Lists every score; real boards keep the best.
		submitted.add(leaderboardId + "=" + score);
	}

	public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
		return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD");
	}
}
