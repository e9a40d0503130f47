/*
 * Each call draws the quad centred at (x, y) in screen units, optionally scaled, faded, turned,
 * shaded or tinted; getWidth and getHeight give its full size.
 */
package com.garlanor.cricket;

import javax.microedition.khronos.opengles.GL10;

/**
 * The draw calls GameView makes on a textured quad; UnitQuad implements them.
 */
public interface Sprite {

	float getWidth();

	float getHeight();

	void draw(GL10 gl, float x, float y);

	void drawScaled(GL10 gl, float x, float y, float scaleX, float scaleY);

	void drawScaledAlpha(GL10 gl, float x, float y, float scale, float alpha);

	/**
	 * The pivot offsets the quad's centre from (x, y) before the turn.
	 */
	void drawRotated(GL10 gl, float x, float y, float degrees, float pivotX, float pivotY);

	void drawTransformed(GL10 gl, float x, float y, float degrees, float pivotX, float pivotY, float scale);

	void drawAspectScaled(GL10 gl, float x, float y, float size, float spin);

	void drawColored(GL10 gl, float x, float y, float scaleX, float scaleY, float shade, float alpha);
}
