/*
 * Taps the screens' buttons at fixed -1..1 positions and checks the GameHelper.state each tap
 * leads to, and that every screen draws. The states these asserts fix are 0 splash, 1 menu, 2
 * options, 3 play, 4 after a won innings, 5 after a lost one, 6 pause, 8 target summary and 9 the
 * day or night choice; 7 opens from options.
 */
package com.garlanor.cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void everyScreenDrawsTexturedQuads() {
		Play play = Moves.match(0);
		// State is forced directly, so each of the ten screens must add textured draws within one
		// frame.
		for (int screen = 0; screen <= 9; screen++) {
			GameHelper.state = screen;
			int before = play.device.texturedDraws;
			play.frames(1);
			assertTrue("screen " + screen, play.device.texturedDraws > before);
		}
		// Equal totals mean no draw went out without a texture.
		assertEquals(play.device.draws, play.device.texturedDraws);
	}

	@Test
	public void theSplashGivesWayToTheMenuWhoseButtonsOpenTheirScreens() {
		Play play = Moves.start();
		// The splash holds for 80 frames; the 81st moves to the menu.
		play.frames(80);
		assertEquals(0, GameHelper.state);
		play.frames(1);
		assertEquals(1, GameHelper.state);
		play.tap(-0.075f, -0.329f);
		assertEquals(9, GameHelper.state);
		play.back();
		assertEquals(1, GameHelper.state);
		// The options button.
		play.tap(-0.264f, -0.789f);
		assertEquals(2, GameHelper.state);
	}

	@Test
	public void theOptionsToggleSoundAndMusicAndOpenHelp() {
		Play play = Moves.menu();
		play.tap(-0.264f, -0.789f);
		// Sound off, and music left on.
		play.tap(-0.179f, 0.135f);
		assertFalse(GameHelper.soundEnabled);
		assertTrue(GameHelper.musicOn);
		play.tap(0.179f, -0.184f);
		assertFalse(GameHelper.musicOn);
		play.tap(0.384f, -0.459f);
		assertEquals(7, GameHelper.state);
		// Back to options from state 7, then to the menu from options.
		play.tap(0.84f, -0.85f);
		assertEquals(2, GameHelper.state);
		play.tap(-0.384f, -0.459f);
		assertEquals(1, GameHelper.state);
	}

	@Test
	public void choosingNightShowsTheSummaryAndPlayStartsAHundredFramesLater() {
		Play play = Moves.menu();
		Moves.newMatch(play, 1);
		AppContext game = play.game;
		assertEquals(8, GameHelper.state);
		assertEquals(1, game.theme);
		assertEquals(3, game.targetScore);
		assertEquals(2, game.wicketsLeft);
		// Level one draws its over limit from 41 to 46 inclusive.
		assertTrue(game.maxOvers >= 41 && game.maxOvers <= 46);
		// Still on the summary after 99 frames; play begins on the 100th.
		play.frames(99);
		assertEquals(8, GameHelper.state);
		play.frames(1);
		assertEquals(3, GameHelper.state);
	}

	@Test
	public void theResultsNextPlaysTheNextLevelAndItsMenuButtonReturns() {
		Play play = Moves.match(0);
		AppContext game = play.game;
		Moves.bowl(play);
		// A six against a target of 3 wins at once.
		Moves.hit(play, 0.01f, 0.12f);
		Moves.endDelivery(play);
		assertEquals(4, GameHelper.state);
		// Next: level 2, target 4, score cleared, and the summary shown again.
		play.tap(0.384f, -0.459f);
		assertEquals(2, game.level);
		assertEquals(8, GameHelper.state);
		assertEquals(4, game.targetScore);
		assertEquals(0, game.score);
		play.frames(100);
		// With wicketsLeft forced to 0, the next delivery ends in state 5.
		game.wicketsLeft = 0;
		Moves.bowl(play);
		Moves.endDelivery(play);
		assertEquals(5, GameHelper.state);
		play.tap(-0.384f, -0.459f);
		assertEquals(1, GameHelper.state);
	}

	@Test
	public void thePauseScreensTogglesHomeAndResumeDoWhatTheyShow() {
		Play play = Moves.match(0);
		play.back();
		assertEquals(6, GameHelper.state);
		// Sound, then music, each toggled off on the pause screen.
		play.tap(0.204f, 0.120f);
		assertFalse(GameHelper.soundEnabled);
		play.tap(0.204f, -0.204f);
		assertFalse(GameHelper.musicOn);
		// The right-hand button resumes play; the left-hand one goes home to the menu.
		play.tap(0.399f, -0.454f);
		assertEquals(3, GameHelper.state);
		play.back();
		play.tap(-0.399f, -0.454f);
		assertEquals(1, GameHelper.state);
	}
}
