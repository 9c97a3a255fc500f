/*
 * Empty AppGlideModule marked with @GlideModule so Glide's annotation processor generates the
 * app's Glide API.
 */
package com.lanlania.garlador.common.core.extension

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class MyGlideModule : AppGlideModule()
