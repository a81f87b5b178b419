/*
 * Receives the Bitmap delivered by MyImageBuilder's bitmap onReady load.
 */
package com.elvotec.kris.easyrent.util.glide;

import android.graphics.Bitmap;

public interface ResourceBitmapReadyListener {
    void onResourceReady(Bitmap bitmap);
}
