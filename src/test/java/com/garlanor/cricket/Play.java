/*
 * Everything begins with launch, which builds Start and hands the renderer its surface; every
 * action afterwards idles the main looper, so posted handler work and started activities settle
 * before the next action. Frames call AppContext.onDrawFrame directly, touches are turned into
 * pixels and given to the GL view, and keys and dialog buttons go to Start. status then renders
 * the game's fields as one line of key=value pairs, which the tests and the command loop both
 * read.
 */
package com.garlanor.cricket;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The game's host here: what a device and a person do. It starts Start, hands the renderer a
 * surface through the GL stand-in, draws frames and passes touches and keys to the views. Run by
 * main, it reads one command a line from standard input and prints the game's state after each.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	/**
	 * Drives Start through its lifecycle; each launch replaces it.
	 */
	ActivityController<Start> controller;
	Start start;
	AppContext game;
	/**
	 * The GL device the renderer draws into; status and ScreensTest read its draw counts.
	 */
	DeviceGL device;
	// A device draws at the game's own pace; tests skip its waits between frames.
	boolean realTime = true;
	/**
	 * Each activity Start launched, as its action followed by its data when it has any.
	 */
	final List<String> intents = new ArrayList<>();

	/**
	 * Runs play under JUnit so Robolectric sets up Android first; the exit code is 0 only if every
	 * test passed.
	 */
	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Play.class);
		for (Failure failure : result.getFailures())
			System.err.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception {
		launch();
		System.out.println(status());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			if (line.isBlank())
				continue;
			try {
				// Trimmed, then split on runs of whitespace; a missing argument or bad number
				// throws and is reported by the catch.
				command(line.trim().split("\\s+"));
				System.out.println(status());
			} catch (RuntimeException e) {
				System.out.println("? " + line + ": " + e);
			}
		}
	}

	/**
	 * A fresh Start, then the surface created and sized to GameHelper's screen size as a device
	 * would before the first frame; returns this so calls can chain.
	 */
	Play launch() {
		controller = Robolectric.buildActivity(Start.class).setup();
		start = controller.get();
		game = start.game;
		device = new DeviceGL();
		game.onSurfaceCreated(device.gl, null);
		game.onSurfaceChanged(device.gl, GameHelper.screenWidth, GameHelper.screenHeight);
		idle();
		return this;
	}

	void command(String[] words) {
		switch (words[0]) {
			case "frames": frames(Integer.parseInt(words[1])); break;
			case "down": touch(MotionEvent.ACTION_DOWN, number(words[1]), number(words[2])); break;
			case "move": touch(MotionEvent.ACTION_MOVE, number(words[1]), number(words[2])); break;
			case "up": touch(MotionEvent.ACTION_UP, number(words[1]), number(words[2])); break;
			case "tap": tap(number(words[1]), number(words[2])); break;
			case "back": back(); break;
			case "dialog": dialog(words[1]); break;
			case "pause": controller.pause(); idle(); break;
			case "resume": controller.resume(); idle(); break;
			case "restart": restart(); break;
			case "screenoff": screenOff(); break;
			default: throw new IllegalArgumentException("unknown command");
		}
	}

	private static float number(String word) {
		return Float.parseFloat(word);
	}

	/**
	 * When realTime is false, lastFrameTime is cleared before each draw so no frame waits for the
	 * game's pace.
	 */
	void frames(int count) {
		for (int i = 0; i < count; i++) {
			if (!realTime)
				game.lastFrameTime = 0;
			game.onDrawFrame(device.gl);
			idle();
		}
	}

	// x and y in GameView's -1..1 units, turned into pixels as GameView turns them back.
	void touch(int action, float x, float y) {
		// Example: on a 480 by 800 screen, (0, 0) gives pixel (240, 400), and y 1 gives row 0, the
		// top, since pixel rows grow downward.
		float px = (x / 2 + 0.5f) * GameHelper.screenWidth;
		float py = (0.5f - y / 2) * GameHelper.screenHeight;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, px, py, 0);
		// Straight to the view's onTouchEvent, not through the window's dispatch.
		start.findViewById(R.id.vortexview).onTouchEvent(event);
		event.recycle();
		idle();
	}

	/**
	 * A down then an up at the same point, the looper idled after each.
	 */
	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void back() {
		// Only the down event is sent; Start's onKeyDown handles back.
		start.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	void dialog(String which) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// "rate" presses the positive button, "no" the neutral one, any other word the negative
		// one.
		int button = which.equals("rate") ? AlertDialog.BUTTON_POSITIVE
				: which.equals("no") ? AlertDialog.BUTTON_NEUTRAL : AlertDialog.BUTTON_NEGATIVE;
		dialog.getButton(button).performClick();
		idle();
	}

	void restart() {
		// The old activity is torn down fully before a new one launches in the same process, so
		// static fields carry over.
		controller.pause().stop().destroy();
		launch();
	}

	void screenOff() {
		start.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
	}

	/**
	 * Runs all pending main-looper work, then drains every activity Start has started into
	 * intents.
	 */
	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
		for (Intent intent; (intent = shadowOf(start).getNextStartedActivity()) != null; )
			intents.add(intent.getAction() + (intent.getData() != null ? " " + intent.getData() : ""));
	}

	String status() {
		// Cricket notation: 1 over and 8 balls counted gives 8 % 6 = 2, so 1 + 2/10 = 1.2.
		float overs = game.overs + (float) (game.ballsInOver % 6) / 10;
		return "screen=" + GameHelper.state + " runs=" + game.score + " target=" + game.targetScore
				+ " wickets=" + game.wicketsLeft + " overs=" + overs + "/" + game.maxOvers
				+ " level=" + game.level + " " + (game.theme == 0 ? "day" : "night")
				+ " sound=" + GameHelper.soundEnabled + " music=" + GameHelper.musicOn
				+ " ball=" + game.ball.x + "," + game.ball.y
				+ " signedIn=" + start.isSignedIn() + " adsLoaded=" + InterstitialAd.loads
				+ " adsShown=" + InterstitialAd.shows
				+ " banner=" + (start.bannerAd.getVisibility() == View.VISIBLE ? "shown" : "hidden")
				+ " scores=" + Games.Leaderboards.submitted + " achievements=" + Games.Achievements.unlocked + " intents=" + intents
				+ " quads=" + device.texturedDraws;
	}
}
