/*
 * Drives MainActivity under Robolectric with native graphics, so photos decode and can be compared
 * pixel by pixel. Each test starts from a freshly set-up activity and clicks its buttons or
 * options-menu items by id or index. It then checks the photo in the image view against the
 * drawable for a photo id, along with the toasts raised, files written under the activity's save
 * path, the system wallpaper recorded by the WallpaperManager shadow, and the intents started.
 * Photo ids run from 1 to 20 and wrap at both ends.
 */
package com.weltario.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.weltario.wallpaper.t20cricket.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
	/**
	 * Robolectric.setupActivity takes the activity through create, start and resume. JUnit builds
	 * a new test instance for each test, so each test gets its own activity.
	 */
	MainActivity activity = Robolectric.setupActivity(MainActivity.class);

	Bitmap photo(int photoId) {
		return BitmapFactory.decodeResource(activity.getResources(), DataModel.getPhotoResId(photoId));
	}

	/**
	 * Compares pixels with Bitmap.sameAs, so the check does not depend on the activity holding the
	 * same Bitmap object. The casts assume the image view holds a BitmapDrawable.
	 */
	boolean shows(int photoId) {
		return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.myImageView)).getDrawable()).getBitmap()
				.sameAs(photo(photoId));
	}

	void click(int id) {
		activity.findViewById(id).performClick();
	}

	/**
	 * Only ACTION_DOWN is dispatched, and the tests rely on that alone to open the quit dialog or
	 * to finish FullActivity.
	 */
	void pressBack() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/**
	 * Returns null until a toast has been shown, and the save test polls on that.
	 */
	String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void startsOnPhotoOneWithItsButtons() {
		assertTrue(shows(1));
		for (int id : new int[] { R.id.mypre, R.id.mylivewallpaper, R.id.mysave, R.id.mynext, R.id.myAdview }) {
			assertNotNull(activity.findViewById(id));
		}
	}

	@Test
	public void nextAndPreviousWrapFromButtonsAndMenu() {
		// Previous from photo 1 wraps to 20, and next from 20 wraps back to 1. Menu item 3 acts as
		// next and item 2 as previous, so the menu clicks go 1 to 2 to 1 to 20.
		click(R.id.mypre);
		assertTrue(shows(20));
		click(R.id.mynext);
		assertTrue(shows(1));
		shadowOf(activity).clickMenuItem(3);
		assertTrue(shows(2));
		shadowOf(activity).clickMenuItem(2);
		shadowOf(activity).clickMenuItem(2);
		assertTrue(shows(20));
	}

	@Test
	public void saveWritesThePhotoAndToasts() throws Exception {
		// The save toast does not appear right after the click. The loop sleeps 10 ms and runs the
		// main looper's queued tasks, for up to 500 rounds (about 5 seconds), until a toast shows.
		click(R.id.mynext);
		click(R.id.mysave);
		for (int i = 0; i < 500 && toast() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(activity.getString(R.string.photo_save_success), toast());
		// Exactly one file named Save_, then digits, then .jpg must exist and decode as an image.
		// This holds only if the folder held nothing before this test.
		File[] saved = new File(activity.savePath).listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().matches("Save_\\d+\\.jpg"));
		assertNotNull(BitmapFactory.decodeStream(new FileInputStream(saved[0])));
	}

	@Test
	public void saveWithoutExternalStorageFails() {
		String folder = activity.savePath;
		// Clearing savePath makes the click toast the failure, and the folder it would have used
		// must not be created.
		activity.savePath = null;
		click(R.id.mysave);
		assertEquals(activity.getString(R.string.photo_save_fail), toast());
		assertFalse(new File(folder).exists());
	}

	@Test
	public void setsTheCurrentPhotoAsWallpaper() {
		// The shadow records the bitmap set for the system flag. The button sets photo 2 after one
		// next, and menu item 4 sets photo 3 after another next.
		WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
		click(R.id.mynext);
		click(R.id.mylivewallpaper);
		assertTrue(shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM).sameAs(photo(2)));
		assertEquals(activity.getString(R.string.photo_set_wallpapaer_success), toast());
		click(R.id.mynext);
		shadowOf(activity).clickMenuItem(4);
		assertTrue(shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM).sameAs(photo(3)));
	}

	@Test
	public void fullScreenShowsTheCurrentPhotoUntilBack() {
		// Menu item 5 starts FullActivity for the current photo, which is 20 after one previous.
		// The captured intent is fed to a new FullActivity to check that it shows that photo and
		// finishes on back.
		click(R.id.mypre);
		shadowOf(activity).clickMenuItem(5);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(FullActivity.class.getName(), intent.getComponent().getClassName());
		FullActivity full = Robolectric.buildActivity(FullActivity.class, intent).setup().get();
		assertTrue(((BitmapDrawable) full.imageView.getDrawable()).getBitmap().sameAs(photo(20)));
		full.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(full.isFinishing());
	}

	@Test
	public void backAsksBeforeQuitting() {
		// Back opens a quit dialog: its negative button only dismisses it, and its positive button
		// finishes the activity. Idling the main looper lets the dialog's posted click handling
		// run before the checks.
		pressBack();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Quit Game?", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		pressBack();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void oldWallpaperCallOpensTheChooser() {
		// The older path sets no bitmap. It starts the live wallpaper chooser by its action string
		// and toasts a message that contains <Wallpaper>.
		activity.setWallpaperOld();
		assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", shadowOf(activity).getNextStartedActivity().getAction());
		assertTrue(toast().contains("<Wallpaper>"));
	}
}
