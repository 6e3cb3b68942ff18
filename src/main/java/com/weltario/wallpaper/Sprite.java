/*
 * Drawable layer that paints one bitmap at a random scale fixed at construction, chosen by
 * Utils.getRandomeFloat in the range 0.45 to 1.5. Each draw makes a scaled copy through the matrix
 * and paints it at the layer's x and y, then nextFrame restores the matrix to that same scale.
 * recycle frees the source bitmap, after which draw can no longer copy it.
 */
package com.weltario.wallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

public class Sprite extends Layer {

	public static String TAG = "Sprite";
	Bitmap sourceImage;
	Matrix matrix;
	float scale;

	/**
	 * @param sourceImage
	 *            image drawn by this sprite at a random scale
	 */
	public Sprite(Bitmap sourceImage) {
		this.sourceImage = sourceImage;
		// Width and height are the unscaled source size, not the size that is drawn.
		setWidth(sourceImage.getWidth());
		setHeight(sourceImage.getHeight());
		this.setVisible(true);
		scale = Utils.getRandomeFloat();
		matrix = new Matrix();
		matrix.setScale(scale, scale);
	}

	/**
	 * @return the sourceImage
	 */
	public Bitmap getSourceImage() {
		return sourceImage;
	}

	/**
	 * do クリア.
	 */
	public void recycle() {
		if (sourceImage != null) {
			if (!sourceImage.isRecycled()) {
				sourceImage.recycle();
			}
		}
	}

	@Override
	public void draw(Canvas canvas, int referencex, int referencey) {
		if (visible) {
			Bitmap tmp = Bitmap.createBitmap(sourceImage, 0, 0, sourceImage.getWidth(), sourceImage.getHeight(), matrix,
					true);
			if (tmp != null) {
				canvas.drawBitmap(tmp, x, y, null);
			}
		}

		// Runs even when the sprite is invisible, so the matrix ends in the same state either way.
		nextFrame();
	}

	public void nextFrame() {
		// 其实当前并不是真正的nextframe,只是图片资源的处理。
		matrix.reset();
		matrix.setScale(scale, scale);
	}
}
