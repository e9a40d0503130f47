package com.garlanor.cricket;

/**
 * A car on the street, or the flyer above it (bird, plane or helicopter, by direction).
 */
public class Car {
	final AppContext game;
	float x = -100, y = -100, vx, startX, speed;
	int carNo, direction;

	public Car(AppContext game) {
		this.game = game;
	}

	// Cars driving left take the far lane, cars driving right the near one.
	void setup(float x, float speed, int carNo) {
		this.x = x;
		// The lane is picked by the sign of the speed alone.
		this.y = speed < 0 ? -0.24f : -0.3f;
		this.vx = speed;
		this.carNo = carNo;
	}

	void setupAt(float x, float y, float speed, int direction) {
		this.x = x;
		this.y = y;
		this.vx = speed;
		// Unlike setup, the lane is not picked from the speed; y is used as given.
		this.direction = direction;
	}

	void update() {
		// vx carries the sign, so a negative speed moves left.
		x += vx;
	}
}
