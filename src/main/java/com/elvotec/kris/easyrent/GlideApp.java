/*
 * Static entry points that return Glide's request manager for a context or a support fragment,
 * already typed as GlideRequests.
 */
package com.elvotec.kris.easyrent;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * Entry point whose managers are GlideRequests; GeneratedAppGlideModuleImpl's factory makes them.
 */
public final class GlideApp {
    private GlideApp() {
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // The cast holds only while Glide builds its managers with GeneratedAppGlideModuleImpl's
        // factory.
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }
}
