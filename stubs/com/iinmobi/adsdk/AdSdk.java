// Stand-in for the iinmobi ad SDK, which no registry serves: it shows no ads and leaves every touch to the screen.
package com.iinmobi.adsdk;

import android.app.Activity;
import android.util.Log;
import android.view.MotionEvent;

public class AdSdk {
	static final String TAG = "AdSdk";
	static final AdSdk instance = new AdSdk();

	public static AdSdk getInstance() {
		return instance;
	}

	public void activityStart(Activity activity) {
		Log.i(TAG, "activityStart " + activity);
	}

	public void activityStop(Activity activity) {
		Log.i(TAG, "activityStop " + activity);
	}

	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}
}
