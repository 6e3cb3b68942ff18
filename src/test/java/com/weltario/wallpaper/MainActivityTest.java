package com.weltario.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.weltario.wallpaper.t20cricket.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	MainActivity activity = Robolectric.setupActivity(MainActivity.class);

	int shownPhoto() {
		return shadowOf(((ImageView) activity.findViewById(R.id.myImageView)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void startsOnPhotoOneWithItsButtons() {
		assertEquals(R.drawable.photo1, shownPhoto());
		for (int id : new int[] { R.id.mypre, R.id.mylivewallpaper, R.id.mysave, R.id.mynext, R.id.myAdview }) {
			assertNotNull(activity.findViewById(id));
		}
	}
}
