/*
 * Fluent helper over Glide. The static load methods wrap a string URL, resource ID or Uri in a
 * MyImageBuilder, and its chained methods build up RequestOptions: placeholder, decode format,
 * scaling, corner transforms and error image. into is the only call that applies those options,
 * loading into an ImageView. The onReady variants load without them and hand the Drawable or
 * Bitmap to a listener. A relative string URL gets the shared prefix, which applies only to loads
 * made after setUrlPrefix.
 */
package com.elvotec.kris.easyrent.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.elvotec.kris.easyrent.R;

public class MyImageLoaderUtils {

    /**
     * Shared by all loads; while null, string URLs are used unchanged.
     */
    private static String urlPrefix;

    public static void setUrlPrefix(String urlPrefix) {
        MyImageLoaderUtils.urlPrefix = urlPrefix;
    }

    public static MyImageBuilder load(String url) {
        // With a prefix set, "img/a.jpg" becomes prefix + "img/a.jpg"; null and anything starting
        // with "http" pass through untouched.
        if (url != null && !url.startsWith("http") && urlPrefix != null) {
            url = urlPrefix + url;
        }
        return new MyImageBuilder(url);
    }

    public static MyImageBuilder load(int resId) {
        return new MyImageBuilder(resId);
    }

    public static MyImageBuilder load(Uri uri) {
        return new MyImageBuilder(uri);
    }

    /**
     * Cancels any pending Glide load for the view and releases what it showed.
     */
    public static void clear(ImageView imageView) {
        Glide.with(imageView.getContext()).clear(imageView);
    }



    public static class MyImageBuilder {
        /**
         * Holds a String, an Integer resource ID or a Uri, and is handed as is to Glide's load.
         */
        private Object url;
        private RequestOptions options;

        public MyImageBuilder(String url) {
            this.url = url;
            init();
        }

        public MyImageBuilder(int resId) {
            this.url = resId;
            init();
        }

        public MyImageBuilder(Uri uri) {
            this.url = uri;
            init();
        }

        /**
         * Every builder starts with a white placeholder and ARGB_8888 decoding, before any chained
         * call.
         */
        private void init() {
            options = new RequestOptions()
                    .placeholder(R.drawable.custom_bg_white);
            formatARGB8888();
        }

        /**
         * Scales to fit inside the target, keeping the whole image visible.
         */
        public MyImageBuilder defaultScaleType() {
            options = options.fitCenter();
            return this;
        }

        public MyImageBuilder placeholder(int resourceId) {
            options = options.placeholder(resourceId);
            return this;
        }

        /**
         * Only requests ARGB_8888 decoding again, which init already set.
         */
        public MyImageBuilder gif() {
            return formatARGB8888();
        }

        public MyImageBuilder formatARGB8888() {
            options = options.format(DecodeFormat.PREFER_ARGB_8888);
            return this;
        }

        public MyImageBuilder circleCrop() {
            options = options.circleCrop();
            return this;
        }

        /**
         * 10 dp corners on a center-cropped image.
         */
        public MyImageBuilder roundCrop() {
            return roundCrop(10);
        }

        public MyImageBuilder roundCrop(int size) {
            return roundCrop(size, 0);
        }

        public MyImageBuilder roundCrop(int size, int fitType) {
            // fitType 0 center-crops before rounding; any other value fits the image inside.
            options = options.transform(new GlideRoundTransform(size, fitType));
            return this;
        }

        public MyImageBuilder roundTopCrop() {
            return roundTopCrop(10);
        }

        public MyImageBuilder roundTopCrop(int size) {
            return roundTopCrop(size,0);
        }

        public MyImageBuilder roundTopCrop(int size, int fitType) {
            options = options.transform(new GlideTopRoundTransform(size, fitType));
            return this;
        }

        public MyImageBuilder error(int resourceId) {
            options = options.error(resourceId);
            return this;
        }

        public void onReady(Context context, final ResourceReadyListener listener) {
            // SIZE_ORIGINAL asks Glide for the image at its own dimensions.
            onReady(context, listener, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        }

        public void onReady(Context context, final ResourceReadyListener listener, int width, int height) {
            // These options are not applied, so placeholder, transforms and format are skipped;
            // the listener hears only of success.
            Glide.with(context).load(url)
                    .into(new SimpleTarget<Drawable>(width, height) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            listener.onResourceReady(resource);
                        }
                    });
        }

        public void onReady(Context context, final ResourceBitmapReadyListener listener) {
            // Decodes as a Bitmap at its original size, again without the builder's options.
            Glide.with(context).asBitmap().load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            listener.onResourceReady(resource);
                        }
                    });
        }

        public void into(Context context, ImageView imageView) {
            // The one load path that uses the accumulated options.
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }

    }
}
