/*
 * Hosts the game's OpenGL surface and forwards every touch event to game.touch.
 */
package com.garlanor.cricket;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class VortexView extends GLSurfaceView
{
	public AppContext game;
	public Start activity = null;
	
	public VortexView(Context context) 
	{
		super(context);
		// The context must be a Start activity, or this cast throws ClassCastException.
		activity = (Start) context;
	}
	public VortexView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		activity = (Start) context;
	}
	public void setGame(AppContext game) 
	{
		this.game = game;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) 
	{
		return super.onKeyUp(keyCode, event);
	}

	// Handles the touch event from the user
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		game.touch.handleTouch(event);
		// Returning true consumes each event, so the view keeps receiving the rest of the gesture.
		return true;
	}
}
