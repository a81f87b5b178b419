/*
 * Receives the Drawable delivered by MyImageBuilder's drawable onReady loads.
 */
package com.elvotec.kris.easyrent.util.glide;

import android.graphics.drawable.Drawable;

public interface ResourceReadyListener {
    void onResourceReady(Drawable drawable);
}
