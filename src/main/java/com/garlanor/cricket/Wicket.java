package com.garlanor.cricket;

/**
 * The stumps' box; resetRound parks it off screen.
 */
public class Wicket {
	final AppContext game;
	float x, y, width, height;

	public Wicket(AppContext game) {
		this.game = game;
	}

	/**
	 * Stored as given; nothing is clamped or reordered.
	 */
	void setBounds(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
