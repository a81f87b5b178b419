/*
 * Typed request builder that adds placeholder and center-crop shortcuts. Each shortcut changes
 * this builder's options in place and returns the same object, so calls chain on one request.
 */
package com.elvotec.kris.easyrent;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * RequestBuilder with the option shortcuts the app chains; each returns this request.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * resourceId names a drawable resource that Glide shows while the load is in progress.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        // getMutableOptions copies the manager's shared defaults before the first change.
        requestOptions = getMutableOptions().placeholder(resourceId);
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> centerCrop() {
        // The options returned by the chained call are assigned back, so the crop stays on this
        // request.
        requestOptions = getMutableOptions().centerCrop();
        return this;
    }
}
