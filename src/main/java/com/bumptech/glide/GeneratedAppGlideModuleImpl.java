/*
 * Plugs the app's own Glide module into Glide. Option and component setup pass straight to one
 * CustomGlideModule instance, no module classes are excluded, and request managers are built as
 * GlideRequests. GlideApp's casts to GlideRequests depend on that factory.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.elvotec.kris.easyrent.CustomGlideModule;
import com.elvotec.kris.easyrent.GlideRequests;

import java.util.Collections;
import java.util.Set;

/**
 * Found by Glide through reflection: applies the app's CustomGlideModule and makes every
 * RequestManager a GlideRequests.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Single delegate made together with this object; the options, components and manifest-parsing
     * callbacks all forward to it.
     */
    private final CustomGlideModule appGlideModule = new CustomGlideModule();

    GeneratedAppGlideModuleImpl() {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    Set<Class<?>> getExcludedModuleClasses() {
        // Empty, so no discovered module class is skipped.
        return Collections.emptySet();
    }

    @Override
    @NonNull
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // This constructor reference matches the factory's build arguments, so each manager Glide
        // creates is a GlideRequests.
        return GlideRequests::new;
    }
}
