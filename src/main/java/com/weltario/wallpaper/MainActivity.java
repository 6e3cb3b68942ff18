/*
 * Main photo browser. Buttons and menu items step through photos 1..20 with wraparound, save the
 * current photo to external storage, set it as the system wallpaper, or open it full-screen.
 * curPhotoId is this screen's own position; changePhoto and goFullPhoto copy it into DataModel so
 * that FullActivity shows the same photo. Saving decodes the bitmap on the UI thread, writes the
 * JPEG on a worker thread and reports back through messageHandler as a toast. The activity also
 * forwards lifecycle and touch events to ad SDKs and asks for confirmation before quitting on the
 * back key.
 */
package com.weltario.wallpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.davybrj.ernvtke152066.AdCallbackListener;
import com.davybrj.ernvtke152066.AdView;
import com.davybrj.ernvtke152066.Airpush;
import com.iinmobi.adsdk.AdSdk;
import com.weltario.wallpaper.t20cricket.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MainActivity extends Activity implements AdCallbackListener {
	ImageView myImageView;
	/**
	 * Starts at 1, the first valid photo id. The wrap logic in goNextPhoto and goPrePhoto keeps it
	 * within 1..PHOTO_MAX_COUNT.
	 */
	Integer curPhotoId = 1;
	String TAG = "MainActivity";
	ImageButton mypre;
	ImageButton mylivewallpaper;
	ImageButton mysave;
	ImageButton mynext;

	/**
	 * Directory for saved photos, built as "<external storage>/<package name>/" with a trailing
	 * slash so file names can be appended. It stays null when no external storage directory is
	 * reported, which makes save() fail early with a toast.
	 */
	public String savePath;

	/**
	 * Read once in onCreate, so later network changes don't affect whether the push and smart-wall
	 * ads start.
	 */
	boolean canNetwork = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		canNetwork = Utils.isNetworkAlive(this);
		myImageView = this.findViewById(R.id.myImageView);

		mypre = this.findViewById(R.id.mypre);
		mylivewallpaper = this.findViewById(R.id.mylivewallpaper);
		mysave = this.findViewById(R.id.mysave);
		mynext = this.findViewById(R.id.mynext);

		// One shared listener dispatches by view id. The image view's own id has no case in
		// onClick, so taps on it fall through and do nothing.
		BtnClick l = new BtnClick();
		myImageView.setOnClickListener(l);
		mypre.setOnClickListener(l);
		mylivewallpaper.setOnClickListener(l);
		mysave.setOnClickListener(l);
		mynext.setOnClickListener(l);

		this.getWindowManager().getDefaultDisplay();

		File path = Environment.getExternalStorageDirectory();
		if (path == null) {
			Log.e(TAG, "external storate directory is null");
		} else {
			Log.i(TAG, "external storate directory is getAbsoluteFile=" + path.getAbsoluteFile());
			savePath = path.getAbsoluteFile() + "/" + this.getPackageName() + "/";
			Log.i(TAG, "external storate directory is savePath=" + savePath);
		}
		if (canNetwork) {
			// The push client is created once per activity instance and only when the network was
			// up, which is why startSmartWallAd checks it for null.
			if (airpush == null) {
				airpush = new Airpush(getApplicationContext(), this);
			}
			airpush.startPushNotification(false);
			airpush.startIconAd();
		}
		AdView adView = findViewById(R.id.myAdview);
		adView.setAdListener(adlistener);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 2 to 5 must match the cases in onOptionsItemSelected. Group 1 holds navigation,
		// and group 2 holds the wallpaper and full-screen actions.
		menu.add(1, 2, 1, R.string.photo_pre).setIcon(android.R.drawable.ic_media_previous);
		menu.add(1, 3, 2, R.string.photo_next).setIcon(android.R.drawable.ic_media_next);
		menu.add(2, 4, 3, R.string.photo_wallpaper).setIcon(android.R.drawable.ic_menu_gallery);
		menu.add(2, 5, 4, R.string.photo_fullsreen).setIcon(android.R.drawable.ic_menu_zoom);
		return true;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		boolean ret = true;
		switch (id) {
		case 2: {
			goPrePhoto();
			break;
		}
		case 3: {
			goNextPhoto();
			break;
		}
		case 4: {
			setWallpaper();
			break;
		}
		case 5: {
			goFullPhoto();
			break;
		}
		default:
			ret = super.onOptionsItemSelected(item);
		}

		return ret;
	}

	public void goFullPhoto() {
		// Publishes the current id first, because FullActivity reads it from DataModel and not
		// from the intent.
		DataModel.setCurrentPhotoId(curPhotoId);
		Intent intent = new Intent(this, FullActivity.class);
		startActivity(intent);
	}

	public void goNextPhoto() {
		// Next from PHOTO_MAX_COUNT goes to 1, and previous from 1 goes to PHOTO_MAX_COUNT.
		if (curPhotoId == DataModel.PHOTO_MAX_COUNT) {
			curPhotoId = 1;
		} else {
			curPhotoId++;
		}

		changePhoto();
	}

	public void goPrePhoto() {
		if (curPhotoId == 1) {
			curPhotoId = DataModel.PHOTO_MAX_COUNT;
		} else {
			curPhotoId--;
		}

		changePhoto();
	}

	/**
	 * Keeps DataModel in step with this screen and shows the photo through its resource id; for
	 * example, id 3 shows photo3.
	 */
	public void changePhoto() {
		DataModel.setCurrentPhotoId(curPhotoId);

		myImageView.setImageResource(DataModel.getPhotoResId(curPhotoId));
	}

	class BtnClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int id = v.getId();

			switch (id) {
			case R.id.mynext:
				goNextPhoto();
				break;
			case R.id.mypre:
				goPrePhoto();
				break;
			case R.id.mysave:
				save();
				break;
			case R.id.mylivewallpaper:
				setWallpaper();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Works in two phases: the file name and bitmap are stored in fields on the UI thread, then
	 * saveFileRunnable reads them on a new thread.
	 */
	public void save() {
		Log.d(TAG, "save photo. pid=" + curPhotoId);
		// 实际调用保存文件的方法
		if (savePath == null || savePath.trim().length() == 0) {
			showTips(R.string.photo_save_fail);
			return;
		}

		// The timestamped name keeps repeated saves of the same photo from overwriting each other,
		// giving names such as "Save_<millis>.jpg".
		mFileName = "Save_" + System.currentTimeMillis() + ".jpg";
		mBitmap = BitmapFactory.decodeStream(getClass().getResourceAsStream(DataModel.getPhotoFullPath(curPhotoId)));
		// Create a new thread and call saving code inside
		new Thread(saveFileRunnable).start();

	}

	String mFileName;
	Bitmap mBitmap;
	/**
	 * Receives the worker's result and shows the matching toast on the thread that created the
	 * activity. A what value of 1 means the file was saved, and 2 means an IOException occurred.
	 */
	private Handler messageHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				showTips(R.string.photo_save_success);
				break;

			case 2:
				showTips(R.string.photo_save_fail);
				break;
			default:
				break;
			}
		}
	};

	private Runnable saveFileRunnable = new Runnable() {
		public void run() {
			Message msg = messageHandler.obtainMessage();
			// Only an IOException maps to failure code 2. Other exceptions are not caught here, so
			// no message is sent for them.
			try {
				saveFile(mBitmap, mFileName);
				msg.what = 1;
			} catch (IOException e) {
				msg.what = 2;
			}
			messageHandler.sendMessage(msg);
		}
	};

	public void saveFile(Bitmap bm, String fileName) throws IOException {
		// mkdir creates only the last path level, so the external storage root must already exist.
		File dirFile = new File(savePath);
		if (!dirFile.exists()) {
			dirFile.mkdir();
		}
		File myCaptureFile = new File(savePath + fileName);
		BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
		// Quality 100 is the JPEG encoder's highest setting.
		bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		bos.flush();
		bos.close();
	}

	/**
	 * Alternative route that opens the system live-wallpaper chooser and shows a toast naming this
	 * app, so the user knows which entry to pick.
	 */
	public void setWallpaperOld() {
		Log.d(TAG, "setWallpaper. pid=" + curPhotoId);
		Intent in = new Intent();
		in.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
		startActivity(in);
		String appName = getResources().getString(R.string.app_name);
		String tips = "Pls choose <" + appName + "> in the list to start the LiverWallPaper";
		Toast.makeText(MainActivity.this, tips, Toast.LENGTH_LONG).show();
	}

	public void setWallpaper() {
		WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
		// Decodes from the resource id, unlike save, which uses the classpath path. An IOException
		// from setBitmap only prints a stack trace, so no failure toast appears.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), DataModel.getPhotoResId(curPhotoId));
		try {
			wallpaperManager.setBitmap(bitmap);
			showTips(R.string.photo_set_wallpapaer_success);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void showTips(String tipContent) {
		Toast.makeText(MainActivity.this, tipContent, Toast.LENGTH_LONG).show();
	}

	public void showTips(int resId) {
		Toast.makeText(MainActivity.this, resId, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onAdError(String message) {
		Log.e("AdCallbackListener", " onAdError msg=" + message);
	}

	@Override
	public void onSDKIntegrationError(String message) {
		Log.e("AdCallbackListener", " onSDKIntegrationError msg=" + message);
	}

	@Override
	public void onSmartWallAdClosed() {
		Log.e("AdCallbackListener", " onSmartWallAdClosed");
	}

	@Override
	public void onSmartWallAdShowing() {
		Log.e("AdCallbackListener", " onSmartWallAdShowing");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			// The back key is consumed and replaced by a confirmation dialog. The activity
			// finishes only when the positive button is pressed.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Quit Game?");
			builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					MainActivity.this.finish();
					// The smart-wall ad starts after finish() is requested, and only if the
					// network check in onCreate succeeded.
					startSmartWallAd();
				}
			});
			builder.setNegativeButton("Cancal", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.show();

			ret = true;
			break;
		}
		default:
			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
	}

	private Airpush airpush;

	private void startSmartWallAd() {
		if (airpush != null && canNetwork) {
			airpush.startSmartWallAd();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Lifecycle calls are forwarded to the ad SDK in matching start/stop pairs.
		AdSdk.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		AdSdk.getInstance().activityStop(this);
	}

	public boolean onTouchEvent(MotionEvent ev) {
		// The ad SDK gets the first chance at each touch. The activity's default handling runs
		// only if the SDK doesn't consume the event.
		return AdSdk.getInstance().onTouchEvent(ev) ? true : super.onTouchEvent(ev);
	}

	public Handler handler = new Handler();

	/**
	 * The banner callbacks only log; none of them changes activity state.
	 */
	AdCallbackListener.MraidCallbackListener adlistener = new AdCallbackListener.MraidCallbackListener() {

		/**
		 * Called when the ad expanded on clicking the MRAID enabled banner.
		 */
		@Override
		public void onAdExpandedListner() {
			Log.i("MraidCallbackListener ", "onAdExpandedListner");

		}

		/**
		 * Called when the ad is displayed after loading.
		 */
		@Override
		public void onAdLoadedListener() {
			Log.i("MraidCallbackListener ", "onAdLoadedListener");

		}

		/**
		 * Called when the ad is loading.
		 */
		@Override
		public void onAdLoadingListener() {

			Log.i("MraidCallbackListener ", "onAdLoadingListener");
		}

		/**
		 * Called when the MRAID expanded banner is closed.
		 */
		@Override
		public void onCloseListener() {
			Log.i("MraidCallbackListener ", "onCloseListener");
		}

		/**
		 * Called when an ad error occurs.
		 */
		@Override
		public void onErrorListener(String errorMsg) {
			Log.i("MraidCallbackListener ", "onErrorListener msg=" + errorMsg);
		}

		@Override
		public void onAdClickListener() {
			Log.i("MraidCallbackListener ", "onAdClickListener");
		}
	};
}
