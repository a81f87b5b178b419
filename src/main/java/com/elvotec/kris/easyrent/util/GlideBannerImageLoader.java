/*
 * Loads banner images with Glide, optionally adding 15dp of side padding to each ImageView and
 * applying a rounded-corner transform.
 */
package com.elvotec.kris.easyrent.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvotec.kris.easyrent.jmessage.pickerimage.utils.StringUtil;
import com.elvotec.kris.easyrent.util.glide.GlideRoundTransform;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.youth.banner.loader.ImageLoader;

public class GlideBannerImageLoader extends ImageLoader {
    private static final long serialVersionUID = -4209521318364584414L;
    private boolean openPadding = false;
    private boolean round = false;
    /**
     * Built on the first rounded load and reused for every later image.
     */
    private  RequestOptions options;

    public GlideBannerImageLoader() {

    }

    public GlideBannerImageLoader(boolean openPadding) {
        this.openPadding = openPadding;
    }

    public GlideBannerImageLoader(boolean openPadding, boolean round) {
        this.openPadding = openPadding;
        this.round = round;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        if (openPadding) {
            imageView.setPadding(DensityUtil.dp2px(15), 0, DensityUtil.dp2px(15), 0);
        }
        // Empty paths load nothing, so the ImageView keeps whatever it showed before.
        if (!StringUtil.isEmpty(path)) {
            if (round) {
                // Radius 4 and margin 6 are passed to GlideRoundTransform.
                Glide.with(context).load(path).apply(getOptions(4, 6)).into(imageView);
            } else {
                Glide.with(context).load(path).into(imageView);
            }
        }
    }
    private RequestOptions getOptions(int radius, int margin) {
        // Because the result is cached, the radius and margin from the first call apply to every
        // later call.
        if (options == null) {
            options = new RequestOptions();
            options = options.transform(new GlideRoundTransform(radius, margin));
        }
        return options;
    }
}
