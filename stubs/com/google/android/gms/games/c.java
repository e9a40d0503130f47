package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play games under the names Start calls: i is the leaderboards, g the
 * achievements. They keep what they are given in memory and open no screen of their own.
 */
public final class c {
	private c() {
	}

	public static final class i {
		// "leaderboard id=score", in the order submitted.
		public static final List<String> submitted = new ArrayList<>();

		public static void a(GoogleApiClient client, String leaderboard, long score) {
			submitted.add(leaderboard + "=" + score);
		}

		public static Intent a(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD");
		}
	}

	public static final class g {
		// Achievement ids in the order unlocked.
		public static final List<String> unlocked = new ArrayList<>();

		public static void a(GoogleApiClient client, String achievement) {
			unlocked.add(achievement);
		}

		public static Intent a(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
		}
	}
}
