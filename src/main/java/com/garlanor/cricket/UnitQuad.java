package com.garlanor.cricket;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A textured quad in GameView's -1..1 screen units, centred on the point it is drawn at. The
 * bitmap becomes a texture on the first draw after setBitmap.
 */
public class UnitQuad implements Sprite {

	final float halfWidth, halfHeight;
	Bitmap bitmap;
	private int texture = 0;
	private boolean uploaded = false;
	private final FloatBuffer vertices, texels;

	public UnitQuad(float halfWidth, float halfHeight) {
		this.halfWidth = halfWidth;
		this.halfHeight = halfHeight;
		// Corners in strip order: bottom-left, bottom-right, top-left, top-right, so two triangles
		// cover the quad.
		vertices = buffer(new float[] {-halfWidth, -halfHeight, halfWidth, -halfHeight,
				-halfWidth, halfHeight, halfWidth, halfHeight});
		// v is flipped because bitmap row 0 is the top: the top corners take v = 0.
		texels = buffer(new float[] {0, 1, 1, 1, 0, 0, 1, 0});
	}

	private static FloatBuffer buffer(float[] values) {
		// Direct and in native order, as GL reads the buffer outside the Java heap.
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * Float.BYTES)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		// Rewound so GL reads from the first value.
		buffer.put(values).position(0);
		return buffer;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		// The next draw uploads the new bitmap into the same texture name.
		uploaded = false;
	}

	@Override
	public float getWidth() {
		return 2 * halfWidth;
	}

	@Override
	public float getHeight() {
		return 2 * halfHeight;
	}

	@Override
	public void draw(GL10 gl, float x, float y) {
		drawScaled(gl, x, y, 1, 1);
	}

	@Override
	public void drawScaled(GL10 gl, float x, float y, float scaleX, float scaleY) {
		begin(gl, x, y, 1, 1, 1, 1);
		gl.glScalef(scaleX, scaleY, 1);
		end(gl);
	}

	@Override
	public void drawScaledAlpha(GL10 gl, float x, float y, float scale, float alpha) {
		begin(gl, x, y, 1, 1, 1, alpha);
		gl.glScalef(scale, scale, 1);
		end(gl);
	}

	// Turns about (x, y); the quad's centre sits at the pivot offset, turned with it.
	@Override
	public void drawRotated(GL10 gl, float x, float y, float degrees, float pivotX, float pivotY) {
		drawTransformed(gl, x, y, degrees, pivotX, pivotY, 1);
	}

	@Override
	public void drawTransformed(GL10 gl, float x, float y, float degrees, float pivotX, float pivotY, float scale) {
		begin(gl, x, y, 1, 1, 1, 1);
		// GL applies the last call first: the quad is moved by the pivot, scaled, then turned
		// about (x, y).
		gl.glRotatef(degrees, 0, 0, 1);
		gl.glScalef(scale, scale, 1);
		gl.glTranslatef(pivotX, pivotY, 0);
		end(gl);
	}

	@Override
	public void drawAspectScaled(GL10 gl, float x, float y, float size, float spin) {
		begin(gl, x, y, 1, 1, 1, 1);
		gl.glRotatef(spin, 0, 0, 1);
		gl.glScalef(size, size, 1);
		end(gl);
	}

	// The shade darkens the colours evenly; 1 leaves them as they are.
	@Override
	public void drawColored(GL10 gl, float x, float y, float scaleX, float scaleY, float shade, float alpha) {
		begin(gl, x, y, shade, shade, shade, alpha);
		gl.glScalef(scaleX, scaleY, 1);
		end(gl);
	}

	// A dot of the given colour, alpha and size, as the ball's trail is drawn.
	public void drawTinted(GL10 gl, float x, float y, float red, float green, float blue, float alpha, float size) {
		begin(gl, x, y, red, green, blue, alpha);
		gl.glScalef(size, size, 1);
		end(gl);
	}

	// Scales about (x, y) after moving the quad by the offset, so an offset of half the height
	// keeps its bottom edge at y while it grows.
	public void drawTranslatedScaled(GL10 gl, float x, float y, float scaleX, float scaleY, float offsetX, float offsetY) {
		begin(gl, x, y, 1, 1, 1, 1);
		gl.glScalef(scaleX, scaleY, 1);
		gl.glTranslatef(offsetX, offsetY, 0);
		end(gl);
	}

	private void begin(GL10 gl, float x, float y, float red, float green, float blue, float alpha) {
		// The upload needs the GL context, so it happens at draw time, not in setBitmap.
		if (!uploaded && bitmap != null) {
			// 0 means no name yet; one is generated once and reused for later bitmaps.
			if (texture == 0) {
				int[] names = new int[1];
				gl.glGenTextures(1, names, 0);
				texture = names[0];
			}
			gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			// Level 0 only, with no mipmaps, which the linear filters above do not need.
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
			uploaded = true;
		}
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Bound again on each draw, since other quads bind their own textures between draws.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
		// Alpha is capped at 1; a popup passing 1.3 draws opaque.
		gl.glColor4f(red, green, blue, Math.min(alpha, 1));
		// Pushed so this draw's transforms are undone by the pop in end.
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0);
	}

	private void end(GL10 gl) {
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texels);
		// Four vertices make the two triangles of the strip.
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		gl.glPopMatrix();
	}
}
