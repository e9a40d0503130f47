/*
 * Loads the cricket game's images into sprites, builds its actors, resets each throw and the
 * scoring, and renders frames as a GLSurfaceView renderer. The constructor saves the Start
 * activity in statics, builds GameView and then runs loadAssets. loadAssets loads the sprites, the
 * UI set and the font before it creates the game objects and preloads the sounds. Many fields are
 * second names for the same arrays or objects, so a change made through one name is seen through
 * the other. Each frame clears the buffers, lets GameView draw, toggles the banner ad through a
 * Handler and then sleeps to hold about 30 frames per second.
 */
package com.garlanor.cricket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.view.View;

import java.io.InputStream;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

@SuppressLint("HandlerLeak")

public class AppContext implements GLSurfaceView.Renderer {

	/**
	 * Built in the constructor after the statics are set and before loadAssets runs; touch refers
	 * to the same object.
	 */
	final GameView gameView;
	/**
	 * Static and set by each constructed renderer; GameHelper reaches the game state through it.
	 */
	public static Start start;
	/**
	 * Read by loadBitmap to open assets and passed to loadSounds.
	 */
	static Context appContext;
	// The names GameView and Start use for the activity, the sounds' Context and the splash image.
	static Start instance, activity;
	static Context sounds;
	static Bitmap splashBitmap;
	GameView touch;
	/**
	 * End time of the previous frame, used by the frame cap in onDrawFrame.
	 */
	long lastFrameTime = System.currentTimeMillis();

	int frameNumber=0;
	int tickCount = 0;
	Bowler bowler;
	Wicket wicket;
	Batsman batsman;
	/**
	 * Four of each, built in createGameObjects and placed at x 2.0 or beyond, or at -2.0 or
	 * beyond, by resetRound.
	 */
	Car[] rightCars, leftCars;
	Car movingCar;
	Particle smokeParticle,dustParticle;
	Ball ball;
	// GameView's and Start's names for the objects above.
	Batsman batsMan;
	Car[] cars, carsL;
	Car flyer;
	Trajectory bouncer, balloon;
	Trajectory[] sparks, anis, particles, tails;
	Puff[] popups, windowBrks;
	Puff windowChar;
	Particle burst, boom, hitEffect, textAni;
	Puff[] puffs;
	Puff ballPuff;
	/**
	 * balls holds 10 trajectories that launchBalls launches together; ballPool holds 100.
	 */
	Trajectory[] balls, ballPool;
	Trajectory mainBall;
	boolean aiming, swinging;
	boolean ballHit;

	/**
	 * Filled by loadAssets; an entry stays null when its image cannot be loaded, since
	 * createSprite then returns null.
	 */
	UnitQuad[] backdropSprites, buildingSprites, windowSprites,
			windowmanSprites[], fontSprites, bowlerSprites,
			batsmanSprites[], skySprites, rightCarSprites, leftCarSprites,
			mirrorSprites, textSprites, musicSprites,
			soundSprites, barSprites,birdSprites, helicopterSprites, stumpSprites,
			targetSprites, modeSprites;
	UnitQuad batsmanAnimation[][],ballonSprite, splashSprite, ballSprite, smokeSprite,boomSprite,batsmanShadow, bowlerShadow, circleSprite, arrowSprite, logoSprite,
			settingTextSprite, backSprite, helpSprite, commandBoxSprite,
			gameOverTextSprite, gameWinSprite, retrySprite, scoreBoxSprite, yourScoreSprite,
			achievementSprite, leaderSprite, pausedSprite, homeSprite,
			playSprite, overBarSprite, scoreBarSprite, targetSprite,
			nextSprite,playButtonSprite, settingSprite, starSprite, planeSprite, windowCrackSprite,
			helpBackgroundSprite, faceSprite;
	// GameView's names for the sprites above, and Trajectory's for the balloon.
	UnitQuad[] backgrounds, fieldLayers, windowImages, helpImages,
			sideButtons, summaryLabels, digits;
	UnitQuad backBtn, overlay, navLeft, bouncerSprite, sprite;

	/**
	 * resetRound sets gravity to 0.043 and zeroes the ball position and the horizontal speed.
	 */
	float targetX, targetY, ballX, ballY, ballSpeedX, gravity;
	/**
	 * level starts at 1 and drives the target, wickets and overs that resetScore sets.
	 */
	int overs, maxOvers, targetScore, score, wicketsFallen,
			wicketsLeft, throwCount, level = 1, ballsInOver, theme, bowlerSide,
			scoreShown, lastScore;
	boolean achieved[] = new boolean[5];
	int selection, wicketState, fourStreak, sixStreak;
	float swingPower, batAngle, bowlerOffsetX, bowlerOffsetY, ballVx, ballVy;

	/**
	 * Created with the renderer, so its messages run on the looper of the thread that constructs
	 * AppContext rather than on the GL thread.
	 */
	private Handler bannerHandler = new BannerVisibilityHandler(this);

	/**
	 * The statics are set before GameView is built and before loadAssets, whose loadBitmap and
	 * loadSounds read appContext; the cast to Start throws ClassCastException for any other
	 * Context.
	 */
	public AppContext(Context context) {
		appContext = context;
		start = (Start) appContext;
		instance = activity = start;
		sounds = appContext;
		gameView = new GameView(this);
		touch = gameView;
		this.loadAssets();
	}

	// Sprite sized relative to an 800x480 reference screen.
	UnitQuad createSpriteFromBitmap(Bitmap bitmap) {

		// Sizes are fractions of an 800x480 screen, so a 400x240 bitmap gives 0.5 by 0.5; a null
		// bitmap throws inside the try, and the method then returns null.
		UnitQuad unitQuad = null;
		try {
			unitQuad = new UnitQuad(bitmap.getWidth() / 800.0f,
					bitmap.getHeight() / 480.0f);
			unitQuad.setBitmap(bitmap);
		} catch (Exception e) {
		}
		return unitQuad;
	}

	/**
	 * Sizes the sprite as createSpriteFromBitmap does, but loads the asset first; on failure it
	 * prints the asset path and returns null.
	 */
	UnitQuad createSprite(String assets) {
		Bitmap bitmap = loadBitmap(assets);
		UnitQuad unitQuad = null;
		try {
			unitQuad = new UnitQuad(bitmap.getWidth() / 800.0f,
					bitmap.getHeight() / 480.0f);
			unitQuad.setBitmap(bitmap);
		} catch (Exception e) {
			System.out.println("Nulllllllllllll      "+assets);
		}
		return unitQuad;
	}

	/**
	 * All loading sits in one try with an empty catch, so an exception stops every later step,
	 * including createGameObjects and loadSounds, and leaves their fields null.
	 */
	void loadAssets() {

		try{
			
			buildingSprites = new UnitQuad[6];
			for (int i = 0; i < buildingSprites.length; i++)
				buildingSprites[i] = createSprite("building/" + i + ".png");
			windowSprites = new UnitQuad[7];
			for (int i = 0; i < windowSprites.length; i++)
				windowSprites[i] = createSprite("Window/" + i + ".png");
			windowImages = windowSprites;

			logoSprite = createSprite("logo.png");

			ballSprite = createSpriteFit480("ball.png");
			smokeSprite = createSprite("smoke.png");

			bowlerSprites = new UnitQuad[7];
			for (int i = 0; i < bowlerSprites.length; i++)
				bowlerSprites[i] = createSprite("bowler/" + i + ".png");
			bowlerShadow = createSprite("bowler/shadow.png");

			// Row 1 holds horizontally mirrored copies of row 0.
			batsmanSprites = new UnitQuad[2][3];
			for (int i = 0; i < batsmanSprites[0].length; i++) {
				// Row 0 uses files 1 to 3, while the index i runs from 0 to 2.
				batsmanSprites[0][i] = createSprite("batsman/" + (i + 1)
										+ ".png");
				// A second decode of the same file feeds the flip and is recycled once the
				// mirrored copy exists; if this decode fails, flipHorizontal throws and loadAssets
				// stops.
				Bitmap bitmap = loadBitmap("batsman/" + (i + 1)
														+ ".png");
				batsmanSprites[1][i] = createSpriteFromBitmap(flipHorizontal(bitmap));
				bitmap.recycle();
			}
			batsmanShadow = createSprite("batsman/shadow.png");
			
			// 34 frames from files 0 to 33, with row 1 mirrored in the same way as batsmanSprites.
			batsmanAnimation = new UnitQuad[2][34];
			for(int i=0; i< batsmanAnimation[0].length; i++){
				batsmanAnimation[0][i] = createSprite("batsman/" + i + ".png");
				Bitmap bitmap = loadBitmap("batsman/" + (i + "") + ".png");
				batsmanAnimation[1][i] = createSpriteFromBitmap(flipHorizontal(bitmap));
				bitmap.recycle();
			}

			// Right cars use car1 to car8 and left cars use car9 to car13; for example, left index
			// 4 loads car13.
			rightCarSprites = new UnitQuad[8];
			leftCarSprites = new UnitQuad[5];
			for (int i = 0; i < rightCarSprites.length; i++)
				rightCarSprites[i] = createSprite("car/car" + (i + 1)
										+ ".png");
			for (int i = 0; i < leftCarSprites.length; i++)
				leftCarSprites[i] = createSprite("car/car" + (i + 9)
										+ ".png");

			backdropSprites = new UnitQuad[2];
			backdropSprites[0] = createSprite("building.png");
			backdropSprites[1] = createSprite("ground.png");
			fieldLayers = backdropSprites;

			skySprites = new UnitQuad[2];
			skySprites[0] = createSprite("sky.png");
			skySprites[1] = createSprite("sky2.png");
			backgrounds = skySprites;
			
			windowCrackSprite = createSprite("window_crack.png");

			// A jagged array of four sets with 9, 11, 7 and 11 frames, each set numbered from 1 in
			// its own folder.
			windowmanSprites = new UnitQuad[4][];
			windowmanSprites[0] = new UnitQuad[9];
			for (int i = 0; i < windowmanSprites[0].length; i++)
				windowmanSprites[0][i] = createSprite("windowman/1/"
										+ (i + 1) + ".png");
			windowmanSprites[1] = new UnitQuad[11];
			for (int i = 0; i < windowmanSprites[1].length; i++)
				windowmanSprites[1][i] = createSprite("windowman/2/"
										+ (i + 1) + ".png");
			windowmanSprites[2] = new UnitQuad[7];
			for (int i = 0; i < windowmanSprites[2].length; i++)
				windowmanSprites[2][i] = createSprite("windowman/3/"
										+ (i + 1) + ".png");
			windowmanSprites[3] = new UnitQuad[11];
			for (int i = 0; i < windowmanSprites[3].length; i++)
				windowmanSprites[3][i] = createSprite("windowman/4/"
										+ (i + 1) + ".png");
			
			mirrorSprites = new UnitQuad[7];
			for (int i = 0; i < mirrorSprites.length; i++)
				mirrorSprites[i] = createSprite("mirror/"
										+ (i + 1) + ".png");

			ballonSprite = createSpriteFit480("ballon.png");
			bouncerSprite = sprite = ballonSprite;

			textSprites = new UnitQuad[5];
			for (int i = 0; i < textSprites.length; i++)
				textSprites[i] = createSprite("text/" + i + ".png");
			boomSprite = createSprite("boom.png");
			
			circleSprite = createSpriteFit480("Circle.png");
			arrowSprite = createSpriteFit480("arrow.png");
			barSprites = new UnitQuad[3];
			barSprites[0] = createSprite("bar0.png");
			barSprites[1] = createSprite("bar1.png");
			barSprites[2] = createSprite("bar2.png");
			sideButtons = barSprites;
			birdSprites = new UnitQuad[8];
			for(int i=0;i<birdSprites.length;i++)
				birdSprites[i] = createSprite("bird/"+(i+1)+".png");
			
				
			
			planeSprite = createSprite("plane.png");
		

			helicopterSprites = new UnitQuad[2];
			helicopterSprites[0] = createSprite("helicopter0.png");
			helicopterSprites[1] = createSprite("helicopter1.png");
			starSprite = createSprite("star.png");
			stumpSprites = new UnitQuad[2];
			stumpSprites[0] = createSprite("stump0.png");
			stumpSprites[1] = createSprite("stump1.png");
			faceSprite = createSprite("face.png");

			// The UI set and the font load before the game objects are built, and the sounds are
			// preloaded last.
			loadUiAssets();
			loadFont();
			createGameObjects();
			GameHelper.loadSounds(appContext);
		}catch(Exception e){}
	}

	/**
	 * Every ball in balls gets the same velocity plus its own random offsets, drawn from [-0.005,
	 * 0.005) and [-0.01, 0.01); createGameObjects must have run first.
	 */
	void launchBalls(float velX, float velY) {
		for (int i = 0; i < balls.length; i++)
			balls[i].launch(velX, velY, GameHelper.randomFloat(-0.005f, 0.005f), GameHelper.randomFloat(-0.01f, 0.01f));
	}

	void resetRound(int levelType) {

		// throwCount is tested before it is incremented, so the first throw and every third one
		// after it (counts 0, 3, 6) request a full-screen ad.
		if (throwCount % 3 == 0)
			start.requestFullAd();
		throwCount++;
		ballHit = false;
		// A bowlerSide of 0 puts the bowler at x 0.05 and the batsman at -0.14; a bowlerSide of 1
		// mirrors this to -0.05 and 0.1.
		bowlerSide = GameHelper.randomInt(0, 1);
		bowler.setPosition(bowlerSide == 0 ? 0.05f : -0.05f, -0.27f);
		batsman.setPosition(bowlerSide == 0 ? -0.14f : 0.1f, -0.59f);
		// Coordinates of -100 park an object far off screen; the wicket, the puffs and the ball
		// are hidden this way.
		wicket.setBounds(-100.0f, -100.0f, 0.0f, 0.0f);

		// Car i starts 0.8 further out than car i-1: right cars at 2.0, 2.8, 3.6 and 4.4 moving
		// left, and left cars mirrored and moving right. The loop bound comes from rightCars, so
		// leftCars must be at least as long.
		for (int i = 0; i < rightCars.length; i++) {
			rightCars[i].setup(2.0f + i * 0.8f, -GameHelper.randomFloat(0.006f, 0.01f),
				GameHelper.random.nextInt(rightCarSprites.length));
			
			leftCars[i].setup(-2.0f - i * 0.8f, GameHelper.randomFloat(0.005f, 0.01f),
				GameHelper.random.nextInt(leftCarSprites.length));
		}

		for (int i = 0; i < puffs.length; i++)
			puffs[i].setPosition(-100.0f, -100.0f);
		ballPuff.spawn(-100.0f, -100.0f);

		mainBall.placeAt(-100.0f, -100.0f);
		mainBall.landed = false;
		mainBall.frames = 0;
		resetMovingCar();

		ballX = ballY = 0.0f;
		gravity = 0.043f;
		ballSpeedX = 0.0f;
		aiming = swinging = false;
		// This is a chained assignment, so both swing and overs become 0.
		gameView.swing = overs = 0;
		ballsInOver = 0;
		theme = levelType;
		// resetScore runs last; it stops every sound and sets the state to 8.
		resetScore();
	}

	/**
	 * Scaling x by -1 mirrors the image, and createBitmap applies the matrix with filtering and
	 * returns the mirrored copy, leaving the source for the caller to recycle.
	 */
	Bitmap flipHorizontal(Bitmap source) {
		Matrix matrix = new Matrix();
		matrix.postScale(-1, 1);
		matrix.postRotate(0);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(),
				source.getHeight(), matrix, true);
	}

	// Sprite sized relative to the screen height on both axes.
	UnitQuad createSpriteFit480(String assets) {
		// Both sides are divided by 480, so a 96x96 bitmap gives 0.2 by 0.2 and keeps its ratio; a
		// null bitmap yields null.
		Bitmap bitmap = loadBitmap(assets);
		UnitQuad unitQuad = null;
		try {
			unitQuad = new UnitQuad(bitmap.getWidth() / 480.0f,
					bitmap.getHeight() / 480.0f);
			unitQuad.setBitmap(bitmap);
		} catch (Exception e) {
		}
		return unitQuad;
	}

	/**
	 * Has no try of its own, so a failure here ends loadAssets before the font and the game
	 * objects load.
	 */
	void loadUiAssets() {

		settingTextSprite = createSprite("UI2/setting-text.png");
		musicSprites = new UnitQuad[2];
		musicSprites[0] = createSprite("UI2/music.png");
		musicSprites[1] = createSprite("UI2/music-btn.png");
		soundSprites = new UnitQuad[2];
		soundSprites[0] = createSprite("UI2/sound.png");
		soundSprites[1] = createSprite("UI2/sound-btn.png");
		backSprite = createSprite("UI2/back.png");
		backBtn = backSprite;
		helpSprite = createSprite("UI2/help.png");
		commandBoxSprite = createSprite("UI2/comman-box.png");
		overlay = commandBoxSprite;
		gameOverTextSprite = createSprite("UI2/game-over-text.png");
		retrySprite = createSprite("UI2/retry.png");
		scoreBoxSprite = createSprite("UI2/score-box.png");
		yourScoreSprite = createSprite("UI2/your-score.png");
		achievementSprite = createSprite("UI2/achievement.png");
		leaderSprite = createSprite("UI2/leader.png");
		pausedSprite = createSprite("UI2/game-paused.png");
		homeSprite = createSprite("UI2/home.png");
		navLeft = homeSprite;
		splashSprite = createSprite("UI2/Splash.jpg");
		// If the splash image fails to load, splashSprite is null, this line throws and the rest
		// of the UI set is skipped.
		splashBitmap = splashSprite.bitmap;
		playSprite = createSprite("UI2/play.png");
		overBarSprite = createSprite("UI2/over-bar.png");
		scoreBarSprite = createSprite("UI2/score-bar.png");
		targetSprite = createSprite("UI2/target.png");
		targetSprites = new UnitQuad[4];
		targetSprites[0] = createSprite("UI2/target-text.png");
		targetSprites[1] = createSprite("UI2/your-target.png");
		targetSprites[2] = createSprite("UI2/wickets-in-hand.png");
		targetSprites[3] = createSprite("UI2/overs-remaining.png");
		summaryLabels = targetSprites;
		gameWinSprite = createSprite("UI2/game-win.png");
		nextSprite = createSprite("UI2/next.png");
		playButtonSprite = createSprite("UI2/play-btn.png");
		settingSprite = createSprite("UI2/setting.png");
		modeSprites = new UnitQuad[3];
		modeSprites[0] = createSprite("UI2/mode.png");
		modeSprites[1] = createSprite("UI2/day-mode.png");
		modeSprites[2] = createSprite("UI2/night-mode.png");
		helpImages = modeSprites;
		helpBackgroundSprite = createSprite("UI2/help.jpg");
		
		Runtime.getRuntime().gc();
	}

	/**
	 * Returns null when the asset is missing or cannot be decoded; try-with-resources closes the
	 * stream in both cases.
	 */
	Bitmap loadBitmap(String assets) {
		 Bitmap bitmap = null;
		 try(InputStream in = appContext.getAssets().open(assets)){
		 bitmap = BitmapFactory.decodeStream(in);}catch(Exception e){}
		 return bitmap;
	}

	/**
	 * Must run after the sprites load and before resetRound or launchBalls, which use these
	 * objects.
	 */
	void createGameObjects() {
		bowler = new Bowler(this);
		wicket = new Wicket(this);
		batsman = new Batsman(this);
		batsMan = batsman;
		ball = new Ball(this);
		balls = new Trajectory[10];
		for (int i = 0; i < balls.length; i++)
			balls[i] = new Trajectory(this);
		sparks = anis = balls;
		ballPool = new Trajectory[100];
		for (int i = 0; i < ballPool.length; i++)
			ballPool[i] = new Trajectory(this);
		particles = tails = ballPool;
		mainBall = new Trajectory(this);
		bouncer = balloon = mainBall;
		rightCars = new Car[4];
		leftCars = new Car[4];
		for (int i = 0; i < rightCars.length; i++) {
			rightCars[i] = new Car(this);
			leftCars[i] = new Car(this);
		}
		cars = rightCars;
		carsL = leftCars;
		movingCar = new Car(this);
		flyer = movingCar;
		// There is one puff per pitch point, so the puff count follows the length of windowPoints.
		puffs = new Puff[GameHelper.windowPoints[0].length];
		for (int i = 0; i < puffs.length; i++)
			puffs[i] = new Puff();
		popups = windowBrks = puffs;
		ballPuff = new Puff();
		windowChar = ballPuff;
		smokeParticle = new Particle();
		dustParticle = new Particle();
		burst = boom = smokeParticle;
		hitEffect = textAni = dustParticle;
	}

	void resetMovingCar() {
		// randomInt(0, 2) gives 0, 1 or 2. A 0, one time in three, brings the car in from x -2.5
		// moving right at 0.004; a 1 or 2 brings it in from x 2.5 moving left at 0.005.
		movingCar.direction = GameHelper.randomInt(0, 2);

		if (movingCar.direction == 0) {
			movingCar.startX = -2.5f;
			movingCar.speed = 0.004f;
		}
		if (movingCar.direction > 0) {
			movingCar.startX = 2.5f;
			movingCar.speed = -0.005f;
		}

		movingCar.setupAt(movingCar.startX, 0.809f, movingCar.speed,
				movingCar.direction);
	}

	void resetScore() {
		// Stopping all sounds releases every player, so later effects are created afresh.
		GameHelper.stopAllSounds();
		maxOvers = gameView.endTimer = wicketsFallen = score = targetScore = 0;
		// At level 1 the target is 3 runs, with 2 wickets in hand and an overs limit of 31 + 10..15,
		// which gives 41..46.
		targetScore = level + 2;
		// wicketsLeft grows by one every three levels; from level 30 on, 30 / 3 + 2 = 12 goes over
		// the cap of 11.
		wicketsLeft = level / 3 + 2;
		// Both bounds passed to randomInt grow with the level; at level 2 the total is 32 plus 20
		// to 30.
		maxOvers = level + 30 + GameHelper.randomInt(level * 10, level * 15);
		if (wicketsLeft > 11)
			wicketsLeft = 11;
		GameHelper.state = 8;
	}

	// Slices the first 11 glyphs of a 16-column font strip.
	void loadFont() {
		// Glyph i starts at pixel (width * i) / 16 and is width / 16 wide; in a 320-pixel strip,
		// glyph 3 covers x 60 to 79. A failed load throws here, which skips createGameObjects and
		// the sounds.
		fontSprites = new UnitQuad[11];
		digits = fontSprites;
		Bitmap bitmap = loadBitmap("UI2/font.png");
		for (int i = 0; i < fontSprites.length; i++) {
			fontSprites[i] = createSpriteFromBitmap(Bitmap.createBitmap(bitmap, (bitmap.getWidth() * i) / 16,
						0, bitmap.getWidth() / 16, bitmap.getHeight(),null, true));
		}
	}

	@Override
	public void onDrawFrame(GL10 gl10) {
		// The depth buffer is cleared along with the colour each frame because onSurfaceCreated
		// enables depth testing.
		gl10.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl10.glLoadIdentity();
		gameView.drawFrame(gl10);
		// Banner handling runs only when the activity has a banner.
		if(start.bannerAd!=null){
			frameNumber++;
			// The banner is hidden on scenes 1, 3, 7 and 8 and shown elsewhere.
			if (GameHelper.state == 3 || GameHelper.state == 1
							|| GameHelper.state == 7 ||GameHelper.state==8)
			{
				// A message goes out only when the visibility must change, and the View constant
				// itself serves as the message code that the handler applies.
				if(start.bannerAd.getVisibility()==View.VISIBLE)
					try{bannerHandler.sendEmptyMessage(View.GONE);}catch(Exception e){}
			}
			else{
				if(start.bannerAd.getVisibility()==View.GONE)
					try{bannerHandler.sendEmptyMessage(View.VISIBLE);}catch(Exception e){}
			}
		}
		
		// Caps the frame rate at about 30 frames per second.
		long elapsed = System.currentTimeMillis() - lastFrameTime;
		// For example, a frame that took 20 ms sleeps for 13 ms, and a frame that took 33 ms or
		// more does not sleep.
		if (elapsed < 33)
			try {
				Thread.sleep(33 - elapsed);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		// Taken after the sleep, so the next frame's time counts from here.
		lastFrameTime = System.currentTimeMillis();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// With identity projection and modelview matrices, drawing uses normalized coordinates
		// from -1 to 1 across the whole surface.
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// White clear colour; LEQUAL depth testing lets a later quad at the same depth draw over
		// an earlier one.
		gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glClearDepthf(1.0f);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
	}

}
