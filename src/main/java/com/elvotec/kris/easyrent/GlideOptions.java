/*
 * Carries the app's default request options; apply is narrowed so that merging options keeps the
 * GlideOptions type.
 */
package com.elvotec.kris.easyrent;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;

/**
 * The RequestOptions type GlideRequests keeps as its defaults.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
    @Override
    @NonNull
    @CheckResult
    public GlideOptions apply(@NonNull RequestOptions other) {
        // The cast relies on super.apply returning an instance of this class.
        return (GlideOptions) super.apply(other);
    }
}
