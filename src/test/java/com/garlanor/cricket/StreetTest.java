/*
 * Robolectric tests of play in the street, each starting from clearStreet so that only the cars a
 * test places can meet the ball. They bowl and hit through Moves, step frames through Play, and
 * then read the score, the ball, the effects, the streak, and the unlocks recorded by
 * Games.Achievements.
 */
package com.garlanor.cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StreetTest {

	// A match in play with the street clear of cars and a target out of reach.
	private static Play clearStreet() {
		Play play = Moves.match(0);
		for (int i = 0; i < play.game.cars.length; i++) {
			// Every car starts at x 5 and every carsL car at x -5, both off screen and moving
			// slowly, as the last test reads the first two arguments back as x and vx.
			play.game.cars[i].setup(5, -0.001f, 0);
			play.game.carsL[i].setup(-5, 0.001f, 0);
		}
		// A target of 100 cannot be reached, so it does not end the match during these tests.
		play.game.targetScore = 100;
		return play;
	}

	@Test
	public void aBallAtAWindowScoresItsHeightBandCracksItAndShowsTheMan() {
		Play play = clearStreet();
		AppContext game = play.game;
		Moves.bowl(play);
		Moves.hit(play, -0.994f, 0.07f);
		// Frames are stepped one at a time until ball.frames turns true, with a limit of 30 so the
		// loop always stops.
		for (int i = 0; i < 30 && !game.ball.frames; i++)
			play.frames(1);
		assertEquals(3, game.score);
		assertEquals(-0.994f, game.popups[0].x, 0);
		assertEquals(0.199f, game.popups[0].y, 0);
		assertEquals(-0.994f, game.ballPuff.x, 0);
		assertEquals(1, game.hitEffect.frame);
		assertEquals(game.ball.x, game.sparks[0].x, 0.05f);
	}

	@Test
	public void aBallAtACarScoresThree() {
		Play play = clearStreet();
		AppContext game = play.game;
		Moves.bowl(play);
		// The car is placed after the bowl and just right of the 0.46 aim, moving left, so the
		// ball meets it.
		game.cars[0].setup(0.5f, -0.008f, 0);
		Moves.hit(play, 0.46f, 0.07f);
		for (int i = 0; i < 30 && !game.ball.frames; i++)
			play.frames(1);
		assertEquals(3, game.score);
		assertEquals(-0.24f, game.ball.y, 0.07f);
	}

	@Test
	public void aSixStreakOfThreeUnlocksItsAchievementOnce() {
		Play play = clearStreet();
		// Signing in first lets unlocks reach Games.Achievements, and clearing drops any unlocks
		// from earlier.
		play.start.beginUserInitiatedSignIn();
		Games.Achievements.unlocked.clear();
		for (int ball = 0; ball < 4; ball++) {
			Moves.bowl(play);
			Moves.hit(play, 0.01f, 0.12f);
			Moves.endDelivery(play);
		}
		// Each of the four hits scores 6. The streak passes three twice, yet the achievement is
		// unlocked only once.
		assertEquals(24, play.game.score);
		assertEquals(4, play.game.sixStreak);
		assertEquals("[achievement_3_six]", Games.Achievements.unlocked.toString());
	}

	@Test
	public void carsAndTheFlyerComeBackAfterLeavingTheScreen() {
		Play play = clearStreet();
		AppContext game = play.game;
		game.cars[0].setup(-1.99f, -0.02f, 0);
		game.carsL[0].setup(1.99f, 0.02f, 0);
		game.flyer.setupAt(-2.99f, 100f, -0.02f, 2);
		play.frames(2);
		assertTrue(game.cars[0].x > 1.9f && game.cars[0].vx < 0);
		assertTrue(game.carsL[0].x < -1.9f && game.carsL[0].vx > 0);
		// Starting from y 100, the flyer comes back at y 0.809 and about 2.5 from the centre.
		assertEquals(0.809f, game.flyer.y, 0);
		assertEquals(2.5f, Math.abs(game.flyer.x), 0.02f);
	}
}
