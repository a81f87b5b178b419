/*
 * Declares an empty AppGlideModule subclass, so Glide keeps its default configuration.
 */
package com.elvotec.kris.easyrent;

import com.bumptech.glide.module.AppGlideModule;

public class CustomGlideModule extends AppGlideModule {
}
