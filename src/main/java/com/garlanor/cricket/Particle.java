package com.garlanor.cricket;

/**
 * A one-off effect: the boom at bat contact (step) or the runs popup (update), which parks itself
 * off screen when done.
 */
public class Particle {
	float x = -100, y = -100;
	// The boom's size and age; the popup's size (tint) and alpha (scale).
	float vx, t, tint, scale;
	// frame: the popup's zone 0..4; anim: frames shown; startCnt: frames before it fades.
	int frame, anim, startCnt;

	void spawn(float x, float y, int frame) {
		this.x = x;
		this.y = y;
		this.frame = frame;
		t = 0;
		vx = 1.2f;
		anim = 0;
		startCnt = 15;
		tint = scale = 1;
	}

	// The boom shrinks away in twelve frames.
	void step() {
		t++;
		vx = 1.2f - 0.1f * t;
		if (vx <= 0)
			x = y = -100;
	}

	// The popup rises, holds, then grows as it fades out.
	void update() {
		anim++;
		y += 0.004f;
		if (anim > startCnt) {
			scale -= 0.05f;
			tint += 0.02f;
		}
		if (scale <= 0)
			x = y = -100;
	}
}
