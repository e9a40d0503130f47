/*
 * Moves a point either ballistically, through launch and update with gravity 0.002043 and z
 * shrinking 0.002 per update, or through step, which places it at a random x at y = -1, then
 * raises and sways it. A position of (-100,-100) marks it as parked off screen.
 */
package com.garlanor.cricket;

public class Trajectory
{
	AppContext game;
	float x, y, vx, vy, sway, red, green, blue,z;
	int frames, tick = 0;
	float swaySpeed = 0.06f;
	boolean landed;

	public Trajectory(AppContext game)
	{
		this.game = game;
		x = -100;
		y = -100;
	}

	void update()
	{
		x += vx;
		vy -= 0.002043f;
		y += vy;
		z -= 0.002f;
		// Starting from launch's z = 1, it takes about 450 updates for z to fall below 0.1 and the
		// point to be parked.
		if(z < 0.1f)
		{
			x = y = -100;
			vy = 0;
		}
	}

	void placeAt(float x, float y)
	{
			this.x = x;
			this.y = y;
			landed = false;
	}

	void launch(float x, float y, float vx, float vy)
	{
		z = 1;
		this.x = x;
		this.y = y;
		this.sway = 1.0f;
		this.vx = vx;
		this.vy = vy;
		tick = GameHelper.random.nextInt(7);
	}

	void configure(float x, float y, float z, float red, float green, float blue)
	{
		this.x = x;
		this.y = y;
		this.z = z;
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	void step()
	{
		// Only frames == 19 passes this test; frames rises on every second tick, so the point can
		// be placed twice.
		if(frames < 20 && frames > 18)
		{
			float[] ballX = { -0.609f, -0.319f, -0.04f, 0.429f, 0.679f };
			placeAt(ballX[GameHelper.random.nextInt(ballX.length)], -1);
		}
		if(frames > 50)
		{
				// rises until it reaches the height limit, then stays there
				if(y <= 0.48f - game.sprite.getHeight()*0.45f)
						y += 0.005f;
				else
						landed = true;

				// sways back and forth between -10 and 10
				sway += swaySpeed;
				if(sway > 10) swaySpeed = -0.06f;
				if(sway < -10) swaySpeed = 0.06f;
		}

		// advance the frame counter every second tick
		tick++;
		if(tick%2 == 0)
			frames++;
	}
	void decay()
	{
		if(z > 0.1f)
			z -= 0.065f;
		else
			x = y = -100;
	}
}
