/*
 * Puff that ages once per update, shrinks by 0.05 each update after age 50, and parks at
 * (-100,-100) once its scale drops below 0.2.
 */
package com.garlanor.cricket;

public class Puff
{
	float x,y,scale;
	int variant; // 0 to 3
	int age;

	void update()
	{
		age++;
		if(age > 50)
			scale -= 0.05f;
		if(scale < 0.2f)
		{
			x = y = -100;
			age = 0;
		}
	}

	void setPosition(float x, float y) {
			this.x = x;
			this.y = y;
	}

	void spawn(float x, float y)
	{
			this.x = x;
			this.y = y;
			scale = 1;
			variant = GameHelper.random.nextInt(4);
			age = 0;
	}
}
