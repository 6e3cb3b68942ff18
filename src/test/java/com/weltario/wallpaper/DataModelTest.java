/*
 * Checks, under Robolectric, the static rules of DataModel and Utils: how photo and icon ids turn
 * into drawable resources and file paths, how the current photo id is clamped, that the random
 * helpers stay in range, and how network state is read from the ConnectivityManager. DataModel's
 * current photo id is static, so a value set here stays for later tests in the same JVM.
 */
package com.weltario.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.weltario.wallpaper.t20cricket.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules of DataModel and Utils that the screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class DataModelTest {
	@Test
	public void photoIdsMapToResourcesAndPathsWithPhotoOneAsFallback() {
		// Id 7 maps to photo7, while 21 and null both fall back to photo1's resource.
		assertEquals(R.drawable.photo7, (int) DataModel.getPhotoResId(7));
		assertEquals(R.drawable.photo1, (int) DataModel.getPhotoResId(21));
		assertEquals(R.drawable.photo1, (int) DataModel.getPhotoResId(null));
		// The path follows the same rule: 20 keeps its own file, and 0, 21 and null all give
		// photo1.jpg.
		assertEquals("/res/drawable/photo20.jpg", DataModel.getPhotoFullPath(20));
		assertEquals("/res/drawable/photo1.jpg", DataModel.getPhotoFullPath(0));
		assertEquals("/res/drawable/photo1.jpg", DataModel.getPhotoFullPath(21));
		assertEquals("/res/drawable/photo1.jpg", DataModel.getPhotoFullPath(null));
		// Icon ids map to other file names: 3 gives smallstar.png and 11 gives smallflake.png.
		assertEquals("/res/drawable/smallstar.png", DataModel.getIcnFullPath(3));
		assertEquals("/res/drawable/smallflake.png", DataModel.getIcnFullPath(11));
	}

	@Test
	public void currentPhotoIdResetsOnlyZeroAndTooHigh() {
		// Setting 0 or 21 stores 1 in the field itself, not just in what the getter returns.
		DataModel.setCurrentPhotoId(0);
		assertEquals(1, DataModel.getCurrentPhotoId());
		assertEquals(1, DataModel.currentPhotoId);
		DataModel.setCurrentPhotoId(21);
		assertEquals(1, DataModel.getCurrentPhotoId());
		DataModel.setCurrentPhotoId(20);
		assertEquals(20, DataModel.getCurrentPhotoId());
		// Negative ids are not reset: -3 is kept as it is.
		DataModel.setCurrentPhotoId(-3);
		assertEquals(-3, DataModel.getCurrentPhotoId());
	}

	@Test
	public void randomNumbersStayInTheirRanges() {
		// A thousand draws give the bounds a fair chance to be reached. The scale must lie in
		// [0.45, 1.5], and nextRandomInt(3) must stay in 0..2, excluding its argument.
		for (int i = 0; i < 1000; i++) {
			float scale = Utils.getRandomeFloat();
			assertTrue(scale >= 0.45f && scale <= 1.5f);
			int n = Utils.nextRandomInt(3);
			assertTrue(n >= 0 && n < 3);
		}
	}

	@Test
	public void networkIsAliveOnlyWithAConnectedNetwork() {
		Context context = RuntimeEnvironment.getApplication();
		// Robolectric starts with a connected active network, so the first check is true. Clearing
		// the active NetworkInfo through the shadow makes isNetworkAlive report false.
		assertTrue(Utils.isNetworkAlive(context));
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(Utils.isNetworkAlive(context));
	}
}
