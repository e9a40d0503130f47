package com.garlanor.cricket;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

/**
 * A screen of the game: drawn once a frame and handed the touches.
 */
public abstract class Scene {

	public abstract void drawFrame(GL10 gl);

	/**
	 * The return tells the caller whether this screen took the touch.
	 */
	public abstract boolean handleTouch(MotionEvent event);
}
