/*
 * Holds a static map, shared across the process, from image IDs to thumbnail strings; put fills it
 * and clear empties it. Lookups fall back to the caller's original photo when no usable thumbnail
 * is recorded.
 */
package com.elvotec.kris.easyrent.jmessage.pickerimage.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;

public class ThumbnailsUtil {
	@SuppressLint("UseSparseArrays")
	private static HashMap<Integer, String> hash = new HashMap<Integer, String>();

	public static String getThumbnailWithImageID(int imageID,
			String originalPhoto) {
		String result = null;
		if (hash != null && hash.containsKey(imageID)) {
			try {
				String thumbData = hash.get(imageID);
				if(TextUtils.isEmpty(thumbData)){
					result=originalPhoto;
				}else{
					// The first seven characters are dropped and the rest is checked as a file
					// path. A shorter string throws and the catch falls back to originalPhoto.
					thumbData = thumbData.substring(7);
					File file = new File(thumbData);
					if (file.exists()) {
						// On success the stored string is returned unchanged, not the shortened
						// path.
						result = hash.get(imageID);
					} else {
						result = originalPhoto;
					}
				}
			}catch (Exception e){
				result = originalPhoto;
			}

		} else {
			result = originalPhoto;
		}
		return result;
	}

	public static void put(Integer imageID, String thumbData) {
		hash.put(imageID, thumbData);
	}

	public static void clear() {
		hash.clear();
	}
}
