package com.weltario.wallpaper;

import android.graphics.Canvas;

/**
 * Something drawn at (x, y) with a size, shown only while visible. Subclasses draw it.
 */
public abstract class Layer {
	int x;
	int y;
	int width;
	int height;
	/**
	 * Java starts this false. The setters below only store what they are given, with no checks.
	 */
	boolean visible;

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public abstract void draw(Canvas canvas, int referencex, int referencey);
}
