/*
 * Runs the game as an Android activity. onCreate makes the window fullscreen, stores the screen
 * size in GameHelper, builds the AppContext game and gives it to the VortexView, loads a banner ad
 * and registers a screen broadcast receiver. The back key moves GameHelper.state between screens,
 * and onPause and onResume save and restore the whole match through saveState and loadState, whose
 * keys and types must match. Play Games leaderboard and achievement calls act only when signed in.
 * Interstitial ad and refresh requests are posted as empty messages to two handlers made in the
 * constructor.
 */
package com.garlanor.cricket;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;

public class Start extends BaseActivity
{
	/**
	 * Set to this activity in onCreate before super.onCreate runs; being static, it holds the most
	 * recently created instance.
	 */
	private static Context appContext = null;
	public Handler adHandler;
	Handler refreshHandler; 
	private InterstitialAd fullAd;
	BroadcastReceiver screenReceiver;
	/**
	 * Holds the code of the last non-back key pressed and drops back to 0 on any key release.
	 */
	int lastKeyCode = 0;
	// The direction pad that GameView sets from touches, 0 when no finger is down.
	int pad = 0;
	AdView bannerAd;
	/**
	 * Null until onCreate builds it; saveState, loadState and onSignInSucceeded all dereference
	 * it.
	 */
	AppContext game = null;
	public Start()
	{
		// Both handlers get this activity; requestFullAd and postRefresh only post empty message 0
		// to them, so the real work happens in the handler classes.
		this.adHandler = new SplashHandler(this);
		this.refreshHandler = new SplashTimerHandler(this);
	}
	public void submitScore(int res,long score)
	{
		System.out.println("~~~~~~~~~~~~Submitscore~~~~~~~~~~");
        // Scores are dropped silently when the player is not signed in; res is a string resource
        // that holds the leaderboard id.
        if(isSignedIn())
        	Games.Leaderboards.submitScore(getApiClient(),getString(res),score);
	}
	/**
	 * A failed sign-in is ignored, so the Games calls stay no-ops until a later sign-in succeeds.
	 */
	@Override
	public void onSignInFailed() 
    {
    }

	public void unlockAchievement(int res)
	{
		// Any exception from the Games call is swallowed, so a failed unlock leaves no trace.
		try
		{
			if(isSignedIn())
			{
				if(isSignedIn())
				{
					Games.Achievements.unlock(getApiClient(),getString(res));
				}
			}
		}
		catch(Exception e){}
	}
	/**
	 * Makes onSignInSucceeded push the stored achievements and target score only once per activity
	 * instance.
	 */
	boolean achievementsDone = false;
    @Override
    public void onSignInSucceeded() 
    {
    	if(!achievementsDone)
    	{
    		// Position i here must match index i of game.achieved, which therefore needs at least
    		// five entries; for example, achieved[2] being true unlocks achievement_3_six.
    		int res[] = {R.string.achievement_3_fours, R.string.achievement_6_fours, R.string.achievement_3_six,R.string.achievement_6_six,R.string.achievement_12_six};
    		for (int i =0; i < res.length; i++) 
			{
				if(game.achieved[i])
					AppContext.activity.unlockAchievement(res[i]);
			}
    		submitScore(R.string.leaderboard_best_targetchase, game.targetScore);
    	}
		// Set after the first success whether or not any achievement was unlocked, so later
		// sign-ins skip the sync.
		achievementsDone = true;
    }
	
    int requestCode = 5001;	// request code used when opening the leaderboard and achievement screens
	public void showLeaderboard()
	{
		// When signed out, this starts sign-in instead of opening the leaderboards; the player has
		// to ask again afterwards.
		if(isSignedIn())
		{
			startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()),requestCode);
		}
		else
			beginUserInitiatedSignIn();
	}
	public void showAchievements()
	{
		// Exceptions from building or launching the achievements intent are swallowed.
		try
		{
			if(isSignedIn())
			{
				startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), requestCode);
			}
			else
				beginUserInitiatedSignIn();
		}
		catch(Exception e)
		{}
	}
	@Override
	public void onActivityResult(int requestCode, int responseCode, Intent intent)
	{
		try
		{
			// Any exception from the base handling is only printed, never rethrown.
			super.onActivityResult(requestCode, responseCode, intent);
		}
		catch(Exception e)
		{
			System.out.println("onActivityResult error = " + e.toString());
		}
	}
	@Override 
	public void onCreate(Bundle savedInstanceState) 
	{
		// Window feature and fullscreen flags are set before setContentView, because Android
		// rejects requestWindowFeature once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Volume keys then adjust the music stream while this activity is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		appContext = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game);
		
		// The interstitial is only created here; loadFullAd requests its content later.
		fullAd = new InterstitialAd(this);
		fullAd.setAdUnitId(getString(R.string.FULLAD));   
		
		WindowManager w = ((WindowManager) getSystemService(Context.WINDOW_SERVICE));
		// The screen size is stored in GameHelper before AppContext is built, so it is already set
		// while the game is constructed.
		GameHelper.screenWidth = w.getDefaultDisplay().getWidth();
		GameHelper.screenHeight = w.getDefaultDisplay().getHeight();
		
		// The view gets the game both as renderer and as touch target; setGame must run before the
		// first touch reaches onTouchEvent.
		VortexView view = (VortexView) findViewById(R.id.vortexview);
		game = new AppContext(this);
		view.setRenderer(game);		
		view.setGame(game);
		
		initBannerAd();

		// The receiver hears screen-off and user-present broadcasts and stays registered until
		// onDestroy.
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		screenReceiver = new ScreenReceiver();
		registerReceiver(screenReceiver, filter);
	}

	@Override
	public void onDestroy() 
	{
		// The field is nulled after unregistering, so a second call does nothing.
		if (screenReceiver != null) 
		{
			unregisterReceiver(screenReceiver);
			screenReceiver = null;
		}

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		Log.d("----------------=>  "+keyCode,"   -----------    ");
		boolean b = false;
		
		// Back never reaches super and returns false; every other key is recorded and passed on.
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			switch(GameHelper.state)
			{
    			// State 1 shows the exit dialog and switches to the splash screen bitmap.
    			case 1:
    				showExitDialog();
    				GameHelper.showScreen(AppContext.splashBitmap,R.drawable.splash_theme);
    				break;
    			// State 3 moves to 6 and resets the stage, the same change saveState makes; state
    			// 7 returns to 2.
    			case 3:
    				GameHelper.state = 6;
    				GameHelper.resetStage();
    				break;
    			case 7:
    				GameHelper.state = 2;
    				break;
    			// Any other state, such as 0, 2 or 6, goes back to the splash screen as state 1.
    			default:
    				GameHelper.showScreen(AppContext.splashBitmap,R.drawable.splash_theme);
    				GameHelper.state = 1;
	    	}
		}
		else
		{
			lastKeyCode = keyCode;
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) 
	{
		lastKeyCode = 0;
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onPause()
	{
		// The stage is reset and the match saved before super.onPause, so the state is written
		// whenever the activity leaves the foreground.
		GameHelper.resetStage();
		saveState();
		super.onPause();
	}
	
	@Override
	public void onResume() 
	{
		// loadState runs before super.onResume and overwrites GameHelper.state, which becomes 0
		// when nothing was saved.
		loadState();
		super.onResume();
	}
	
	void initBannerAd() 
	{    
		bannerAd = (AdView)findViewById(R.id.adBanner);
	    
	    // One request is made when the banner is set up; its listener is attached after loadAd is
	    // called.
	    AdRequest adRequest = new AdRequest.Builder().build();
	    bannerAd.loadAd(adRequest);
	    
	    bannerAd.setAdListener(new AdBringToFrontListener(this));
	}
	
	
	void requestFullAd()
	{
		try
		{
			// Only posts message 0; any exception from sending is swallowed.
			adHandler.sendEmptyMessage(0);
		}
		catch(Exception e){}
	}

	void loadFullAd() 
	{
		// A loaded interstitial is not reloaded; each fresh request also sets a new listener.
		if(!fullAd.isLoaded())
		{
			AdRequest adRequest = new AdRequest.Builder().build();
		    fullAd.loadAd(adRequest);
		    
		    fullAd.setAdListener(new FullAdListener(this));
		}
	}
	
	void saveState()
	{
		// State 3 is saved as 6, matching the back key, so the stored screen value is never 3.
		if(GameHelper.state == 3)
			GameHelper.state = 6;
		// selection is cleared here and never written, so it stays 0 after a resume.
		game.selection = 0;
		GameHelper.resetStage();
				
		// The preferences file "X" is opened in mode 0 (MODE_PRIVATE). Key names do not follow
		// field names, for example isPowerTouch stores aiming, so loadState must read each field
		// with the same key.
		SharedPreferences.Editor prefs = getSharedPreferences("X", 0).edit();
		
		prefs.putInt("screen",GameHelper.state);
		prefs.putBoolean("setValue",GameHelper.soundEnabled);
		prefs.putBoolean("setBG",GameHelper.musicOn);
		// GAME
		prefs.putBoolean("isHit",game.ballHit);
		prefs.putFloat("px",game.ballX);
		prefs.putFloat("py",game.ballY);
		prefs.putFloat("vx",game.ballVx);
		prefs.putFloat("vy",game.ballVy);
		
		prefs.putInt("mScore",game.score);
		prefs.putBoolean("isPowerTouch",game.aiming);
		prefs.putBoolean("isAngleTouch",game.swinging);	
    	prefs.putFloat("PowerCnt", game.touch.swing);
    	prefs.putInt("mLevel",game.level);
    	prefs.putInt("mTargetScore",game.targetScore);
    	prefs.putInt("mFinalOver",game.maxOvers);
    	prefs.putInt("mOver",game.overs);
    	prefs.putInt("mOverBall",game.ballsInOver);
    	prefs.putInt("mWicket",game.wicketsLeft);
    	prefs.putInt("mOut",game.wicketState);
    	prefs.putInt("mMode",game.theme);
    	prefs.putInt("mBatsManSide",game.bowlerSide);
    	prefs.putInt("mCnt4",game.fourStreak);
    	prefs.putInt("mCnt6",game.sixStreak);
    	prefs.putFloat("dis", game.swingPower);
    	prefs.putFloat("ang", game.batAngle);
    	
    	prefs.putFloat("mBowler.x",game.bowler.x);
    	prefs.putFloat("mBowler.y",game.bowler.y);
    	prefs.putInt("mBowler.Count",game.bowler.count);
    	prefs.putInt("mBowler.mBowlerAni",game.bowler.anim);
    	prefs.putBoolean("mBowler.isThrough",game.bowler.through);
    	
    	prefs.putFloat("mBatsMan.x",game.batsMan.x);
    	prefs.putFloat("mBatsMan.y",game.batsMan.y);
    	prefs.putFloat("mBatsMan.angleCount",game.batsMan.angleCount);
    	prefs.putFloat("mBatsMan.BatAngle",game.batsMan.batAngle);
    	prefs.putInt("mBatsMan.mBatsManAni",game.batsMan.anim);
    	prefs.putBoolean("mBatsMan.isBatmanHit",game.batsMan.hit);
    	
    	prefs.putFloat("mBall.x",game.ball.x); 
    	prefs.putFloat("mBall.y",game.ball.y);
    	prefs.putFloat("mBall.vx",game.ball.vx);
    	prefs.putFloat("mBall.vy",game.ball.vy);	
    	prefs.putFloat("mBall.z",game.ball.z);	
    	prefs.putFloat("mBall.Grav",game.ball.grav);    		
    	prefs.putInt("mBall.TapCount",game.ball.tapCount);
    	prefs.putInt("mBall.Reset",game.ball.landed);
    	prefs.putBoolean("mBall.isHome",game.ball.home);
    	prefs.putBoolean("mBall.isSky",game.ball.frames);
    	prefs.putBoolean("mBall.isTouch",game.ball.touch);
    	
    	// Array entries use the index as a key suffix, as in mTail.x0 and mTail.x1; if an array
    	// grows, its new entries have no saved key and keep their current values on load.
    	for(int i=0;i<game.tails.length;i++)
    	{
    		prefs.putFloat("mTail.x"+i,game.tails[i].x);
        	prefs.putFloat("mTail.y"+i,game.tails[i].y);
        	prefs.putFloat("mTail.z"+i,game.tails[i].z);
    	}
    	for(int i=0;i<game.anis.length;i++)
    	{
    		prefs.putFloat("mAni.x"+i,game.anis[i].x);
    		prefs.putFloat("mAni.y"+i,game.anis[i].y);
    		prefs.putFloat("mAni.z"+i,game.anis[i].z);
    		prefs.putFloat("mAni.vy"+i,game.anis[i].vy);
    		prefs.putFloat("mAni.vx"+i,game.anis[i].vx);
    	}
    	prefs.putFloat("mBallon.x",game.balloon.x);
    	prefs.putFloat("mBallon.y",game.balloon.y);
    	prefs.putInt("mBallon.AniCount",game.balloon.frames);	
    	prefs.putFloat("mBallon.t",game.balloon.sway);
    	prefs.putBoolean("mBallon.isVisible",game.balloon.landed);
    	
    	prefs.putFloat("mWindowChar.x",game.windowChar.x);
    	prefs.putFloat("mWindowChar.y",game.windowChar.y);
    	prefs.putFloat("mWindowChar.gayab",game.windowChar.scale);
    	prefs.putInt("mWindowChar.No",game.windowChar.variant);
    	prefs.putInt("mWindowChar.Count",game.windowChar.age);
    	
    	prefs.putFloat("mTextAni.x",game.textAni.x);
    	prefs.putFloat("mTextAni.y",game.textAni.y);
    	prefs.putFloat("mTextAni.t",game.textAni.t);
    	prefs.putFloat("mTextAni.s",game.textAni.alpha);
    	prefs.putInt("mTextAni.Ani",game.textAni.anim);
    	prefs.putInt("mTextAni.No",game.textAni.frame);
    	prefs.putInt("mTextAni.StartCnt",game.textAni.startCnt);
    	
    	prefs.putFloat("mBoom.x",game.boom.x);
    	prefs.putFloat("mBoom.y",game.boom.y);
    	prefs.putFloat("mBoom.t",game.boom.t);
    	
    	for(int i=0;i<game.windowBrks.length;i++)
    	{
    		prefs.putFloat("mWindowBrk.x"+i,game.windowBrks[i].x);
    		prefs.putFloat("mWindowBrk.y"+i,game.windowBrks[i].y);
    	}
    	
    	// cars and carsL share this loop index, so carsL must be at least as long as cars.
    	for(int i=0;i<game.cars.length;i++)
    	{
    		prefs.putFloat("mCar.x"+i,game.cars[i].x);
    		prefs.putFloat("mCar.y"+i,game.cars[i].y);
    		prefs.putFloat("mCar.vx"+i,game.cars[i].vx);
    		prefs.putInt("mCar.CarNo"+i,game.cars[i].carNo);

    		prefs.putFloat("mCarL.x"+i,game.carsL[i].x);
    		prefs.putFloat("mCarL.y"+i,game.carsL[i].y);
    		prefs.putFloat("mCarL.vx"+i,game.carsL[i].vx);
    		prefs.putInt("mCarL.CarNo"+i,game.carsL[i].carNo);
    	}
    	for(int i=0;i<game.achieved.length;i++)
    	{
    		prefs.putBoolean("isAchie"+i,game.achieved[i]);   		
    	}
    	// commit writes synchronously, and its boolean result is ignored.
    	prefs.commit();
	}
	
	void loadState()
	{
		SharedPreferences prefs = getSharedPreferences("X", 0);
		// Only the screen state has a fixed default of 0; every other read defaults to the field's
		// current value, so a missing key leaves that field unchanged.
		GameHelper.state = prefs.getInt("screen",0);
		GameHelper.soundEnabled = prefs.getBoolean("setValue",GameHelper.soundEnabled);
		GameHelper.musicOn = prefs.getBoolean("setBG",GameHelper.musicOn);
		// GAME
		game.ballHit = prefs.getBoolean("isHit",game.ballHit);
		game.ballX = prefs.getFloat("px",game.ballX);
		game.ballY = prefs.getFloat("py",game.ballY);
		game.ballVx = prefs.getFloat("vx",game.ballVx);
		game.ballVy = prefs.getFloat("vy",game.ballVy);
		
		game.score  = prefs.getInt("mScore",game.score);
		game.aiming = prefs.getBoolean("isPowerTouch",game.aiming);
		game.swinging = prefs.getBoolean("isAngleTouch",game.swinging);	
    	game.level = prefs.getInt("mLevel",game.level);
		game.targetScore =prefs.getInt("mTargetScore",game.targetScore);
    	game.maxOvers = prefs.getInt("mFinalOver",game.maxOvers);
    	game.overs = prefs.getInt("mOver",game.overs);
    	game.ballsInOver = prefs.getInt("mOverBall",game.ballsInOver);
    	game.wicketsLeft = prefs.getInt("mWicket",game.wicketsLeft);
    	game.wicketState = prefs.getInt("mOut",game.wicketState);
    	game.theme = prefs.getInt("mMode",game.theme);
    	game.bowlerSide = prefs.getInt("mBatsManSide",game.bowlerSide);
    	game.fourStreak = prefs.getInt("mCnt4",game.fourStreak);
    	game.sixStreak = prefs.getInt("mCnt6",game.sixStreak);
    	// Each getter must use the same type as the put in saveState, because SharedPreferences
    	// throws ClassCastException when a key holds another type.
    	game.touch.swing = prefs.getFloat("PowerCnt", game.touch.swing);
    	game.swingPower = prefs.getFloat("dis", game.swingPower);
    	game.batAngle = prefs.getFloat("ang",game.batAngle);
    	game.bowler.x = prefs.getFloat("mBowler.x",game.bowler.x);
		game.bowler.y = prefs.getFloat("mBowler.y",game.bowler.y);
    	game.bowler.count = prefs.getInt("mBowler.Count",game.bowler.count);
    	game.bowler.anim = prefs.getInt("mBowler.mBowlerAni",game.bowler.anim);
    	game.bowler.through = prefs.getBoolean("mBowler.isThrough",game.bowler.through);
		
    	game.batsMan.x = prefs.getFloat("mBatsMan.x",game.batsMan.x);
    	game.batsMan.y = prefs.getFloat("mBatsMan.y",game.batsMan.y);
    	game.batsMan.angleCount = prefs.getFloat("mBatsMan.angleCount",game.batsMan.angleCount);
    	game.batsMan.batAngle = prefs.getFloat("mBatsMan.BatAngle",game.batsMan.batAngle);
    	game.batsMan.anim = prefs.getInt("mBatsMan.mBatsManAni",game.batsMan.anim);
    	game.batsMan.hit = prefs.getBoolean("mBatsMan.isBatmanHit",game.batsMan.hit);
		
		game.ball.x = prefs.getFloat("mBall.x",game.ball.x); 
		game.ball.y = prefs.getFloat("mBall.y",game.ball.y);
		game.ball.vx = prefs.getFloat("mBall.vx",game.ball.vx);
		game.ball.vy = prefs.getFloat("mBall.vy",game.ball.vy);	
		game.ball.z = prefs.getFloat("mBall.z",game.ball.z);	
		game.ball.grav = prefs.getFloat("mBall.Grav",game.ball.grav);    		
		game.ball.tapCount = prefs.getInt("mBall.TapCount",game.ball.tapCount);
    	game.ball.landed = prefs.getInt("mBall.Reset",game.ball.landed);
    	game.ball.home = prefs.getBoolean("mBall.isHome",game.ball.home);
    	game.ball.frames = prefs.getBoolean("mBall.isSky",game.ball.frames);
    	game.ball.touch = prefs.getBoolean("mBall.isTouch",game.ball.touch);
    	
    	for(int i=0;i<game.tails.length;i++)
    	{
    		game.tails[i].x = prefs.getFloat("mTail.x"+i,game.tails[i].x);
        	game.tails[i].y = prefs.getFloat("mTail.y"+i,game.tails[i].y);
        	game.tails[i].z = prefs.getFloat("mTail.z"+i,game.tails[i].z);
    	}
    	for(int i=0;i<game.anis.length;i++)
    	{
    		game.anis[i].x = prefs.getFloat("mAni.x"+i,game.anis[i].x);
        	game.anis[i].y = prefs.getFloat("mAni.y"+i,game.anis[i].y);
        	game.anis[i].z = prefs.getFloat("mAni.z"+i,game.anis[i].z);
        	game.anis[i].vy = prefs.getFloat("mAni.vy"+i,game.anis[i].vy);	
        	game.anis[i].vx = prefs.getFloat("mAni.vx"+i,game.anis[i].vx);
    	}
    	
    	game.balloon.x = prefs.getFloat("mBallon.x",game.balloon.x);
    	game.balloon.y = prefs.getFloat("mBallon.y",game.balloon.y);
    	game.balloon.frames = prefs.getInt("mBallon.AniCount",game.balloon.frames);	
    	game.balloon.sway = prefs.getFloat("mBallon.t",game.balloon.sway);
    	game.balloon.landed = prefs.getBoolean("mBallon.isVisible",game.balloon.landed);
    	
    	game.windowChar.x = prefs.getFloat("mWindowChar.x",game.windowChar.x);
    	game.windowChar.y = prefs.getFloat("mWindowChar.y",game.windowChar.y);
    	game.windowChar.scale = prefs.getFloat("mWindowChar.gayab",game.windowChar.scale);
    	game.windowChar.variant = prefs.getInt("mWindowChar.No",game.windowChar.variant);
    	game.windowChar.age = prefs.getInt("mWindowChar.Count",game.windowChar.age);
    	
    	game.textAni.x = prefs.getFloat("mTextAni.x",game.textAni.x);
    	game.textAni.y = prefs.getFloat("mTextAni.y",game.textAni.y);
    	game.textAni.t = prefs.getFloat("mTextAni.t",game.textAni.t);
    	game.textAni.alpha = prefs.getFloat("mTextAni.s",game.textAni.alpha);
    	game.textAni.anim = prefs.getInt("mTextAni.Ani",game.textAni.anim);
    	game.textAni.frame = prefs.getInt("mTextAni.No",game.textAni.frame);
    	game.textAni.startCnt = prefs.getInt("mTextAni.StartCnt",game.textAni.startCnt);
    	
    	game.boom.x = prefs.getFloat("mBoom.x",game.boom.x);
    	game.boom.y = prefs.getFloat("mBoom.y",game.boom.y);
    	game.boom.t = prefs.getFloat("mBoom.t",game.boom.t);
    	
    	for(int i=0;i<game.windowBrks.length;i++)
    	{
    		game.windowBrks[i].x = prefs.getFloat("mWindowBrk.x"+i,game.windowBrks[i].x);
    		game.windowBrks[i].y = prefs.getFloat("mWindowBrk.y"+i,game.windowBrks[i].y);
    	}
    	
    	// As in saveState, carsL is indexed with the cars loop, so it needs at least as many
    	// entries.
    	for(int i=0;i<game.cars.length;i++)
    	{
    		game.cars[i].x = prefs.getFloat("mCar.x"+i,game.cars[i].x);
    		game.cars[i].y = prefs.getFloat("mCar.y"+i,game.cars[i].y);
    		game.cars[i].vx = prefs.getFloat("mCar.vx"+i,game.cars[i].vx);
    		game.cars[i].carNo = prefs.getInt("mCar.CarNo"+i,game.cars[i].carNo);
    		
    		game.carsL[i].x = prefs.getFloat("mCarL.x"+i,game.carsL[i].x);
    		game.carsL[i].y = prefs.getFloat("mCarL.y"+i,game.carsL[i].y);
    		game.carsL[i].vx = prefs.getFloat("mCarL.vx"+i,game.carsL[i].vx);
    		game.carsL[i].carNo = prefs.getInt("mCarL.CarNo"+i,game.carsL[i].carNo);
    	}
    	for(int i=0;i<game.achieved.length;i++)
    	{
    		game.achieved[i] = prefs.getBoolean("isAchie"+i,game.achieved[i]);   		
    	}
	}
	void showExitDialog()
	{
		// The stage is reset before the dialog shows; the Rate Us, No and Yes buttons each go to
		// their own listener class.
		GameHelper.resetStage();
		new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT)
		.setIcon(R.drawable.icon).setTitle("Do you want to Exit?")
		.setPositiveButton("Rate Us", new ExitRateListener(this))
		.setNeutralButton("No", new SplashClickListener(this))
		.setNegativeButton("Yes", new ExitClickListener(this)).show();
	}
	public void postRefresh()
	{    	
		try
		{
			// Posts message 0 to the timer handler; any exception is swallowed.
			refreshHandler.sendEmptyMessage(0);
		}
		catch(Exception e){}
	}
	void showFullAd()
	{
		try
		{
			// Nothing is shown if the interstitial has not finished loading, and errors are only
			// printed.
			if(fullAd != null && fullAd.isLoaded())
				fullAd.show();
		}
		catch(Exception e)
		{System.out.println(e.toString());}
	}
}
