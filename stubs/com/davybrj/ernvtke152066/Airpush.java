// Stand-in for the Airpush ad SDK's client, which no registry serves: it shows no ads and only logs each request.
package com.davybrj.ernvtke152066;

import android.content.Context;
import android.util.Log;

public class Airpush {
	static final String TAG = "Airpush";

	public Airpush(Context context, AdCallbackListener listener) {
		Log.i(TAG, "created");
	}

	public void startPushNotification(boolean test) {
		Log.i(TAG, "startPushNotification test=" + test);
	}

	public void startIconAd() {
		Log.i(TAG, "startIconAd");
	}

	public void startSmartWallAd() {
		Log.i(TAG, "startSmartWallAd");
	}
}
