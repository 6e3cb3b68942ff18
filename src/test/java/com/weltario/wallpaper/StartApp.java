/*
 * Launches the app the way a launcher would: it asks the package manager for the launch intent,
 * loads the named activity class and runs it through setup under Robolectric. It then draws the
 * window's decor view into a bitmap of the same size and writes that bitmap as a PNG to
 * target/screen.png. Native graphics mode makes the drawn pixels real.
 */
package com.weltario.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Does the host's part: starts the launcher activity as a phone's launcher does, with Robolectric as
 * Android, and writes the screen as drawn to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Class.forName and asSubclass take the activity from the manifest's launcher entry
		// instead of naming it, and they throw if that class is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		View screen = Robolectric.buildActivity(launcher, launch).setup().get().getWindow().getDecorView();
		// Setup has measured and laid out the decor view, so its size is known here. A zero width
		// or height would make createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File file = new File("target/screen.png");
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the quality argument of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screen written to " + file.getAbsolutePath());
	}
}
