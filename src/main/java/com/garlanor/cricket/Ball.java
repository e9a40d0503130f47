package com.garlanor.cricket;

/**
 * The ball: bowled down the pitch, then, once the bat launches it, flying away from the batsman
 * towards the street and the buildings.
 */
public class Ball {
	final AppContext game;
	// vx is the size the ball is drawn at; the sideways speed is the game's ballSpeedX.
	float x = -100, y = -100, vx, vy, z, grav;
	// landed counts the frames of the delivery; tapCount the bounces on the pitch.
	int landed, tapCount;
	// frames: the ball has struck something and drops behind the buildings. home: the delivery
	// has passed the batsman. touch: the bat has launched it.
	boolean frames, home, touch;

	public Ball(AppContext game) {
		this.game = game;
	}

	void step() {
		// The sideways speed lives in game.ballSpeedX because vx is the drawn size.
		x += game.ballSpeedX;
		y += vy;
		if (!touch) {
			// It pitches halfway and comes on a little slower.
			if (tapCount == 0 && y < 0.5f * (game.ballY + game.targetY)) {
				tapCount++;
				// Both components shrink by the same 0.9, so the ball keeps its line to the
				// target.
				vy *= 0.9f;
				game.ballSpeedX *= 0.9f;
			}
			if (y < game.batsman.y)
				home = true;
			if (!home)
				vx += 0.01f;
		} else {
			// Gravity acts only after launch, at 0.05 of game.gravity.
			vy -= grav;
			// The drawn size shrinks by 0.02 a frame but stops near 0.3.
			if (vx > 0.3f)
				vx -= 0.02f;
			// Depth grows with the flight, so the nearer scenery is reached first.
			if (!frames)
				z -= 0.002f;
		}
	}

	void launch(float x, float y, float vx, float vy) {
		this.x = x;
		this.y = y;
		game.ballSpeedX = vx;
		this.vy = vy;
		grav = 0.05f * game.gravity;
		z = 0;
		touch = true;
	}

	// After a strike: it drops behind the buildings, and its depth goes back to 0, out of reach of
	// the scenery, so one ball scores once.
	void update() {
		frames = true;
		z = 0;
		vy = 0;
		game.ballSpeedX = 0;
	}
}
