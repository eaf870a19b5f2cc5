/*
 * Marks the app-wide Glide module; since it overrides nothing, Glide keeps its defaults.
 */
package com.norvatro.smartcampus_t.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class DiskCacheModule extends AppGlideModule {
}
