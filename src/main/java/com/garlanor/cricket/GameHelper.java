/*
 * Holds static game state shared across classes, along with point tables, random helpers and the
 * sound players. Each effect has one MediaPlayer, which its play method creates from the given
 * resource when absent and starts only when it is not already playing, so a repeat trigger during
 * playback is dropped. stopAllSounds releases and nulls every player, and both music starters call
 * it first, so after any of them each effect is created again on its next play. soundEnabled gates
 * the effects and the splash music, while musicOn gates the gameplay theme.
 */
package com.garlanor.cricket;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;

import java.util.Random;

public class GameHelper {

	public static float cameraX, cameraY;
	/**
	 * Current scene number: showScreen sets 0, resetScore sets 8, and the renderer reads it to
	 * show or hide the banner.
	 */
	public static int state;
	/**
	 * Shared generator for randomFloat and the car sprite picks; randomInt makes its own Random on
	 * each call instead.
	 */
	public static Random random = new Random();
	public static boolean soundEnabled = true;
	public static boolean musicOn = true;
	// The screen size in pixels, set by Start.onCreate; GameView maps touches with it.
	public static int screenWidth, screenHeight;

	/**
	 * Each player is null until created and is set back to null after release, so the next play
	 * creates it anew.
	 */
	private static MediaPlayer clickSound = null;
	private static MediaPlayer windowSound = null;
	private static MediaPlayer wallSound = null;
	private static MediaPlayer batSound = null;
	private static MediaPlayer ballHitSound = null;
	private static MediaPlayer birdSound = null;
	private static MediaPlayer planeSound = null;
	private static MediaPlayer helicopterSound = null;
	private static MediaPlayer sixSound = null;
	private static MediaPlayer singleRunSound = null;
	private static MediaPlayer wicketSound = null;
	private static MediaPlayer splashMusic = null;
	private static MediaPlayer gameplayMusic = null;

	/**
	 * Two parallel rows, where column i pairs row 0's value with row 1's, so both rows must stay
	 * the same length.
	 */
	public static final float[][] windowPoints = new float[][] {
		{-0.994f,-0.919f,-0.835f,-0.944f,-0.734f,-0.734f,-0.734f,-0.734f,-0.634f,-0.634f,-0.609f,-0.609f,-0.484f,-0.484f,-0.484f,-0.484f,-0.334f,-0.334f,-0.359f,-0.359f,-0.235f,-0.235f,-0.235f,-0.235f,-0.13f,-0.13f,-0.13f,-0.02f,-0.035f,-0.035f,-0.035f,0.059f,0.059f,0.149f,0.149f,0.294f,0.294f,0.424f,0.424f,0.549f,0.549f,0.359f,0.664f,0.664f,0.734f,0.734f,0.804f,0.804f,0.879f,0.879f,0.879f,0.949f,0.949f,0.949f,0.764f,0.969f},
		{0.199f,0.199f,0.199f,-0.135f,0.369f,0.189f,-0.004f,-0.194f,-0.194f,-0.009f,0.179f,0.369f,0.369f,0.184f,0.0f,-0.189f,-0.189f,-0.009f,0.184f,0.364f,0.369f,0.184f,0.0f,-0.194f,-0.054f,0.155f,0.364f,0.554f,0.369f,0.155f,-0.059f,0.075f,0.319f,0.319f,0.07f,0.424f,0.234f,0.234f,0.424f,0.424f,0.234f,-0.049f,0.15f,0.01f,0.01f,0.15f,0.15f,0.01f,0.269f,0.145f,0.015f,0.015f,0.15f,0.269f,-0.184f,-0.184f}
	};
	
	/**
	 * wallPoints, blockPoints, postPoints and boardPoints share the two-row layout of
	 * windowPoints, with 4, 6, 6 and 5 columns.
	 */
	public static final float[][] wallPoints = new float[][] {
		{0.105f,0.539f,0.664f,0.884f},{-0.169f,-0.06f,-0.199f,-0.199f}
	};
	
	public static final float[][] blockPoints = new float[][] {
		{-0.819f, -0.959f, -0.799f, 0.274f, 0.594f, 0.799f},{-0.135f, 0.444f, 0.474f, 0.659f, -0.134f, 0.324f}
	};
	
	public static final float[][] postPoints = new float[][] {
		{-0.904f, -0.494f, 0.010f, 0.419f, 0.734f, 0.934f},{0.059f, 0.100f, 0.234f, 0.130f, 0.004f, 0.095f}
	};
	
	public static final float[][] boardPoints=new float[][] {
		{-0.654f, -0.484f, -0.314f, -0.110f, 0.149f},{0.544f, 0.544f, 0.544f, 0.774f, 0.774f}
	};
	

	/**
	 * Clears held input: the selection, the fire and aim touches and the pad.
	 */
	public static void resetStage() {
		// Reaches the renderer through the Start activity, so the AppContext constructor must
		// already have set start.
		AppContext game = AppContext.start.game;
		game.selection = 0;
		game.aiming = game.swinging = false;
		AppContext.start.pad = 0;
	}

	/**
	 * Shows the given image on the splash screen, which gives way to the menu after its frames,
	 * and plays the given music when music is on.
	 */
	public static void showScreen(Bitmap image, int music) {
		AppContext game = AppContext.start.game;
		game.splashSprite.setBitmap(image);
		// Resetting frameTick together with state 0 starts the splash countdown again.
		game.gameView.frameTick = 0;
		state = 0;
		// playMusic also checks soundEnabled, so the music starts only when both flags are on.
		if (musicOn)
			playMusic(AppContext.start, music);
	}

	/**
	 * Gives the direction of (dx, dy) in radians, from -pi/2 up to 3pi/2. When dx is negative it
	 * adds pi to the arctangent, so (-1, 1) gives 3pi/4, and (0, 0) gives pi/2.
	 */
	public static double angle(double dx, double dy) {
		return dx == 0 ? dy >= 0 ? Math.PI / 2 : -Math.PI / 2 : dx > 0 ? Math
				.atan(dy / dx) : Math.atan(dy / dx) + Math.PI;
	}

	public static float randomFloat(float f, float g) {
		// nextFloat() is in [0,1). Scaling it by the width keeps the result in [f, g). For
		// example, (0.006, 0.01) gives 0.006 to just below 0.01.
		return (random.nextFloat() * (g - f)) + f;
	}

	// Inclusive of both bounds.
	public static int randomInt(int min, int i) {
		// For example, randomInt(0, 2) calls nextInt(3) and gives 0, 1 or 2; if i is below min,
		// the bound is not positive and nextInt throws IllegalArgumentException.
		Random r = new Random();
		return (r.nextInt((i - min) + 1) + min);
	}
	
	public static void stopMusic(){
		// Each music player is stopped, unlooped, released and nulled; because the catch is empty,
		// an exception at any step skips the rest.
		try{
			if(splashMusic!=null){
				splashMusic.stop();
				splashMusic.setLooping(false);
				splashMusic.release();
				splashMusic = null;
			}
			if(gameplayMusic!=null){
				gameplayMusic.stop();
				gameplayMusic.setLooping(false);
				gameplayMusic.release();
				gameplayMusic = null;
			}
		}catch(Exception e){}
	}
	
	public static void loadSounds(Context context){
		try{
		// Preloaded players last until the next stopAllSounds, which resetScore and both music
		// starters call; the play methods then recreate them on demand.
		splashMusic = MediaPlayer.create(context, R.drawable.splash_theme);
		gameplayMusic = MediaPlayer.create(context, R.drawable.gameplay_theme);
		clickSound = MediaPlayer.create(context, R.drawable.click);
		windowSound = MediaPlayer.create(context, R.drawable.window);
		wallSound = MediaPlayer.create(context, R.drawable.wall);
		batSound = MediaPlayer.create(context, R.drawable.batswing);
		ballHitSound = MediaPlayer.create(context, R.drawable.ball_hit);
		birdSound = MediaPlayer.create(context, R.drawable.bird);
		planeSound = MediaPlayer.create(context, R.drawable.plain);
		helicopterSound = MediaPlayer.create(context, R.drawable.helli);
		sixSound = MediaPlayer.create(context, R.drawable.six);
		singleRunSound = MediaPlayer.create(context, R.drawable.single_run);
		wicketSound = MediaPlayer.create(context, R.drawable.wicket);
		}catch(Exception e){}
	}
	
	/**
	 * Stops and releases every player first, so only the splash music remains. This is gated by
	 * soundEnabled, not musicOn.
	 */
	public static void playMusic(Context context, int resource){
		try{
		// When it succeeds, releasing first leaves splashMusic null, so the next line builds a new
		// player from the given resource each time.
		stopAllSounds();
		if(soundEnabled){
			if(splashMusic==null)
				splashMusic = MediaPlayer.create(context, resource);
			if(!splashMusic.isPlaying()){
				// Every resource loops except that one id, which plays once.
				if(resource!=R.string.common_google_play_services_notification_ticker)
					splashMusic.setLooping(true);
				splashMusic.start();
			}
		}
		}catch(Exception e){}
	}
	
	/**
	 * After a run with no exceptions, every player field is null.
	 */
	public static void stopAllSounds(){
		try{
			stopMusic();
			if(clickSound!=null){
				clickSound.stop();
				clickSound.release();
				clickSound = null;				
			}
			if(windowSound!=null){
				windowSound.stop();
				windowSound.release();
				windowSound = null;				
			}
			if(wallSound!=null){
				wallSound.stop();
				wallSound.release();
				wallSound = null;				
			}
			if(batSound!=null){
				batSound.stop();
				batSound.release();
				batSound = null;				
			}
			if(ballHitSound!=null){
				ballHitSound.stop();
				ballHitSound.release();
				ballHitSound = null;				
			}
			if(birdSound!=null){
				birdSound.stop();
				birdSound.release();
				birdSound = null;				
			}
			if(planeSound!=null){
				planeSound.stop();
				planeSound.release();
				planeSound = null;				
			}
			if(helicopterSound!=null){
				helicopterSound.stop();
				helicopterSound.release();
				helicopterSound = null;				
			}
			if(sixSound!=null){
				sixSound.stop();
				sixSound.release();
				sixSound = null;				
			}
			if(singleRunSound!=null){
				singleRunSound.stop();
				singleRunSound.release();
				singleRunSound = null;				
			}
			if(wicketSound!=null){
				wicketSound.stop();
				wicketSound.release();
				wicketSound = null;				
			}
		}catch(Exception e){}
	}
	
	/**
	 * The same pattern as the splash music, but gated by musicOn.
	 */
	public static void playGameTheme(Context context, int resource){
		try{
			// As in playMusic, this releases gameplayMusic, so a new player is built from the
			// given resource.
			stopAllSounds();
			if(musicOn){
				if(gameplayMusic==null)
					gameplayMusic = MediaPlayer.create(context, resource);
				if(!gameplayMusic.isPlaying()){
					if(resource!=R.string.common_google_play_services_notification_ticker)
						gameplayMusic.setLooping(true);
					gameplayMusic.start();
				}
			}
		}catch(Exception e){}
	}
	
	/**
	 * Releases only the looping plane and helicopter sounds and leaves the other effects as they
	 * are.
	 */
	public static void clearFlyer() {
		if(planeSound!=null){
			planeSound.stop();
			planeSound.setLooping(false);
			planeSound.release();
			planeSound = null;
		}
		if(helicopterSound!=null){
			helicopterSound.stop();
			helicopterSound.setLooping(false);
			helicopterSound.release();
			helicopterSound = null;
		}
	}
	
	/**
	 * The resource is used only to create the player; while a player exists, the argument is
	 * ignored.
	 */
	public static void playClick(Context context, int resource){
		if(soundEnabled){
		try{
			if(clickSound==null)
				clickSound = MediaPlayer.create(context, resource);
			if(!clickSound.isPlaying()){
				clickSound.start();
			}
		}catch(Exception e){}
		}
	}
	
	public static void playWindow(Context context, int resource){
		if(soundEnabled){
		try{
			if(windowSound==null)
				windowSound = MediaPlayer.create(context, resource);
			// A call made while the sound still plays is dropped rather than restarting it.
			if(!windowSound.isPlaying()){
				if(soundEnabled)
					windowSound.start();
			}
		}catch(Exception e){}
		}
	}
	
	public static void playWall(Context context, int resource){
		if(soundEnabled){
		try{
			if(soundEnabled){
				if(wallSound==null)
					wallSound = MediaPlayer.create(context, resource);
				if(!wallSound.isPlaying()){
					wallSound.start();
				}
			}
		}catch(Exception e){}
		}
	}
	
	public static void playSwing(Context context, int resource){
		if(soundEnabled){
		try{
			if(batSound==null)
				batSound = MediaPlayer.create(context, resource);
			if(!batSound.isPlaying()){
				if(soundEnabled)
					batSound.start();
			}
		}catch(Exception e){}
		}
	}
	
	public static void playHit(Context context, int resource){
		if(soundEnabled){
		try{
			if(ballHitSound==null)
				ballHitSound = MediaPlayer.create(context, resource);
			if(!ballHitSound.isPlaying()){
				ballHitSound.start();
			}
		}catch(Exception e){}
		}
	}
	
	public static void playBird(Context context, int resource){
		if(soundEnabled){
		try{
			if(birdSound==null)
				birdSound = MediaPlayer.create(context, resource);
			if(!birdSound.isPlaying()){
				if(soundEnabled)
					birdSound.start();
			}
		}catch(Exception e){}
		}
	}
	
	/**
	 * Loops until clearFlyer or stopAllSounds releases it.
	 */
	public static void playPlane(Context context, int resource){
		if(soundEnabled){
		try{
			if(planeSound==null)
				planeSound = MediaPlayer.create(context, resource);
			if(!planeSound.isPlaying()){
				if(soundEnabled){
					planeSound.setLooping(true);
					planeSound.start();
				}
			}
		}catch(Exception e){}
		}
	}
	
	/**
	 * Loops like playPlane, and clearFlyer stops it as well.
	 */
	public static void playHelicopter(Context context, int resource){
		if(soundEnabled){
		try{
			if(helicopterSound==null)
				helicopterSound = MediaPlayer.create(context, resource);
			if(!helicopterSound.isPlaying()){
				if(soundEnabled){
					helicopterSound.setLooping(true);
					helicopterSound.start();
				}
			}
		}catch(Exception e){}
		}
	}
	
	public static void playSix(Context context, int resource){
		if(soundEnabled){
		try{
			if(sixSound==null)
				sixSound = MediaPlayer.create(context, resource);
			if(!sixSound.isPlaying()){
				sixSound.start();
			}
		}catch(Exception e){}
		}
	}
	
	public static void playSingle(Context context, int resource){
		if(soundEnabled){
		try{
			if(singleRunSound==null)
				singleRunSound = MediaPlayer.create(context, resource);
			if(!singleRunSound.isPlaying()){
				singleRunSound.start();
			}
		}catch(Exception e){}
		}
	}
	
	/**
	 * As with the other effects, a wicket triggered while this sound still plays is not heard
	 * again.
	 */
	public static void playWicket(Context context, int resource){
		if(soundEnabled){
		try{
			if(wicketSound==null)
				wicketSound = MediaPlayer.create(context, resource);
			if(!wicketSound.isPlaying()){
				wicketSound.start();
			}
		}catch(Exception e){}
		}
	}
	
}
