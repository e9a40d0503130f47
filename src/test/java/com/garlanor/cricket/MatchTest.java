/*
 * Plays matches frame by frame through Play and Moves and checks the rules the game state in
 * AppContext and GameHelper keeps across deliveries, overs, wickets and scoring. Most tests begin
 * through Moves, which clears the shared statics first, then force fields such as wicketsLeft,
 * targetScore or the ball's position to reach a case quickly. The screen numbers asserted are 3 in
 * play, 4 after a won innings, 5 after a lost one, and 6 paused.
 */
package com.garlanor.cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatchTest {

	@Test
	public void deliveriesHitForRunsWinTheInnings() {
		Play play = Moves.menu();
		play.tap(-0.734f, -0.789f); // the leaderboard button signs in
		// Play, then day; the 100 frames after that carry the target summary into play.
		play.tap(-0.075f, -0.329f);
		play.tap(-0.309f, -0.075f);
		play.frames(100);
		AppContext game = play.game;
		// At most ten deliveries, stopping as soon as the innings leaves state 3.
		for (int delivery = 0; delivery < 10 && GameHelper.state == 3; delivery++) {
			// Fire when the meter is high, hold the aim straight up, and swing as the ball comes.
			while (game.gameView.swing < 20)
				play.frames(1);
			Moves.bowl(play);
			// Down before the ball arrives, up once it has come below -0.55 or after 100 frames.
			play.touch(MotionEvent.ACTION_DOWN, 0, 0);
			for (int i = 0; i < 100 && game.ball.y > -0.55f; i++)
				play.frames(1);
			play.touch(MotionEvent.ACTION_UP, 0, 0);
			// Six frames carry the swing on into the frames where the bat can connect.
			play.frames(6);
			assertTrue(game.ballHit);
			Moves.endDelivery(play);
		}
		// Level one's target is 3, so a won innings reaches state 4 with at least 3 runs.
		assertEquals(4, GameHelper.state);
		assertTrue(game.score >= 3);
		assertEquals("leaderboard_best_targetchase=3", Games.Leaderboards.submitted.get(Games.Leaderboards.submitted.size() - 1));
	}

	@Test
	public void aBallLeftAloneThatHitsTheStumpsTakesAWicket() {
		Play play = Moves.match(0);
		AppContext game = play.game;
		// A large count keeps the innings alive, so the first wicket shows as 100 dropping to 99.
		game.wicketsLeft = 100;
		for (int delivery = 0; delivery < 20 && game.wicketsLeft == 100; delivery++) {
			// Set to 2 before each ball, so a wicket can be seen clearing both streaks to 0.
			game.fourStreak = game.sixStreak = 2;
			Moves.bowl(play);
			// Runs until the delivery ends or the stumps are struck (wicketState 1), 200 frames at
			// most.
			for (int i = 0; i < 200 && game.bowler.through && game.wicketState == 0; i++)
				play.frames(1);
			if (game.wicketState == 1) {
				assertEquals(0, game.sixStreak);
				assertEquals(0, game.fourStreak);
				// Within 0.07 of targetY, the line Bowler aims the ball at.
				assertEquals(-0.884f, game.ball.y, 0.07f);
			}
			Moves.endDelivery(play);
		}
		// The loop stops at the first wicket; the aim varies by up to 0.1 either side, so some
		// balls miss.
		assertEquals(99, game.wicketsLeft);
	}

	@Test
	public void randomFloatSpansItsWholeRange() {
		// Starts at 0 so highest tracks the largest draw.
		float highest = 0;
		for (int i = 0; i < 200; i++) {
			float f = GameHelper.randomFloat(0, 10);
			assertTrue(f >= 0 && f < 10);
			highest = Math.max(highest, f);
		}
		// If all 200 draws stayed at 5 or below, the upper half of the range would be going
		// unused.
		assertTrue(highest > 5);
	}

	@Test
	public void deliveriesCountIntoOversUntilTheLimitLosesTheInnings() {
		Play play = Moves.match(0);
		AppContext game = play.game;
		// One over allowed and wickets to spare, so only the over limit can end the innings.
		game.maxOvers = 1;
		game.wicketsLeft = 100;
		for (int ball = 1; ball <= 6; ball++) {
			assertEquals(3, GameHelper.state);
			Moves.bowl(play);
			Moves.endDelivery(play);
			// Bowler.reset counts each ball as its delivery ends.
			assertEquals(ball, game.ballsInOver);
		}
		// The sixth ball makes ballsInOver 6; 6 % 6 == 0 adds an over, and with maxOvers 1 the
		// innings is lost.
		assertEquals(1, game.overs);
		assertEquals(5, GameHelper.state);
	}

	@Test
	public void theBatConnectsOnlyInSwingFramesTwoToFive() {
		Play play = Moves.match(0);
		AppContext game = play.game;
		// The swing frame the bat reaches on the next drawn frame.
		for (int frame = 1; frame <= 7; frame++) {
			Moves.bowl(play);
			Batsman batsman = game.batsman;
			// The ball waits at the start of the bat's line as the swing reaches this frame.
			game.ballSpeedX = game.ball.vy = 0;
			// The offset's sign flips with bowlerSide.
			game.ball.x = batsman.x + (game.bowlerSide == 0 ? 0.06f : -0.06f);
			game.ball.y = batsman.y - 0.03f;
			batsman.hit = true;
			// Set to frame - 1, so the next Batsman.update advances both to frame.
			batsman.angleCount = batsman.anim = frame - 1;
			play.frames(1);
			assertEquals("frame " + frame, frame >= 2 && frame <= 5, game.ballHit);
			// Cleared so the next frame number starts with no contact recorded.
			game.ballHit = false;
			Moves.endDelivery(play);
		}
	}

	@Test
	public void oneBallScoresOnce() {
		Play play = Moves.match(0);
		AppContext game = play.game;
		// A target out of reach keeps the innings going after the six.
		game.targetScore = 100;
		Moves.bowl(play);
		// Up at a post for six; the ball then falls back through the same post.
		Moves.hit(play, 0.01f, 0.12f);
		play.frames(60);
		// frames is set once the ball has struck; Ball.update then zeroes z, so the post it falls
		// back through cannot score it again.
		assertTrue(game.ball.frames);
		// One six, not two.
		assertEquals(6, game.score);
	}

	@Test
	public void aNewMatchStartsWithNothingBowled() {
		Play play = Moves.match(0);
		AppContext game = play.game;
		Moves.bowl(play);
		play.frames(8); // the ball in flight
		play.back();
		play.tap(-0.399f, -0.454f); // home on the pause screen
		// Day again from the menu.
		Moves.newMatch(play, 0);
		// Read after the new match sets it, and it must still hold after 150 frames.
		int wickets = game.wicketsLeft;
		// 100 frames of summary and 50 of play with no fire tapped, so nothing new is bowled.
		play.frames(150);
		assertEquals(3, GameHelper.state);
		assertFalse(game.bowler.through);
		assertEquals(wickets, game.wicketsLeft);
		assertEquals(0, game.overs);
		assertEquals(0, game.ballsInOver);
	}

	@Test
	public void aPausedMatchComesBackAsItWas() {
		// Night, so the relaunch can be checked to keep theme 1.
		Play play = Moves.match(1);
		AppContext game = play.game;
		game.targetScore = 100;
		Moves.bowl(play);
		Moves.hit(play, 0.01f, 0.12f);
		Moves.endDelivery(play);
		play.back();
		play.tap(0.204f, 0.120f); // sound off on the pause screen
		int wickets = game.wicketsLeft, target = game.maxOvers;
		// The full Android teardown of the activity.
		play.controller.pause().stop().destroy();
		// Sound is turned back on in memory, so a false value after relaunch can only come from
		// what the game restored.
		GameHelper.soundEnabled = true;
		play.launch();
		// launch builds a new Start and AppContext, so the earlier reference is stale.
		game = play.game;
		assertEquals(6, GameHelper.state);
		assertEquals(6, game.score);
		assertEquals(100, game.targetScore);
		assertEquals(wickets, game.wicketsLeft);
		assertEquals(target, game.maxOvers);
		assertEquals(0, game.overs);
		assertEquals(1, game.ballsInOver);
		assertEquals(1, game.theme);
		assertFalse(GameHelper.soundEnabled);
		assertTrue(GameHelper.musicOn);
		// Overs print as whole overs plus balls over ten: 0 overs and 1 ball gives 0.1.
		assertTrue(play.status().contains("overs=0.1/" + target));
	}
}
