/*
 * Feeds a script of commands to Play.play through System.in and checks the printed lines: one
 * status at launch and one after each command, with a "? " line for a word Play does not know. The
 * real streams are restored in finally, whether or not play throws, so later tests keep stdin and
 * stdout.
 */
package com.garlanor.cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	@Test
	public void typedCommandsPlayTheGameALineEach() throws Exception {
		GameHelper.soundEnabled = GameHelper.musicOn = true;
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream("frames 81\ntap -0.075 -0.329\ntap 0.309 -0.075\nback\njump\n".getBytes()));
		System.setOut(new PrintStream(printed, true));
		try {
			new Play().play();
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		String[] lines = printed.toString().trim().split("\n");
		// Launch plus five commands.
		assertEquals(6, lines.length);
		assertTrue(lines[1].startsWith("screen=1 runs=0"));
		assertTrue(lines[2].startsWith("screen=9"));
		// After night is chosen: the summary screen, level one's target of 3 and 2 wickets.
		assertTrue(lines[3].startsWith("screen=8 runs=0 target=3 wickets=2 overs=0.0/"));
		assertTrue(lines[3].contains(" night sound=true music=true"));
		assertTrue(lines[4].startsWith("screen=1"));
		assertTrue(lines[5].startsWith("? jump"));
	}
}
