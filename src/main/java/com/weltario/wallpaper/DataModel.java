/*
 * Holds the app's shared photo and icon lookup tables, plus the one process-wide "current photo"
 * slot that lets screens hand a choice to each other. Photo ids 1..PHOTO_MAX_COUNT map to drawable
 * resource ids for display in views, and to classpath paths under /res/drawable/ for stream
 * decoding. Icon ids 1..10 map to classpath paths. Each lookup falls back to entry 1 instead of
 * returning null. Callers set the current id with setCurrentPhotoId before opening a screen that
 * reads it with getCurrentPhotoId.
 */
package com.weltario.wallpaper;

import com.weltario.wallpaper.t20cricket.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 这个类出拉去数据的用途之外，还兼有控制类的功能。也就是说其他类需要获取数据的时候直接向本类询问即可
 */
public class DataModel {
	/**
	 * 最大20个Photo
	 */
	public static final int PHOTO_MAX_COUNT = 20;

	/**
	 * 当前显示的图片的id.starts from 1 to PHOTO_MAX_COUNT
	 */
	public static int currentPhotoId = 0;

	/**
	 * Keys 1..20 must stay in step with PHOTO_MAX_COUNT, because callers wrap ids within that
	 * range and getPhotoResId falls back to photo1 for any missing key.
	 */
	public static Map<Integer, Integer> PhotoResMap = new HashMap<Integer, Integer>();
	static {
		PhotoResMap.put(1, R.drawable.photo1);
		PhotoResMap.put(2, R.drawable.photo2);
		PhotoResMap.put(3, R.drawable.photo3);
		PhotoResMap.put(4, R.drawable.photo4);
		PhotoResMap.put(5, R.drawable.photo5);
		PhotoResMap.put(6, R.drawable.photo6);
		PhotoResMap.put(7, R.drawable.photo7);
		PhotoResMap.put(8, R.drawable.photo8);
		PhotoResMap.put(9, R.drawable.photo9);
		PhotoResMap.put(10, R.drawable.photo10);
		PhotoResMap.put(11, R.drawable.photo11);
		PhotoResMap.put(12, R.drawable.photo12);
		PhotoResMap.put(13, R.drawable.photo13);
		PhotoResMap.put(14, R.drawable.photo14);
		PhotoResMap.put(15, R.drawable.photo15);
		PhotoResMap.put(16, R.drawable.photo16);
		PhotoResMap.put(17, R.drawable.photo17);
		PhotoResMap.put(18, R.drawable.photo18);
		PhotoResMap.put(19, R.drawable.photo19);
		PhotoResMap.put(20, R.drawable.photo20);
	}

	public static Map<Integer, Integer> IcnResMap = new HashMap<Integer, Integer>();
	public static Map<Integer, String> IcnFullPathMap = new HashMap<Integer, String>();
	/**
	 * Prefix for classpath resource paths, in the form Class.getResourceAsStream expects.
	 */
	public static String fullPathPrefix = "/res/drawable/";
	static {
		IcnFullPathMap.put(1, fullPathPrefix + "smallflake.png");
		IcnFullPathMap.put(2, fullPathPrefix + "smallwater.png");
		IcnFullPathMap.put(3, fullPathPrefix + "smallstar.png");
		IcnFullPathMap.put(4, fullPathPrefix + "smallflow.png");
		IcnFullPathMap.put(5, fullPathPrefix + "smalleg.png");
		IcnFullPathMap.put(6, fullPathPrefix + "smallice.png");
		IcnFullPathMap.put(7, fullPathPrefix + "smallmasonry.png");
		IcnFullPathMap.put(8, fullPathPrefix + "smallspider.png");
		IcnFullPathMap.put(9, fullPathPrefix + "smallgoldingot.png");
		IcnFullPathMap.put(10, fullPathPrefix + "smalldollar.png");
	}

	public static Integer getPhotoResId(Integer photoId) {
		Integer retId = PhotoResMap.get(photoId);
		if (retId == null) {
			retId = R.drawable.photo1;
		}
		return retId;
	}

	/**
	 * Builds the path from the id instead of from a table. For example, 7 gives
	 * "/res/drawable/photo7.jpg", while null, 0 or 21 give the photo1 path.
	 */
	public static String getPhotoFullPath(Integer photoId) {
		String defaultRet = "/res/drawable/photo1.jpg";
		if (photoId != null && (photoId >= 1 && photoId <= PHOTO_MAX_COUNT)) {
			defaultRet = "/res/drawable/photo" + photoId + ".jpg";
		}

		return defaultRet;
	}

	/**
	 * An unknown id, including null, returns the path stored under id 1.
	 */
	public static String getIcnFullPath(Integer icnId) {
		String ret = IcnFullPathMap.get(icnId);
		if (ret == null) {
			ret = IcnFullPathMap.get(1);
		}
		return ret;
	}

	public static void setCurrentPhotoId(int newPhotoId) {
		currentPhotoId = newPhotoId;
	}

	/**
	 * @return 当前主要显示图片的id copy前面photo,id从1开始
	 */
	public static int getCurrentPhotoId() {
		// Zero is the unset value. An id above 20, such as 21, is also reset to 1 and stored;
		// negative ids pass through unchanged.
		if (currentPhotoId == 0 || currentPhotoId > PHOTO_MAX_COUNT) {
			currentPhotoId = 1;
		}

		return currentPhotoId;
	}

	public final static int TIME_SPAN = 40;
	/**
	 * Multiplier that Utils.getRandomeFloat applies to its random factor.
	 */
	public final static float ICN_SCALE = 1.5f;
	public static String PrefsBackground = "background_choose";
}
