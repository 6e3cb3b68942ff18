/*
 * Draws a Sprite built from a 20 by 20 bitmap onto a 60 by 60 transparent bitmap with native
 * graphics. It reads pixels back to check where and how large the sprite lands, that recycle frees
 * its source image, and that a hidden sprite draws nothing.
 */
package com.weltario.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpriteTest {
	Bitmap screen = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
	Sprite sprite = new Sprite(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));

	@Test
	public void drawsItsBitmapScaledAtItsPlace() {
		sprite.getSourceImage().eraseColor(Color.RED);
		// No setVisible call comes before this draw, so a new Sprite must start out visible.
		sprite.x = 5;
		sprite.y = 7;
		sprite.draw(new Canvas(screen), 0, 0);
		// The drawn edge is 20 times the scale, rounded. The far corner is checked two pixels
		// inside and the clear pixel one past the edge, which absorbs rounding at the border. For
		// example, a scale of 1.0 gives 20, so (23, 25) is red and (26, 7) is clear.
		int size = Math.round(20 * sprite.scale);
		assertEquals(Color.RED, screen.getPixel(5, 7));
		assertEquals(Color.RED, screen.getPixel(5 + size - 2, 7 + size - 2));
		// The pixels just left of and just above (5, 7) stay transparent, so the sprite is not
		// shifted toward the origin.
		assertEquals(0, screen.getPixel(4, 7));
		assertEquals(0, screen.getPixel(5, 6));
		assertEquals(0, screen.getPixel(5 + size + 1, 7));
		sprite.recycle();
		assertTrue(sprite.getSourceImage().isRecycled());
	}

	@Test
	public void drawsNothingWhileHidden() {
		sprite.getSourceImage().eraseColor(Color.RED);
		// Hiding must stop all drawing, even with a fully red source.
		sprite.setVisible(false);
		sprite.draw(new Canvas(screen), 0, 0);
		assertEquals(0, screen.getPixel(10, 10));
	}
}
