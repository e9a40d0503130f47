package com.garlanor.cricket;

/**
 * A one-off effect: the boom at bat contact (step) or the runs popup (update), which parks itself
 * off screen when done.
 */
public class Particle {
	float x = -100, y = -100;
	// The boom's size and age; the popup's size and alpha.
	float boomSize, t, size, alpha;
	// frame: the popup's zone 0..4; anim: frames shown; startCnt: frames before it fades.
	int frame, anim, startCnt;

	void spawn(float x, float y, int frame) {
		this.x = x;
		this.y = y;
		this.frame = frame;
		t = 0;
		boomSize = 1.2f;
		anim = 0;
		startCnt = 15;
		size = alpha = 1;
	}

	// The boom shrinks away in twelve frames.
	void step() {
		t++;
		// 1.2 less 0.1 a frame reaches 0 at about t = 12, then the boom parks off screen.
		boomSize = 1.2f - 0.1f * t;
		if (boomSize <= 0)
			x = y = -100;
	}

	// The popup rises, holds, then grows as it fades out.
	void update() {
		anim++;
		y += 0.004f;
		// Held for 15 frames; alpha then falls 0.05 a frame, gone about 20 frames later.
		if (anim > startCnt) {
			alpha -= 0.05f;
			size += 0.02f;
		}
		if (alpha <= 0)
			x = y = -100;
	}
}
