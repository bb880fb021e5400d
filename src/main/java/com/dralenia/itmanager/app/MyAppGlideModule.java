/*
 * Marks the app's Glide module so Glide's annotation processor generates the app-level Glide API.
 */
package com.dralenia.itmanager.app;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MyAppGlideModule extends AppGlideModule {
}
