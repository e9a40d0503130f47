package com.garlanor.cricket;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void everySpriteAppContextLoadsIsThere() throws Exception {
		AppContext game = new Play().launch().game;
		int sprites = 0;
		for (Field field : AppContext.class.getDeclaredFields()) {
			if (field.getType() == UnitQuad.class) {
				assertNotNull(field.getName(), field.get(game));
				sprites++;
			} else if (field.getType().isArray() && field.getType().getName().contains("UnitQuad")) {
				sprites += checkAll(field.getName(), field.get(game));
			}
		}
		assertTrue(sprites > 200);
	}

	private int checkAll(String name, Object array) {
		assertNotNull(name, array);
		int count = 0;
		for (Object item : (Object[]) array) {
			if (item instanceof Object[])
				count += checkAll(name, item);
			else {
				assertNotNull(name, item);
				count++;
			}
		}
		return count;
	}
}
