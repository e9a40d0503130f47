/*
 * Robolectric tests that drive the app through Play and Moves and check what it leaves behind:
 * sprite fields read by reflection, the latest dialog, the intents Play records, GameHelper.state,
 * the static counters in InterstitialAd, and the lists kept by Games.Achievements and
 * Games.Leaderboards.
 */
package com.garlanor.cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void everySpriteAppContextLoadsIsThere() throws Exception {
		AppContext game = new Play().launch().game;
		int sprites = 0;
		// Both UnitQuad fields and arrays of them are counted, so the total covers every sprite
		// the launch loaded.
		for (Field field : AppContext.class.getDeclaredFields()) {
			if (field.getType() == UnitQuad.class) {
				assertNotNull(field.getName(), field.get(game));
				sprites++;
			} else if (field.getType().isArray() && field.getType().getName().contains("UnitQuad")) {
				sprites += checkAll(field.getName(), field.get(game));
			}
		}
		// Requiring more than 200 makes the test fail if reflection found few or no sprite fields.
		assertTrue(sprites > 200);
	}

	private int checkAll(String name, Object array) {
		assertNotNull(name, array);
		int count = 0;
		// Nested arrays recurse, so a 2 by 3 array counts 6; a null entry fails with the field's
		// name.
		for (Object item : (Object[]) array) {
			if (item instanceof Object[])
				count += checkAll(name, item);
			else {
				assertNotNull(name, item);
				count++;
			}
		}
		return count;
	}

	@Test
	public void backOnTheMenuOpensTheExitDialog() {
		Play play = Moves.menu();
		play.back();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(0, GameHelper.state);
		play.dialog("rate");
		// Choosing "rate" must record exactly one VIEW intent for the app's store page.
		assertEquals("[android.intent.action.VIEW market://details?id=com.garlanor.cricket]", play.intents.toString());
		// Each dialog choice closes the dialog, so back is pressed again before the next choice.
		play.back();
		play.dialog("no");
		assertFalse(play.start.isFinishing());
		play.back();
		play.dialog("yes");
		assertTrue(play.start.isFinishing());
	}

	@Test
	public void backPausesPlayAndLeavesHelpForTheOptions() {
		Play play = Moves.match(0);
		play.tap(-0.751f, -0.5f);
		assertTrue(play.game.aiming);
		play.back();
		assertEquals(6, GameHelper.state);
		assertFalse(play.game.aiming);
		// The state is set directly so that back is tested from state 7, which must lead to 2.
		GameHelper.state = 7;
		play.back();
		assertEquals(2, GameHelper.state);
	}

	@Test
	public void theScreenGoingOffPausesPlay() {
		Play play = Moves.match(0);
		play.screenOff();
		assertEquals(6, GameHelper.state);
		// A second screen-off must leave the state at 6.
		play.screenOff();
		assertEquals(6, GameHelper.state);
	}

	@Test
	public void theFirstMatchLoadsAnInterstitialThatTheInningsEndShows() {
		Play play = Moves.match(0);
		// A load is only counted once its posted runnable has run on the main looper.
		assertEquals(1, InterstitialAd.loads);
		assertEquals(0, InterstitialAd.shows);
		// With no wickets left, this delivery is expected to end the innings, giving state 5 and
		// one shown interstitial.
		play.game.wicketsLeft = 0;
		Moves.bowl(play);
		Moves.endDelivery(play);
		assertEquals(5, GameHelper.state);
		assertEquals(1, InterstitialAd.shows);
	}

	@Test
	public void theLeaderboardSignsInAndSubmitsWhatIsStoredOnce() {
		Play play = Moves.menu();
		// Index 2 of achieved is expected to unlock the id "achievement_3_six".
		play.game.achieved[2] = true;
		play.game.targetScore = 7;
		play.tap(-0.734f, -0.789f);
		assertTrue(play.start.isSignedIn());
		assertEquals("[achievement_3_six]", Games.Achievements.unlocked.toString());
		assertEquals("[leaderboard_best_targetchase=7]", Games.Leaderboards.submitted.toString());
		// The player is already signed in, so this tap only opens the leaderboards and the size
		// check proves no second submission.
		play.tap(-0.734f, -0.789f);
		assertEquals("[com.google.android.gms.games.SHOW_LEADERBOARD]", play.intents.toString());
		assertEquals(1, Games.Leaderboards.submitted.size());
	}
}
