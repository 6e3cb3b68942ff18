/*
 * Static helpers for random sprite scales, bounded random ints and a connectivity check, all
 * sharing one Random instance.
 */
package com.weltario.wallpaper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Random;

public final class Utils {

	final static Random random = new Random();

	/**
	 * @return scale between 0.45 and 1.5
	 */
	public static float getRandomeFloat() {
		float ret = random.nextFloat();
		// Values below 0.3 are snapped to either 0.3 or 1, so the factor lies in [0.3, 1]. With
		// ICN_SCALE at 1.5, a draw of 0.1 gives 0.45 or 1.5.
		if (ret < 0.3) {
			if (random.nextBoolean()) {
				ret = 0.3f;
			} else {
				ret = 1f;
			}
		}
		return DataModel.ICN_SCALE * ret;
	}

	/**
	 * @param max
	 * @return [0,max) random int
	 */
	public static int nextRandomInt(int max) {
		int n = random.nextInt();
		if (n < 0) {
			n = -n;
		}
		// Math.abs on the remainder keeps the result non-negative even for Integer.MIN_VALUE,
		// whose negation stays negative. For example, -7 with max 5 gives 2. A max of 0 throws
		// ArithmeticException.
		return Math.abs(n % max);
	}

	/**
	 * @param context
	 * @return if network is avaliable
	 */
	public static boolean isNetworkAlive(Context context) {
		ConnectivityManager connecttMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connecttMan.getActiveNetworkInfo();
		// Having no active network counts as offline.
		if (networkInfo != null) {
			return networkInfo.isConnected();
		} else
			return false;
	}
}
