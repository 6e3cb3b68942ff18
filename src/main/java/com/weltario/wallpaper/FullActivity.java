/*
 * Full-screen viewer for the photo whose id DataModel currently holds, so the caller must set that
 * id before starting it. setupView decodes the photo's classpath stream into the layout's image
 * view. The back key finishes the activity.
 */
package com.weltario.wallpaper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.weltario.wallpaper.t20cricket.R;

public class FullActivity extends Activity {

	ImageView imageView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainbig); 
		imageView = findViewById(R.id.image1);
		setupView();
	}
	public void setupView() {
		Bitmap bitmap = BitmapFactory.decodeStream(getClass().getResourceAsStream(DataModel.getPhotoFullPath(DataModel.getCurrentPhotoId())));
		imageView.setImageBitmap(bitmap);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			finish();
			// Asks for a collection after finishing so the decoded full-size bitmap can be
			// reclaimed.
			System.gc();
			ret = true;
			break;
		}
		default:
			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
		
	}
	

}
