package com.garlanor.cricket;

/**
 * The bowler at the far end. While the batsman aims it runs up through its images, then bowls
 * the ball down the pitch towards the stumps; reset readies the next delivery.
 */
public class Bowler {
	final AppContext game;
	float x, y;
	// Frames of the run-up, and the image they have reached.
	int count, anim;
	// True once the ball is bowled, until the delivery ends.
	boolean through;

	public Bowler(AppContext game) {
		this.game = game;
	}

	// A new match: the bowler at his mark with nothing bowled, no ball in play, its timer at 0,
	// and the stumps standing.
	void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
		count = anim = 0;
		through = game.ball.frames = false;
		game.ball.x = game.ball.y = -100;
		game.ball.landed = game.wicketState = 0;
	}

	void update() {
		if (through)
			return;
		count++;
		// One image per four frames, held at the last; with 5 images the ball is bowled at count
		// 16.
		anim = Math.min(count / 4, game.bowlerSprites.length - 1);
		if (anim == game.bowlerSprites.length - 1) {
			through = true;
			Ball ball = game.ball;
			// Released from the hand and aimed around the stumps, so not every ball hits them.
			game.ballX = x;
			game.ballY = y + 0.05f;
			game.targetX = -0.039f + GameHelper.randomFloat(-0.1f, 0.1f);
			game.targetY = -0.884f;
			ball.x = game.ballX;
			ball.y = game.ballY;
			// Both speeds cover the distance to the target in 40 frames, before the pitching
			// slowdown in Ball.step.
			game.ballSpeedX = (game.targetX - game.ballX) / 40;
			ball.vy = (game.targetY - game.ballY) / 40;
			ball.vx = 0.6f;
			ball.z = 0;
			ball.tapCount = 0;
			ball.home = ball.touch = ball.frames = false;
		}
	}

	// Ends the delivery: counts the ball, six to an over, and returns to the mark.
	void reset() {
		game.ballsInOver++;
		// ballsInOver is a running total, so every sixth ball completes an over: 6, 12, 18.
		if (game.ballsInOver % 6 == 0)
			game.overs++;
		count = anim = 0;
		through = false;
		game.ball.frames = false;
	}
}
