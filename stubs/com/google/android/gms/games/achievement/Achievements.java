package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play games' achievements. It keeps the achievements unlocked in memory and
 * opens no screen of its own.
 */
public final class Achievements {
	// Achievement ids in the order unlocked.
	public final List<String> unlocked = new ArrayList<>();

	public void unlock(GoogleApiClient client, String id) {
		// Keeps repeats; real unlocks are idempotent.
		unlocked.add(id);
	}

	public Intent getAchievementsIntent(GoogleApiClient client) {
		return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
	}
}
