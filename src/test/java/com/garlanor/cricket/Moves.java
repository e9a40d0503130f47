package com.garlanor.cricket;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;

/**
 * A person's moves in the game, shared by the tests: each goes through Play, the game's host.
 */
class Moves {

	// A fresh start: the stand-ins' records and the game's static flags as on a new device.
	static Play start() {
		// Cleared so records from earlier tests don't count.
		Games.Leaderboards.submitted.clear();
		Games.Achievements.unlocked.clear();
		InterstitialAd.loads = InterstitialAd.shows = 0;
		GameHelper.soundEnabled = GameHelper.musicOn = true;
		Play play = new Play().launch();
		// Frames are drawn back to back with no waits.
		play.realTime = false;
		return play;
	}

	// Past the splash to the menu.
	static Play menu() {
		Play play = start();
		// The splash lasts 80 frames; the 81st shows the menu.
		play.frames(81);
		return play;
	}

	// From the menu's play and the day/night choice into play.
	static Play match(int theme) {
		Play play = menu();
		newMatch(play, theme);
		// The target summary lasts 100 frames.
		play.frames(100);
		return play;
	}

	// On the menu: play, then day (0) or night (1); the target summary follows.
	static void newMatch(Play play, int theme) {
		play.tap(-0.075f, -0.329f);
		play.tap(theme == 0 ? -0.309f : 0.309f, -0.075f);
	}

	// Fire: the bowler runs up and bowls.
	static void bowl(Play play) {
		play.tap(-0.751f, -0.5f);
		// Up to 100 frames, until the ball is bowled.
		for (int i = 0; i < 100 && !play.game.bowler.through; i++)
			play.frames(1);
	}

	// Frames until the delivery is over.
	static void endDelivery(Play play) {
		// Up to 200 frames, until the bowler is reset.
		for (int i = 0; i < 200 && play.game.bowler.through; i++)
			play.frames(1);
	}

	// What the bat does on contact: the ball flies from the batsman's line straight up at vy.
	static void hit(Play play, float x, float vy) {
		play.game.ballHit = true;
		play.game.ballVy = vy;
		// -0.59 is the height the ball starts from.
		play.game.ball.launch(x, -0.59f, 0, vy);
	}
}
