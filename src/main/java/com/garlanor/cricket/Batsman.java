package com.garlanor.cricket;

/**
 * The batsman at the near end. A release of the aiming finger starts the swing (hit), which runs
 * through the swing images and back to the first; the bat points the way the player aims.
 */
public class Batsman {
	final AppContext game;
	float x, y;
	// angleCount counts the swing's frames; anim is the image it has reached.
	float angleCount, batAngle;
	int anim;
	boolean hit;

	public Batsman(AppContext game) {
		this.game = game;
	}

	void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	void update() {
		// game.batAngle is in radians; the drawing wants degrees.
		batAngle = (float) Math.toDegrees(game.batAngle);
		if (hit) {
			angleCount++;
			// One swing image per frame; at the image count the swing ends back on image 0.
			anim = (int) angleCount;
			if (anim >= game.batsmanAnimation[0].length) {
				hit = false;
				anim = 0;
				angleCount = 0;
			}
		}
	}
}
