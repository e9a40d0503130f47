package com.garlanor.cricket;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's OpenGL ES 1.0: a GL10 that hands out texture names and counts the
 * quads drawn and the textures bound when they were drawn. Every other call does nothing.
 */
public class DeviceGL {
	public int textures, draws, texturedDraws;
	private int bound;

	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] {GL10.class}, (proxy, method, args) -> {
				switch (method.getName()) {
					case "glGenTextures":
						int[] names = (int[]) args[1];
						for (int n = 0; n < (int) args[0]; n++)
							names[(int) args[2] + n] = ++textures;
						break;
					case "glBindTexture":
						bound = (int) args[1];
						break;
					case "glDrawArrays":
						draws++;
						if (bound != 0)
							texturedDraws++;
						break;
				}
				// Calls returning primitives, such as glGetError, throw NullPointerException here.
				return null;
			});
}
