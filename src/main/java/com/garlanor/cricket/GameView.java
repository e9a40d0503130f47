/*
 * Runs every screen of a cricket batting game from one scene. drawFrame and handleTouch both
 * switch on GameHelper.state, so the menu, options, help, mode select, pause, live play, pre-play
 * summary and result screens share one object. All lasting game data lives in the AppContext held
 * in game. Touch handlers write selection, aim and swing values there, and drawGame renders the
 * field and moving scenery. Only in state 3, drawGame then calls update, which advances the
 * delivery, tests bat, stump and scenery collisions, adds runs and streaks, and closes the
 * delivery or the match. Positions use a -1..1 space with y pointing up, and toNormX and toNormY
 * map touch pixels into it.
 */
package com.garlanor.cricket;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

/**
 * Keeps only view-side counters and the swing meter; every value that outlives a frame, such as
 * score, wickets and the ball, is read from and written to game.
 */
public class GameView extends Scene {
	public GameView(AppContext appContext) {
		game = appContext;
	}

	AppContext game = null;

	/**
	 * Incremented once per drawFrame call. Animations pick their frame as frameTick divided by 3,
	 * 4 or 5 modulo the frame count, and the swing meter moves only on even ticks. It is reset to
	 * 0 when the splash ends and when the summary hands over to play.
	 */
	int frameTick = 0;
	/**
	 * Counts frames drawn in state 8; at 100 the summary gives way to live play.
	 */
	int endTimer = 0;
	/**
	 * Swing meter value. update moves it by step on every second tick, turning down once it passes
	 * 24 and up once it is at or below 2, so it stays roughly between 2 and 25.3.
	 */
	float swing = 0;
	/**
	 * Frames counted in ball.landed after the bowler has bowled before checkRoundEnd closes the
	 * delivery.
	 */
	final int limit = 100;

	/**
	 * Runs that scoreBallHit awards, indexed by hitEffect.frame: 0 gives 2, 1 gives 3, 2 gives 4,
	 * 3 gives 6 and 4 gives 0. frame must therefore stay within 0..4.
	 */
	byte[] pointValues = {2, 3, 4, 6, 0};

	float offsetX = 0f;
	float offsetY = 0f;
	float step = 1.345f;

	/**
	 * Maps a pixel x to -1..1; on an 800 px wide screen, x=600 gives (0.75-0.5)*2 = 0.5.
	 */
	float toNormX(float x) {
		return ((x / GameHelper.screenWidth) - .5f) * 2f;
	}

	/**
	 * Same mapping with the sign flipped because screen y grows downward: y=0 becomes 1 at the top
	 * and y=screenHeight becomes -1.
	 */
	float toNormY(float y) {
		return ((y / GameHelper.screenHeight) - .5f) * -2f;
	}

	/**
	 * RGB rows (red, green, white) handed to trail particles by spawnParticles; colorIndex picks
	 * the row.
	 */
	int colorTable[][] = {{1, 0, 0}, {0, 1, 0}, {1, 1, 1}};
	int colorIndex = 0;

	/**
	 * Advances one frame of live play. drawGame calls it last, so values drawGame set this frame,
	 * such as bowlerOffsetX/Y from the bat angle, are already current here.
	 */
	void update() {
		// Until the player commits to a delivery the meter keeps oscillating; once aiming is true,
		// swingPower freezes at its last value. Example: swing 10 gives 10*0.003+0.035 = 0.065,
		// and any swing from about 21.7 up hits the 0.1 cap.
		if (!game.aiming) {
			if (swing > 24) step = -1.345f;
			if (swing <= 2) step = 1.345f;
			if (frameTick % 2 == 0)
				swing += step;

			game.swingPower = swing * 0.003f;
			game.swingPower += 0.035f;
			if (game.swingPower >= 0.1f) game.swingPower = 0.1f;
		}

		// The bowler only runs in after aiming starts, so nothing is bowled until the side button
		// has been released.
		if (game.aiming) {
			game.bowler.update();
		}


		game.batsman.update();

		// ball.landed doubles as the delivery timer and only advances once the bowler has bowled.
		if (game.bowler.through) {
			game.ball.step();
			game.ball.landed++;
		}
		game.bouncer.step();
		game.flyer.update();

		// A bird (direction 0) is reset after passing x=3; any other flyer is reset after passing
		// x=-3.
		if (game.flyer.direction == 0 && game.flyer.x > 3) game.resetMovingCar();
		if (game.flyer.direction > 0 && game.flyer.x < -3) game.resetMovingCar();

		// Bat contact is tested only in swing frames 2..5 and only after the ball is bowled. The
		// bat is sampled at seven points stepping by bowlerOffsetX/Y from a start 0.06 to the side
		// and 0.03 below the batsman, mirrored when bowlerSide is 1. Each point is a box half the
		// star sprite in size, widened by half the ball height.
		if (game.batsman.hit && game.batsman.anim > 1 && game.batsman.anim < 6) {
			if (game.bowler.through) {
				for (int i = 0; i < 7; i++)
					if (!game.ballHit && overlapsBox(game.batsman.x + ((game.bowlerSide == 0) ? 0.06f : -0.06f) + ((game.bowlerSide == 0) ? game.bowlerOffsetX : -game.bowlerOffsetX) * i, game.batsman.y - .03f + game.bowlerOffsetY * i, 0.5f * game.starSprite.getWidth(), 0.5f * game.starSprite.getHeight(), game.ball.x, game.ball.y, 0.5f * game.ballSprite.getHeight())) {
						// The ball must also be below batsman.y + 0.025. The first qualifying
						// point launches it with the ballVx/ballVy stored at release, and ballHit
						// together with the break stop a second launch.
						if (game.ball.y < game.batsman.y + 0.025f) {
							GameHelper.playHit(AppContext.sounds, R.drawable.ball_hit);
							game.ballHit = true;
							game.ball.launch(game.ball.x, game.ball.y, game.ballVx, game.ballVy);
							game.burst.spawn(game.ball.x, game.ball.y, 0);
							break;
						}
					}
			}
		}

		// Only an unhit ball can break the stumps, tested at the same centre where the stump
		// sprite is drawn. Moving wicketState from 0 to 1 lets wicketsLeft drop once until
		// checkRoundEnd clears it, and the new state also selects the stump image. Losing a wicket
		// clears both streaks.
		if (!game.ballHit && overlapsBox(-0.039f, -0.884f, 0.18f * game.stumpSprites[0].getWidth(), 0.18f * game.stumpSprites[0].getHeight(), game.ball.x, game.ball.y, 0.012f)) {
			if (game.wicketState == 0) {
				GameHelper.playWicket(AppContext.instance, R.drawable.wicket);
				game.wicketState = 1;
				game.wicketsLeft--;
				game.hitEffect.spawn(0, 0, 4);
				game.sixStreak = 0;
				game.fourStreak = 0;
			}
		}

		// Scenery scores only for a struck ball whose ballVy is above 0.05 and only while
		// ball.frames is false. Because release sets ballVy from swingPower, this needs a swing
		// value above 5 when aiming began.
		if (game.ballHit && !game.ball.frames && game.ballVy > 0.05f) {
			checkWallCollisions();
			checkTargetHits();
			checkGroundHits();
		}

		// The bouncer's hit point is shifted sideways by 0.32*sin(sway degrees), for example 0.16
		// at 30 degrees, and placed 0.85 sprite heights above its y.
		float shadowOffset = 0.32f * (float) Math.sin(Math.toRadians(game.bouncer.sway));

		if (game.bouncer.landed) {
			if (isWithinRadius(game.bouncer.x - shadowOffset, game.bouncer.y + 0.85f * game.bouncerSprite.getHeight(), 0.02f, game.ball.x, game.ball.y, 0.02f)) {
				// A hit needs the ball below z -0.0185. The bouncer is parked at (-100,-100) with
				// frames -50, which keeps it undrawn because drawGame needs x inside -1..1 and
				// frames above 50. This target adds hitEffect.frame on top of the runs from
				// scoreBallHit.
				if (game.ball.z < -0.0185f) {
					game.bouncer.placeAt(-100f, -100f);
					game.bouncer.frames = -50;
					game.hitEffect.spawn(game.ball.x, game.ball.y, 3);
					game.score += game.hitEffect.frame;
					game.ball.update();
					scoreBallHit();
				}
			}
		}

		// A flyer hit needs z below -0.00925. Moving flyer.y to 100 takes it out of the hit box so
		// it cannot score twice.
		if (overlapsBox(game.flyer.x, game.flyer.y, 0.02f, 0.025f, game.ball.x, game.ball.y, 0.02f)) {
			if (game.ball.z < -0.00925f) {
				GameHelper.clearFlyer();
				game.flyer.y = 100f;
				game.hitEffect.spawn(game.ball.x, game.ball.y, 3);
				game.score += game.hitEffect.frame;
				game.ball.update();
				scoreBallHit();
			}
		}

		// While the struck ball flies, at most one trail particle is recycled per frame.
		if (game.ballHit) {
			spawnParticles(game.ball.x, game.ball.y);
		}

		// A bowled ball passing between y -0.95 and -1.0 ends both streaks.
		if (game.ball.y < -0.95f && game.ball.y > -1.0f) {
			if (game.bowler.through) {
				game.sixStreak = game.fourStreak = 0;
			}
		}

		// Runs last so that every check above still sees the delivery open.
		checkRoundEnd();
	}

	void checkRoundEnd() {
		// A delivery ends once ball.landed passes limit (100 frames after the bowler has bowled); all
		// per-delivery flags are cleared before the end-of-game check.
		if (game.ball.landed > limit) {
			game.bowler.reset();
			game.ball.landed = 0;
			// Clearing aiming lets the swing meter run again on the next update. Zeroing
			// ballVx/ballVy means the next contact uses velocities from a fresh release.
			game.ballHit = game.aiming = game.swinging = false;
			game.ballVx = game.ballVy = 0f;
			game.wicketState = 0;
			checkGameOver();
		}
	}

	/**
	 * ballsInOver % 6 is the ball number within the current over. Reaching targetScore wins (state
	 * 4) and submits targetScore, not score, to the leaderboard. Otherwise the match is lost
	 * (state 5) once the overs value reaches maxOvers or no wickets remain; if neither holds, play
	 * continues.
	 */
	void checkGameOver() {
		int ballCount = game.ballsInOver % 6;
		float oversLeft = game.overs + (ballCount / 10);
		if (game.score >= game.targetScore) {
			AppContext.instance.postRefresh();
			AppContext.instance.submitScore(R.string.leaderboard_best_targetchase, game.targetScore);
			GameHelper.state = 4;
		} else if (oversLeft >= game.maxOvers || game.wicketsLeft < 1) {
			AppContext.instance.postRefresh();
			GameHelper.resetStage();
			GameHelper.state = 5;
		}
	}

	/**
	 * Tests the ball against every car in both lanes at z below -0.00925. leftCars is indexed
	 * within rightCars' loop bound, so both arrays need the same length, and both lanes size their
	 * boxes from rightCarSprites[0]. There is no break, so two overlapping cars in one frame score
	 * twice.
	 */
	void checkWallCollisions() {
		for (int i = 0; i < game.rightCars.length; i++) {
			if (overlapsBox(game.rightCars[i].x, game.rightCars[i].y, 0.35f * game.rightCarSprites[0].getWidth(), 0.3f * game.rightCarSprites[0].getHeight(), game.ball.x, game.ball.y, 0.02f) && game.ball.z < -0.00925f) {
				GameHelper.playWall(AppContext.sounds, R.drawable.wall);
				game.hitEffect.spawn(game.ball.x, game.ball.y, 1);
				scoreBallHit();
				game.ball.update();
			}

			if (overlapsBox(game.leftCars[i].x, game.leftCars[i].y, 0.35f * game.rightCarSprites[0].getWidth(), 0.3f * game.rightCarSprites[0].getHeight(), game.ball.x, game.ball.y, 0.02f) && game.ball.z < -0.00925f) {
				GameHelper.playWall(AppContext.sounds, R.drawable.wall);
				game.hitEffect.spawn(game.ball.x, game.ball.y, 1);
				scoreBallHit();
				game.ball.update();
			}
		}
	}

	/**
	 * Reuses the first particle whose position lies outside -1.1..1.1 on either axis; if every
	 * particle is on screen, nothing spawns. The colour row advances only when the reused slot
	 * index is a multiple of 3, wrapping through red, green and white.
	 */
	void spawnParticles(float x, float y) {
		int spawned = 0;
		for (int i = 0; i < game.particles.length && spawned < 1; i++) {
			if (game.particles[i].x < -1.1 || game.particles[i].x > 1.1 ||
					game.particles[i].y < -1.1 || game.particles[i].y > 1.1) {
				game.particles[i].configure(x, y, game.ball.vx * 0.9f, colorTable[colorIndex][0], colorTable[colorIndex][1], colorTable[colorIndex][2]);
				if (i % 3 == 0) colorIndex++;
				colorIndex %= 3;
				spawned++;
			}
		}
	}

	/**
	 * Scores three groups of fixed scenery from GameHelper point tables. Posts use 0.03 by 0.06
	 * boxes and any z below 0. Boards use 0.4 of windowImages[0]. Blocks are sized from
	 * buildingSprites[i], which must hold at least as many entries as blockPoints[0].
	 */
	void checkGroundHits() {
		for (int i = 0; i < GameHelper.postPoints[0].length; i++) {
			if (overlapsBox(GameHelper.postPoints[0][i], GameHelper.postPoints[1][i], 0.03f, 0.06f, game.ball.x, game.ball.y, 0.02f)) {
				if (game.ball.z < 0) {
					game.hitEffect.spawn(game.ball.x, game.ball.y, 3);
					scoreBallHit();
					game.ball.update();
				}
			}
		}

		float boardX = 0.4f * game.windowImages[0].getWidth();
		float boardY = 0.4f * game.windowImages[0].getHeight();

		for (int i = 0; i < GameHelper.boardPoints[0].length; i++) {
			if (overlapsBox(GameHelper.boardPoints[0][i], GameHelper.boardPoints[1][i], boardX, boardY, game.ball.x, game.ball.y, 0.02f)) {
				if (game.ball.z < 0) {
					GameHelper.playWall(AppContext.sounds, R.drawable.wall);
					game.hitEffect.spawn(game.ball.x, game.ball.y, 3);
					scoreBallHit();
					game.ball.update();
				}
			}
		}

		for (int i = 0; i < GameHelper.blockPoints[0].length; i++) {
			float x = 0.5f * game.buildingSprites[i].getWidth();
			float y = 0.5f * game.buildingSprites[i].getHeight();

			if (overlapsBox(GameHelper.blockPoints[0][i], GameHelper.blockPoints[1][i], x, y, game.ball.x, game.ball.y, 0.02f)) {
				if (game.ball.z < -0.0185f) {
					GameHelper.playWall(AppContext.sounds, R.drawable.wall);
					int zone = 0;

					// Higher hits fall in higher zones: y below 0 gives 0, 0..0.2 gives 1,
					// 0.2..0.4 gives 2, and 0.4 or more gives 3. For example, y=0.25 gives 2,
					// which is passed to hitEffect.spawn before scoreBallHit reads
					// hitEffect.frame.
					if (game.ball.y < 0) zone = 0;
					else if (game.ball.y >= 0 && game.ball.y < 0.2f) zone = 1;
					else if (game.ball.y >= 0.2f && game.ball.y < 0.4f) zone = 2;
					else if (game.ball.y >= 0.4f) zone = 3;

					game.hitEffect.spawn(game.ball.x, game.ball.y, zone);
					scoreBallHit();
					game.ball.update();
				}
			}
		}
	}

	/**
	 * Each window box is sized from one of seven windowImages chosen by window index. A hit plays
	 * the window sound, picks a height zone as checkGroundHits does, calls game.launchBalls,
	 * places popups[i] and ballPuff on the window and scores. popups must be at least as long as
	 * windowPoints[0].
	 */
	void checkTargetHits() {
		int windowOffset = 1;
		int zone = 0;

		for (int i = 0; i < GameHelper.windowPoints[0].length; i++) {
			windowOffset = 0;

			// Index groups: 2 uses image 1; 15, 54 and 55 use 2; 31..34 use 3; 35..40 use 4; 41
			// uses 5; 42..53 use 6; every other index uses 0. For example, i=37 sizes its box from
			// windowImages[4].
			if (i == 2)
				windowOffset = 1;
			else if (i == 15 || i == 54 || i == 55)
				windowOffset = 2;
			else if (i > 30 && i < 35)
				windowOffset = 3;
			else if (i > 34 && i < 41)
				windowOffset = 4;
			else if (i == 41)
				windowOffset = 5;
			else if (i > 41 && i < 54)
				windowOffset = 6;

			float x = 0.5f * game.windowImages[windowOffset].getWidth();
			float y = 0.5f * game.windowImages[windowOffset].getHeight();
			if (overlapsBox(GameHelper.windowPoints[0][i], GameHelper.windowPoints[1][i], x, y,
					game.ball.x, game.ball.y, 0.02f)) {
				if (game.ball.z < -0.0185f) {
					GameHelper.playWindow(AppContext.sounds, R.drawable.window);
					zone = 0;

					if (game.ball.y < 0) zone = 0;
					else if (game.ball.y >= 0 && game.ball.y < 0.2f) zone = 1;
					else if (game.ball.y >= 0.2f && game.ball.y < 0.4f) zone = 2;
					else if (game.ball.y >= 0.4f) zone = 3;

					game.hitEffect.spawn(game.ball.x, game.ball.y, zone);
					game.launchBalls(game.ball.x, game.ball.y);

					game.popups[i].setPosition(GameHelper.windowPoints[0][i], GameHelper.windowPoints[1][i]);
					game.ballPuff.spawn(GameHelper.windowPoints[0][i], GameHelper.windowPoints[1][i]);
					scoreBallHit();
					game.ball.update();
				}
			}
		}

		// Wall points borrow window images for their size (index 0 uses image 5, index 1 uses
		// image 3, the rest use image 0) and always spawn zone 0.
		for (int i = 0; i < GameHelper.wallPoints[0].length; i++) {
			windowOffset = 0;

			if (i == 0) windowOffset = 5;
			else if (i == 1)
				windowOffset = 3;

			float x = 0.5f * game.windowImages[windowOffset].getWidth();
			float y = 0.5f * game.windowImages[windowOffset].getHeight();

			if (overlapsBox(GameHelper.wallPoints[0][i], GameHelper.wallPoints[1][i], x, y, game.ball.x, game.ball.y, 0.02f)) {
				if (game.ball.z < -0.0185f) {
					GameHelper.playWall(AppContext.sounds, R.drawable.wall);
					game.hitEffect.spawn(game.ball.x, game.ball.y, 0);
					scoreBallHit();
					game.ball.update();
				}
			}
		}
	}

	/**
	 * Adds runs for the current hitEffect.frame and updates the streaks. Frame 2 (4 runs) extends
	 * the four streak, any frame above 2 extends the six streak, and frames 0 or 1 play the single
	 * sound and clear both. Three frame-2 hits in a row make fourStreak 3, which unlocks the first
	 * achievement.
	 */
	void scoreBallHit() {
		game.score += pointValues[game.hitEffect.frame];
		if (game.hitEffect.frame > 1) {
			GameHelper.playSix(AppContext.instance, R.drawable.six);
			if (game.hitEffect.frame == 2) {
				game.fourStreak++;
				game.sixStreak = 0;
			} else {
				game.sixStreak++;
				game.fourStreak = 0;
			}
		} else {
			GameHelper.playSingle(AppContext.instance, R.drawable.single_run);
			game.sixStreak = game.fourStreak = 0;
		}
		checkAchievements();
	}

	/**
	 * Entries 0 and 1 test fourStreak against 3 and 6; entries 2..4 test sixStreak against 3, 6
	 * and 12. achieved[i] keeps each unlock to a single call, so achieved needs at least five
	 * entries.
	 */
	void checkAchievements() {
		int streaks[] = {3, 6, 3, 6, 12};
		int ids[] = {R.string.achievement_3_fours, R.string.achievement_6_fours, R.string.achievement_3_six, R.string.achievement_6_six, R.string.achievement_12_six};

		for (int i = 0; i < streaks.length; i++) {
			if (i < 2) {
				if (game.fourStreak >= streaks[i] && !game.achieved[i]) {
					game.achieved[i] = true;
					AppContext.instance.unlockAchievement(ids[i]);
				}
			} else if (game.sixStreak >= streaks[i] && !game.achieved[i]) {
				game.achieved[i] = true;
				AppContext.instance.unlockAchievement(ids[i]);
			}
		}
	}

	/**
	 * Draws one frame for the current state; states not listed draw nothing. The splash shows for
	 * 80 frames, then menu music starts if enabled and frameTick restarts from 0.
	 */
	public void drawFrame(GL10 gl) {
		frameTick++;

		switch (GameHelper.state) {
			case 0:
				drawSprite(gl, game.splashSprite, 0, 0);

				if (frameTick > 80) {
					GameHelper.state = 1;
					if (GameHelper.musicOn)
						GameHelper.playMusic(AppContext.instance, R.drawable.splash_theme);
					frameTick = 0;
				}
				break;

			case 1:
				drawMenu(gl);
				break;

			case 2:
				drawOptions(gl);
				break;

			case 9:
				drawModeSelect(gl);
				break;

			case 6:
				drawPause(gl);
				break;

			// State 8 is the pre-play summary drawn over the field; state 3 is live play.
			case 3:
			case 8:
				drawGame(gl);
				break;

			case 7:
				drawHelp(gl);
				break;

			// State 4 is a win and state 5 a loss; drawResult picks the title and right-hand
			// button from the state.
			case 4:
			case 5:
				drawResult(gl);
				break;
		}
	}

	/**
	 * The hovered choice is drawn at 1.2 scale; selection comes from handleModeTouch, which uses
	 * boxes at the same centres.
	 */
	void drawModeSelect(GL10 gl) {
		drawSprite(gl, game.backgrounds[game.theme], 0f, 0.509f);
		drawSprite(gl, game.fieldLayers[0], 0f, 0.17f);
		drawSprite(gl, game.fieldLayers[1], 0f, -0.5f);
		drawSprite(gl, game.overlay, 0, 0);

		drawSprite(gl, game.helpImages[0], 0, 0.434f);

		drawSpriteSized(gl, game.helpImages[1], -0.309f, -0.0749f, ((game.selection == 1) ? 1.2f : 1f), ((game.selection == 1) ? 1.2f : 1f));
		drawSpriteSized(gl, game.helpImages[2], 0.309f, -0.0749f, ((game.selection == 2) ? 1.2f : 1f), ((game.selection == 2) ? 1.2f : 1f));
	}

	void drawHelp(GL10 gl) {
		drawSpriteScaled(gl, game.helpBackgroundSprite, 0, 0, 0.936f, 1.0f);
		drawSpriteSized(gl, game.backBtn, 0.84f, -0.85f, (game.selection == 1) ? 1.2f : 1.0f, (game.selection == 1) ? 1.2f : 1.0f);
	}

	void drawMenu(GL10 gl) {
		drawSprite(gl, game.logoSprite, 0, 0);
		// Each button enlarges while its selection number is current; handleMainMenuTouch sets
		// that number from boxes at the same centres.
		drawSpriteSized(gl, game.playButtonSprite, -0.075f, -0.329f, (game.selection == 1) ? 1.2f : 1.0f, (game.selection == 1) ? 0.5f : 1f);
		drawSpriteSized(gl, game.leaderSprite, -0.734f, -0.789f, (game.selection == 2) ? 1.2f : 1.0f, (game.selection == 2) ? 0.5f : 1f);
		drawSpriteSized(gl, game.achievementSprite, -0.499f, -0.789f, (game.selection == 3) ? 1.2f : 1.0f, (game.selection == 3) ? 0.5f : 1f);
		drawSpriteSized(gl, game.settingSprite, -0.264f, -0.789f, (game.selection == 4) ? 1.2f : 1.0f, (game.selection == 4) ? 0.5f : 1f);
	}

	void drawPause(GL10 gl) {
		drawSprite(gl, game.backgrounds[game.theme], 0f, 0.509f);
		drawSprite(gl, game.fieldLayers[0], 0f, 0.17f);
		drawSprite(gl, game.fieldLayers[1], 0f, -0.5f);
		drawSprite(gl, game.overlay, 0, 0);
		drawSprite(gl, game.pausedSprite, 0, 0.434f);

		drawSpriteSized(gl, game.leaderSprite, -0.204f, 0.120f, (game.selection == 1) ? 1.2f : 1.0f, (game.selection == 1) ? 1.2f : 1.0f);
		drawSpriteSized(gl, game.achievementSprite, -0.204f, -0.204f, (game.selection == 2) ? 1.2f : 1.0f, (game.selection == 2) ? 1.2f : 1.0f);

		// The toggle icons take 0.5 instead of 1 as their last value while the matching setting is
		// off.
		drawSpriteSized(gl, game.soundSprites[1], 0.204f, 0.120f, (game.selection == 3) ? 1.2f : 1.0f, (GameHelper.soundEnabled) ? 1 : 0.5f);
		drawSpriteSized(gl, game.musicSprites[1], 0.204f, -0.204f, (game.selection == 4) ? 1.2f : 1.0f, (GameHelper.musicOn) ? 1 : 0.5f);

		drawSpriteSized(gl, game.navLeft, -0.399f, -0.454f, (game.selection == 5) ? 1.2f : 1.0f, (game.selection == 5) ? 1.2f : 1f);
		drawSpriteSized(gl, game.playSprite, 0.399f, -0.454f, (game.selection == 6) ? 1.2f : 1.0f, (game.selection == 6) ? 1.2f : 1f);
	}

	void drawOptions(GL10 gl) {
		drawSprite(gl, game.backgrounds[game.theme], 0f, 0.509f);
		drawSprite(gl, game.fieldLayers[0], 0f, 0.17f);
		drawSprite(gl, game.fieldLayers[1], 0f, -0.5f);
		drawSprite(gl, game.overlay, 0, 0);
		drawSprite(gl, game.settingTextSprite, 0, 0.434f);

		drawSpriteSized(gl, game.soundSprites[0], -0.179f, 0.135f, (game.selection == 1) ? 1.2f : 1.0f, (GameHelper.soundEnabled) ? 1 : 0.6f);
		// Both icons of a row share one selection because handleOptionsTouch covers the whole row
		// with a single box centred at x=0.
		drawSpriteSized(gl, game.soundSprites[1], 0.179f, 0.135f, (game.selection == 1) ? 1.2f : 1.0f, (GameHelper.soundEnabled) ? 1 : 0.6f);
		drawSpriteSized(gl, game.musicSprites[0], -0.179f, -0.184f, (game.selection == 2) ? 1.2f : 1.0f, (GameHelper.musicOn) ? 1 : 0.6f);
		drawSpriteSized(gl, game.musicSprites[1], 0.179f, -0.184f, (game.selection == 2) ? 1.2f : 1.0f, (GameHelper.musicOn) ? 1 : 0.6f);

		drawSpriteSized(gl, game.backBtn, -0.384f, -0.459f, (game.selection == 3) ? 1.2f : 1.0f, (game.selection == 3) ? 1.2f : 1f);
		drawSpriteSized(gl, game.helpSprite, 0.384f, -0.459f, (game.selection == 4) ? 1.2f : 1.0f, (game.selection == 4) ? 1.2f : 1f);
	}

	void drawResult(GL10 gl) {
		drawSprite(gl, game.backgrounds[game.theme], 0f, 0.509f);
		drawSprite(gl, game.fieldLayers[0], 0f, 0.17f);
		drawSprite(gl, game.fieldLayers[1], 0f, -0.5f);
		drawSprite(gl, game.overlay, 0, 0);

		// State 5 shows the game-over title and a retry button; otherwise the win title and a next
		// button are shown.
		drawSprite(gl, (GameHelper.state == 5) ? game.gameOverTextSprite : game.gameWinSprite, 0, 0.434f);

		drawSprite(gl, game.yourScoreSprite, 0, 0.100f);
		drawSprite(gl, game.scoreBoxSprite, 0, -0.135f);
		drawText(gl, "" + game.score, 0.015f, -0.135f, 1);

		drawSpriteSized(gl, game.backBtn, -0.384f, -0.459f, (game.selection == 1) ? 1.2f : 1.0f, (game.selection == 1) ? 1.2f : 1f);
		drawSpriteSized(gl, (GameHelper.state == 5) ? game.retrySprite : game.nextSprite, 0.384f, -0.459f, (game.selection == 2) ? 1.2f : 1.0f, (game.selection == 2) ? 1.2f : 1f);
	}

	/**
	 * Draws back to front, so later sprites cover earlier ones. The order is background, a ball
	 * with frames set, flyer, bouncer, near field, window cracks, puff, cars, effects, front
	 * field, bowler, the bowled ball, burst, batsman, hit text, stumps and HUD. Several objects
	 * advance here rather than in update, so they keep moving during the state 8 summary.
	 */
	void drawGame(GL10 gl) {
		drawSprite(gl, game.backgrounds[game.theme], 0, 0.509f);

		// With ball.frames true, the ball and its trail are drawn behind the field layers.
		// Otherwise they are drawn later, in front of the bowler, and only once bowled.
		if (game.ball.frames) {
			drawBallTrail(gl);
			drawSpriteColored(gl, game.ballSprite, game.ball.x, game.ball.y, game.ball.vx, (frameTick * 10) % 360);
		}

		// Flyers are drawn only inside -1.2..1.2. Planes and helicopters play their sound near
		// x=0.9 and are cleared once they rise above 1 or pass x=-1.
		if (game.flyer.x > -1.2f && game.flyer.x < 1.2f) {
			switch (game.flyer.direction) {
				case 0:
					if (game.flyer.x > -0.2f && game.flyer.x < 0.2f) {
						GameHelper.playBird(AppContext.sounds, R.drawable.bird);
					}

					drawSprite(gl, game.birdSprites[(frameTick / 4) % game.birdSprites.length], game.flyer.x, game.flyer.y);
					break;

				case 1:
					if (game.flyer.x >= 0.9f && game.flyer.x < 1f) {
						GameHelper.playPlane(AppContext.sounds, R.drawable.plain);
					}

					if (game.flyer.y > 1 || game.flyer.x < -1)
						GameHelper.clearFlyer();
					drawSprite(gl, game.planeSprite, game.flyer.x, game.flyer.y);
					break;

				case 2:
					if (game.flyer.x >= 0.9f && game.flyer.x < 1f) {
						GameHelper.playHelicopter(AppContext.sounds, R.drawable.helli);
					}

					if (game.flyer.y > 1 || game.flyer.x < -1)
						GameHelper.clearFlyer();
					drawSprite(gl, game.helicopterSprites[(frameTick / 4) % 2], game.flyer.x, game.flyer.y);
					break;
			}
		}

		// The bouncer stays hidden until its frames count exceeds 50, which keeps a struck bouncer
		// hidden after update sets frames to -50.
		if (game.bouncer.x > -1f && game.bouncer.x < 1f) {
			if (game.bouncer.frames > 50)
				drawSpriteRotated(gl, game.bouncerSprite, game.bouncer.x, game.bouncer.y, game.bouncer.sway, 0, 0.45f * game.bouncerSprite.getHeight());
		}

		drawSpriteSized(gl, game.fieldLayers[0], 0f, 0.17f, 1, (game.theme == 0) ? 1f : 0.95f);

		for (int i = 0; i < game.popups.length; i++) {
			if (game.popups[i].x > -1f && game.popups[i].x < 1f) {
				// Window 41 also uses the largest hit image in checkTargetHits, and its crack is
				// drawn 1.8 times larger.
				float scale = (i == 41) ? 1.8f : 1.0f;
				drawSprite(gl, game.windowCrackSprite, game.popups[i].x, game.popups[i].y, scale);
			}
		}

		if (game.ballPuff.x > -1f && game.ballPuff.x < 1f) {
			// ballPuff.variant selects an animation row, and the frame within that row advances
			// every 3 ticks.
			int len = game.windowmanSprites[game.ballPuff.variant].length;
			drawSpriteFull(gl, game.windowmanSprites[game.ballPuff.variant][(frameTick / 3) % len], game.ballPuff.x, game.ballPuff.y, game.ballPuff.scale, game.ballPuff.scale, game.ballPuff.scale, game.ballPuff.scale);
			game.ballPuff.update();
		}

		for (int i = 0; i < game.rightCars.length; i++) {
			if (game.leftCars[i].x > -1.1f && game.leftCars[i].x < 1.1f) {
				drawSprite(gl, game.leftCarSprites[game.leftCars[i].carNo], game.leftCars[i].x, game.leftCars[i].y);
			}
			if (game.rightCars[i].x > -1.1f && game.rightCars[i].x < 1.1f) {
				drawSprite(gl, game.rightCarSprites[game.rightCars[i].carNo], game.rightCars[i].x, game.rightCars[i].y);
			}

			// Cars update on every drawn frame, during the summary as well as in play.
			game.leftCars[i].update();
			game.rightCars[i].update();

			// Right cars drive left and reappear at x=2; left cars drive right and reappear at x=-2, each
			// with a new speed and image.
			if (game.rightCars[i].x < -2) {
				game.rightCars[i].setup(2, -GameHelper.randomFloat(0.006f, 0.01f), GameHelper.random.nextInt(game.rightCarSprites.length));
			}
			if (game.leftCars[i].x > 2) {
				game.leftCars[i].setup(-2, GameHelper.randomFloat(0.005f, 0.01f), GameHelper.random.nextInt(game.leftCarSprites.length));
			}
		}

		drawEffects(gl);

		drawSpriteSized(gl, game.fieldLayers[1], 0f, -0.5f, 1, (game.theme == 0) ? 1f : 0.95f);

		drawSpriteSized(gl, game.bowlerShadow, game.bowler.x - 0.01f, game.bowler.y - 0.12f, 1f, 0.7f);
		drawSprite(gl, game.bowlerSprites[game.bowler.anim], game.bowler.x, game.bowler.y, 0.7f);

		if (game.bowler.through && !game.ball.frames) {
			drawBallTrail(gl);
			drawSpriteColored(gl, game.ballSprite, game.ball.x, game.ball.y, game.ball.vx, (frameTick * 10) % 360);
		}

		if (game.burst.x > -1f && game.burst.x < 1f) {
			drawSpriteSized(gl, game.boomSprite, game.burst.x, game.burst.y, game.burst.boomSize, game.burst.boomSize);
			game.burst.step();
		}

		// Sets the per-step bat offsets for update's seven-point contact test: 0.04 along
		// batsman.batAngle in degrees. For example, 0 degrees gives (0.04, 0) and 90 gives (0,
		// 0.04). They are set before update runs at the end of this method.
		game.bowlerOffsetX = 0.04f * (float) Math.cos(Math.toRadians(game.batsman.batAngle));
		game.bowlerOffsetY = 0.04f * (float) Math.sin(Math.toRadians(game.batsman.batAngle));

		drawSpriteSized(gl, game.batsmanShadow, game.batsman.x, game.batsman.y - 0.324f, 1, 0.7f);
		// During a swing, the swing animation frame is drawn. Otherwise the idle pose cycles
		// through three frames every 5 ticks, for the side held in bowlerSide.
		if (game.batsman.hit)
			drawSprite(gl, game.batsmanAnimation[game.bowlerSide][game.batsman.anim], game.batsman.x, game.batsman.y, 0.88f);
		else
			drawSprite(gl, game.batsmanSprites[game.bowlerSide][(frameTick / 5) % 3], game.batsman.x, game.batsman.y, 0.88f);

		if (game.hitEffect.x > -1f && game.hitEffect.x < 1f) {
			// textSprites is indexed modulo its length, so any frame value maps to a sprite.
			drawSpriteSized(gl, game.textSprites[game.hitEffect.frame % game.textSprites.length], game.hitEffect.x, game.hitEffect.y, game.hitEffect.size, game.hitEffect.alpha);
			game.hitEffect.update();
		}

		drawSprite(gl, game.stumpSprites[game.wicketState], -0.039f, -0.884f);

		// The outer side-button pieces enlarge while selection is 2, which handlePlayTouch sets on
		// a press. The middle piece receives the current swing value so it follows update's
		// oscillation.
		drawSpriteSized(gl, game.sideButtons[0], -0.751f, -0.5f, (game.selection == 2) ? 1.5f : 1.0f, (game.selection == 2) ? 1.1f : 1.0f);
		game.sideButtons[1].drawTranslatedScaled(gl, -0.749f, -0.694f, 1, swing, 0f, 0.5f * game.sideButtons[1].getHeight());
		drawSpriteSized(gl, game.sideButtons[2], -0.751f, -0.749f, (game.selection == 2) ? 1.5f : 1.0f, (game.selection == 2) ? 1.1f : 1.0f);

		// batAngle is kept in radians, since handlePlayTouch passes it to Math.sin, so it is
		// converted to degrees for the dial and arrow on the batsman's side.
		drawSpriteRotated(gl, game.circleSprite, (game.bowlerSide == 0) ? 0.184f : -0.22f, -1.019f, (float) Math.toDegrees(game.batAngle), 0, 0);
		drawSpriteTransform(gl, game.arrowSprite, (game.bowlerSide == 0) ? 0.184f : -0.22f, -0.98f, (float) Math.toDegrees(game.batAngle), 0, 0.3f * game.arrowSprite.getHeight(), 1);

		drawSprite(gl, game.scoreBarSprite, -0.749f, 0.924f);
		drawText(gl, "" + game.score, -0.670f, 0.919f, 1);

		drawSprite(gl, game.overBarSprite, -0.799f, 0.749f);
		// Overs show as overs.balls: overs 2 with ballsInOver 8 gives 8 % 6 = 2 and the text 2.2.
		float ballCount = (float) game.ballsInOver % 6;
		float oversLeft = game.overs + (ballCount / 10);
		drawText(gl, "" + oversLeft, -0.699f, 0.744f, 1);

		drawSprite(gl, game.targetSprite, 0.749f, 0.924f);
		drawText(gl, "" + game.targetScore, 0.844f, 0.919f, 1);

		drawSprite(gl, game.faceSprite, 0.819f, 0.749f);
		drawText(gl, "" + game.wicketsLeft, 0.949f, 0.744f, 1);

		// The pre-play summary shows target, wickets and overs over the dimmed field. After 100
		// frames, live play starts in state 3 with the gameplay theme.
		if (GameHelper.state == 8) {
			drawSprite(gl, game.overlay, 0, 0);
			drawSprite(gl, game.summaryLabels[0], 0, 0.434f);

			drawSprite(gl, game.summaryLabels[1], -0.234f, 0.154f);
			drawText(gl, "" + game.targetScore, 0.15f, 0.154f, 0);

			drawSprite(gl, game.summaryLabels[2], -0.189f, -0.124f);
			drawText(gl, "" + game.wicketsLeft, 0.15f, -0.124f, 0);

			drawSprite(gl, game.summaryLabels[3], -0.164f, -0.384f);
			drawText(gl, "" + game.maxOvers, 0.15f, -0.384f, 0);

			endTimer++;
			if (endTimer >= 100) {
				GameHelper.state = 3;
				frameTick = 0;
				GameHelper.playGameTheme(AppContext.sounds, R.drawable.gameplay_theme);
			}
		}

		// update runs only in live play, so the delivery stays frozen during the summary and on
		// every other screen.
		if (GameHelper.state == 3) {
			update();
		}
	}

	/**
	 * Draws each particle within -1.2..1.2 with its own colour and z, then lets it decay.
	 * spawnParticles reuses only particles beyond 1.1, so those between 1.1 and 1.2 are both drawn
	 * and reusable.
	 */
	void drawBallTrail(GL10 gl) {
		for (int i = 0; i < game.particles.length; i++) {
			if (game.particles[i].x > -1.2 && game.particles[i].x < 1.2 &&
					game.particles[i].y > -1.2 && game.particles[i].y < 1.2) {

				game.smokeSprite.drawTinted(gl, game.particles[i].x, game.particles[i].y, game.particles[i].red, game.particles[i].green, game.particles[i].blue, 0.6f, game.particles[i].z);
				game.particles[i].decay();
			}
		}
	}

	/**
	 * Sparks are drawn only inside -1..1 but updated whether visible or not; each spark's tick
	 * picks its mirrorSprites image.
	 */
	void drawEffects(GL10 gl) {

		for (int i = 0; i < game.sparks.length; i++) {
			if (game.sparks[i].x > -1.0f && game.sparks[i].x < 1.0f) {
				drawSprite(gl, game.mirrorSprites[game.sparks[i].tick], game.sparks[i].x, game.sparks[i].y, game.sparks[i].z);
			}
			game.sparks[i].update();
		}
	}

	/**
	 * These draw helpers forward their arguments unchanged to the matching Sprite method.
	 */
	void drawSprite(GL10 gl, Sprite sprite, float x, float y) {
		sprite.draw(gl, x, y);
	}

	void drawSprite(GL10 gl, Sprite sprite, float x, float y, float a) {
		sprite.drawScaled(gl, x, y, a, a);
	}

	void drawSpriteScaled(GL10 gl, Sprite sprite, float x, float y, float a, float b) {
		sprite.drawScaled(gl, x, y, a, b);
	}

	void drawSpriteSized(GL10 gl, Sprite sprite, float x, float y, float a, float b) {
		sprite.drawScaledAlpha(gl, x, y, a, b);
	}

	void drawSpriteRotated(GL10 gl, Sprite sprite, float x, float y, float scale, float angle, float pivot) {
		sprite.drawRotated(gl, x, y, scale, angle, pivot);
	}

	void drawSpriteTransform(GL10 gl, Sprite sprite, float x, float y, float scale, float angle, float pivot, float theta) {
		sprite.drawTransformed(gl, x, y, scale, angle, pivot, theta);
	}

	void drawSpriteColored(GL10 gl, Sprite sprite, float x, float y, float a, float b) {
		sprite.drawAspectScaled(gl, x, y, a, b);
	}

	void drawSpriteFull(GL10 gl, Sprite sprite, float x, float y, float a, float b, float c, float angle) {
		sprite.drawColored(gl, x, y, a, b, c, angle);
	}

	/**
	 * Draws a number from digit sprites, each spaced at half a digit width, W. Mode 1 centres the
	 * text on x and mode 2 right-aligns it. For "12.3" in mode 1, x moves left by 0.5*W*4 = 2W.
	 * '.' maps to index 10, and any other non-digit is skipped unless its offset from '0' lands
	 * inside the digits range.
	 */
	void drawText(GL10 gl, String text, float x, float y, int mode) {
		int id = 0;
		float scale = 0.5f;
		float width = scale * game.digits[0].getWidth();

		float len = (float) text.length();

		if (mode == 1) //center align
			x -= 0.5f * width * len;
		if (mode == 2) //right align
			x -= width * len * 1.0f;

		for (int i = 0; i < text.length(); i++) {
			id = text.charAt(i) - '0';
			if (text.charAt(i) == '.') id = 10; //separator index for period char

			if (id >= 0 && id < game.digits.length)
				drawSprite(gl, game.digits[id], x + (width * i), y);
		}
	}

	// true when two circles overlap
	boolean isWithinRadius(double x1, double y1, double radius1, double x2, double y2, double radius2) {
		// Example: centres (0,0) and (0.03,0) with radii 0.02 each are 0.03 apart, which is less
		// than 0.04, so they overlap.
		float dist = (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
		return (dist < radius1 + radius2);
	}

	// true when the point lies within the box half-extents widened by the error margin
	boolean overlapsBox(double boxLeft, double boxTop, double boxRight, double boxBottom, double pointX, double pointY, double error) {
		// The first pair is the box centre and the second its half-width and half-height. With
		// centre (0, 0.7), half-extents 0.2 and error 0.1, point (0.25, 0.8) passes because 0.25
		// <= 0.3 and 0.1 <= 0.3. Both tests use <=, so the edge counts as inside.
		if (Math.abs(pointX - boxLeft) <= boxRight + error && Math.abs(pointY - boxTop) <= boxBottom + error) return true;
		return false;
	}

	/**
	 * Routes the event to the handler for the current state, then plays a click on ACTION_DOWN if
	 * that handler left a selection. handlePadTouch runs for every event in every state, and the
	 * event is always reported as consumed.
	 */
	public boolean handleTouch(MotionEvent event) {
		switch (GameHelper.state) {
			case 1:
				handleMainMenuTouch(event);
				break;

			case 2:
				handleOptionsTouch(event);
				break;

			case 6:
				handlePauseTouch(event);
				break;

			case 7:
				handleHelpTouch(event);
				break;

			case 9:
				handleModeTouch(event);
				break;

			case 4:
			case 5:
				handleResultTouch(event);
				break;

			case 3:
				handlePlayTouch(event);
				break;
		}

		if (game.selection != 0 && event.getAction() == MotionEvent.ACTION_DOWN)
			GameHelper.playClick(AppContext.sounds, R.drawable.click);

		handlePadTouch(event);

		return true;
	}

	/**
	 * Sets AppContext.instance.pad from four zones, each reaching 0.3 from its centre: left
	 * (-0.7,0) gives 3, right gives 4, bottom (0,-0.7) gives 1 and top gives 2. A touch outside
	 * every zone leaves pad unchanged, and ACTION_UP clears it to 0 after the checks.
	 */
	public boolean handlePadTouch(MotionEvent event) {
		if (overlapsBox(-0.700f, 0, 0.200f, 0.200f, toNormX(event.getX()), toNormY(event.getY()), 0.1f)) {
			AppContext.instance.pad = 3;
		}

		if (overlapsBox(0.700f, 0, 0.200f, 0.200f, toNormX(event.getX()), toNormY(event.getY()), 0.1f)) {
			AppContext.instance.pad = 4;
		}

		if (overlapsBox(-0f, -0.700f, 0.200f, 0.200f, toNormX(event.getX()), toNormY(event.getY()), 0.1f)) {
			AppContext.instance.pad = 1;
		}

		if (overlapsBox(0f, 0.700f, 0.200f, 0.200f, toNormX(event.getX()), toNormY(event.getY()), 0.1f)) {
			AppContext.instance.pad = 2;
		}

		if (event.getAction() == MotionEvent.ACTION_UP)
			AppContext.instance.pad = 0;

		return true;
	}

	/**
	 * selection is recomputed on every event so the highlight follows the finger, and actions fire
	 * only on ACTION_UP over a button. Buttons 3 and 4 reuse leaderSprite's size for their hit
	 * boxes.
	 */
	boolean handleMainMenuTouch(MotionEvent event) {
		game.selection = 0;

		if (overlapsBox(-0.075f, -0.329f, 0.4f * game.playButtonSprite.getWidth(), 0.4f * game.playButtonSprite.getHeight(), toNormX(event.getX()), toNormY(event.getY()), 0.045f))
			game.selection = 1;

		if (overlapsBox(-0.734f, -0.789f, 0.4f * game.leaderSprite.getWidth(), 0.4f * game.leaderSprite.getHeight(), toNormX(event.getX()), toNormY(event.getY()), 0.045f))
			game.selection = 2;

		if (overlapsBox(-0.499f, -0.789f, 0.4f * game.leaderSprite.getWidth(), 0.4f * game.leaderSprite.getHeight(), toNormX(event.getX()), toNormY(event.getY()), 0.045f))
			game.selection = 3;

		if (overlapsBox(-0.264f, -0.789f, 0.4f * game.leaderSprite.getWidth(), 0.4f * game.leaderSprite.getHeight(), toNormX(event.getX()), toNormY(event.getY()), 0.045f))
			game.selection = 4;

		if (event.getAction() == MotionEvent.ACTION_UP) {

			switch (game.selection) {
				case 1:
					// Play leads to mode select (state 9) and settings to options (state 2).
					GameHelper.resetStage();
					GameHelper.state = 9;
					break;

				case 2:
					AppContext.instance.showLeaderboard();
					break;

				case 3:
					AppContext.instance.showAchievements();
					break;

				case 4:
					GameHelper.resetStage();
					GameHelper.state = 2;
					break;
			}

			// Any menu action resets the stage; resetStage clears the selection, so this runs only
			// after a case that did not.
			if (game.selection != 0) GameHelper.resetStage();
			game.selection = 0;
		}

		return true;
	}

	/**
	 * Only the back button is active; releasing over it returns to options (state 2).
	 */
	boolean handleHelpTouch(MotionEvent event) {
		game.selection = 0;

		if (overlapsBox(0.840f, -0.850f, 0.4f * game.backBtn.getWidth(), 0.4f * game.backBtn.getHeight(), toNormX(event.getX()), toNormY(event.getY()), 0.05f))
			game.selection = 1;

		if (event.getAction() == MotionEvent.ACTION_UP) {
			switch (game.selection) {
				case 1:
					GameHelper.state = 2;
					break;
			}
			game.selection = 0;
		}

		return true;
	}

	/**
	 * The sound and music buttons flip their flags without changing state. The left arrow returns
	 * to the menu, with splash music if music is on. The play button resumes live play and starts
	 * the gameplay theme only when soundEnabled is set.
	 */
	boolean handlePauseTouch(MotionEvent event) {
		game.selection = 0;

		if (overlapsBox(-0.204f, 0.120f, 0.5f * game.leaderSprite.getWidth(), 0.5f * game.leaderSprite.getHeight(), toNormX(event.getX()), toNormY(event.getY()), 0.045f))
			game.selection = 1;

		if (overlapsBox(-0.204f, -0.204f, 0.5f * game.achievementSprite.getWidth(), 0.5f * game.achievementSprite.getHeight(), toNormX(event.getX()), toNormY(event.getY()), 0.045f))
			game.selection = 2;

		if (overlapsBox(0.204f, 0.120f, 0.5f * game.soundSprites[1].getWidth(), 0.5f * game.soundSprites[1].getHeight(), toNormX(event.getX()), toNormY(event.getY()), 0.045f))
			game.selection = 3;

		if (overlapsBox(0.204f, -0.204f, 0.5f * game.soundSprites[1].getWidth(), 0.5f * game.soundSprites[1].getHeight(), toNormX(event.getX()), toNormY(event.getY()), 0.045f))
			game.selection = 4;

		if (overlapsBox(-0.399f, -0.454f, 0.4f * game.navLeft.getWidth(), 0.4f * game.navLeft.getHeight(), toNormX(event.getX()), toNormY(event.getY()), 0.045f))
			game.selection = 5;

		if (overlapsBox(0.399f, -0.454f, 0.4f * game.navLeft.getWidth(), 0.4f * game.navLeft.getHeight(), toNormX(event.getX()), toNormY(event.getY()), 0.045f))
			game.selection = 6;

		if (event.getAction() == MotionEvent.ACTION_UP) {
			switch (game.selection) {
				case 1:
					AppContext.instance.showLeaderboard();
					break;

				case 2:
					AppContext.instance.showAchievements();
					break;

				case 3:
					GameHelper.soundEnabled = !GameHelper.soundEnabled;
					break;

				case 4:
					GameHelper.musicOn = !GameHelper.musicOn;
					break;

				case 5:
					if (GameHelper.musicOn)
						GameHelper.playMusic(AppContext.instance, R.drawable.splash_theme);

					GameHelper.state = 1;
					break;

				case 6:
					if (GameHelper.soundEnabled) GameHelper.playGameTheme(AppContext.sounds, R.drawable.gameplay_theme);
					GameHelper.state = 3;
					break;
			}
			game.selection = 0;
		}


		return true;
	}

	/**
	 * Releasing over the left or right choice starts a round through resetRound with 0 or 1. Both
	 * hit boxes use helpImages[1]'s size.
	 */
	boolean handleModeTouch(MotionEvent event) {
		game.selection = 0;

		if (overlapsBox(-0.309f, -0.0749f, 0.4f * game.helpImages[1].getWidth(), 0.4f * game.helpImages[1].getHeight(), toNormX(event.getX()), toNormY(event.getY()), 0.05f))
			game.selection = 1;

		if (overlapsBox(0.309f, -0.0749f, 0.4f * game.helpImages[1].getWidth(), 0.4f * game.helpImages[1].getHeight(), toNormX(event.getX()), toNormY(event.getY()), 0.05f))
			game.selection = 2;

		if (event.getAction() == MotionEvent.ACTION_UP) {
			switch (game.selection) {
				case 1:
				case 2:
					game.resetRound(game.selection - 1);
					break;
			}
			game.selection = 0;
		}


		return true;
	}

	/**
	 * Before aiming, pressing the side button on ACTION_DOWN selects 2, and releasing it sets
	 * aiming. While aiming with nothing selected, each down or move event points the bat at the
	 * touch, measured from the bottom centre of the screen, and marks a pending swing.
	 */
	boolean handlePlayTouch(MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			game.selection = 0;

			if (!game.aiming) {
				if (overlapsBox(-0.751f, -0.5f, 0.8f * game.sideButtons[0].getWidth(), 0.9f * game.sideButtons[0].getHeight(), toNormX(event.getX()), toNormY(event.getY()), 0.05f))
					game.selection = 2;
			}

		}

		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_DOWN:
				if (game.aiming && game.selection == 0) {
					// dy is at most 0 for on-screen touches, so -dy grows as the touch moves up
					// from the bottom edge.
					float dx = event.getX() - 0.5f * GameHelper.screenWidth;
					float dy = event.getY() - (GameHelper.screenHeight);
					game.batAngle = (float) GameHelper.angle(-dy, -dx);
					game.swinging = true;
				}
				break;

			case MotionEvent.ACTION_UP:
				switch (game.selection) {
					case 1:
						GameHelper.resetStage();
						GameHelper.state = 6;
						break;

					case 2:
						game.aiming = true;
						break;
				}
				game.selection = 0;

				// A swing starts only while the batsman is at frame 0, so a second release during
				// an animation does nothing.
				if (game.batsman.anim == 0 && game.swinging && game.aiming) {
					GameHelper.playSwing(AppContext.sounds, R.drawable.batswing);
					game.batsman.hit = true;
					// Example: swingPower 0.1 and batAngle pi/6 (sin 0.5) give ballVx =
					// -0.5*0.0499 = -0.02495 and ballVy = 0.1. update applies these velocities
					// when the bat meets the ball.
					game.ballVx = -(float) Math.sin(game.batAngle) * (0.499f * game.swingPower);
					game.ballVy = game.swingPower;
					game.swinging = false;
				}
				break;
		}
		return true;
	}

	/**
	 * Each of the sound and music rows is a single box centred at x=0 whose half-width is a full
	 * icon width, so it covers both icons drawn at -0.179 and 0.179. Back returns to the menu,
	 * restarting splash music if music is on, and help opens state 7.
	 */
	boolean handleOptionsTouch(MotionEvent event) {
		game.selection = 0;

		if (overlapsBox(0f, 0.135f, game.soundSprites[0].getWidth(), game.soundSprites[0].getHeight(), toNormX(event.getX()), toNormY(event.getY()), 0.05f))
			game.selection = 1;

		if (overlapsBox(0f, -0.185f, game.soundSprites[0].getWidth(), game.soundSprites[0].getHeight(), toNormX(event.getX()), toNormY(event.getY()), 0.05f))
			game.selection = 2;

		if (overlapsBox(-0.384f, -0.459f, 0.45f * game.backBtn.getWidth(), 0.5f * game.backBtn.getHeight(), toNormX(event.getX()), toNormY(event.getY()), 0.05f))
			game.selection = 3;

		if (overlapsBox(0.384f, -0.459f, 0.45f * game.backBtn.getWidth(), 0.5f * game.backBtn.getHeight(), toNormX(event.getX()), toNormY(event.getY()), 0.05f))
			game.selection = 4;

		if (event.getAction() == MotionEvent.ACTION_UP) {
			switch (game.selection) {
				case 1:
					GameHelper.soundEnabled = !GameHelper.soundEnabled;
					break;

				case 2:
					GameHelper.musicOn = !GameHelper.musicOn;
					break;

				case 3:
					if (GameHelper.musicOn)
						GameHelper.playMusic(AppContext.instance, R.drawable.splash_theme);

					GameHelper.state = 1;
					break;

				case 4:
					GameHelper.state = 7;
					break;
			}
			game.selection = 0;
		}


		return true;
	}

	/**
	 * Left returns to the menu. Right restarts through resetRound(game.theme), raising level first
	 * only after a win (state 4), so a loss replays the same level.
	 */
	boolean handleResultTouch(MotionEvent event) {
		game.selection = 0;

		if (overlapsBox(-0.384f, -0.459f, 0.45f * game.backBtn.getWidth(), 0.5f * game.backBtn.getHeight(), toNormX(event.getX()), toNormY(event.getY()), 0.05f))
			game.selection = 1;

		if (overlapsBox(0.384f, -0.459f, 0.45f * game.backBtn.getWidth(), 0.5f * game.backBtn.getHeight(), toNormX(event.getX()), toNormY(event.getY()), 0.05f))
			game.selection = 2;

		if (event.getAction() == MotionEvent.ACTION_UP) {
			switch (game.selection) {
				case 1:
					//go back
					if (GameHelper.musicOn)
						GameHelper.playMusic(AppContext.instance, R.drawable.splash_theme);

					GameHelper.state = 1;
					break;

				case 2:
					//retake
					if (GameHelper.state == 4) game.level++;
					game.resetRound(game.theme);
					break;
			}
			game.selection = 0;
		}

		return true;
	}
}
