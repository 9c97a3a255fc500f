package com.lanlania.garlador.mobile.components;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

/**
 * Picks Glide's default bitmap format from the device's memory class:
 * ARGB_8888 only on devices that are known not to be low on RAM.
 */
public final class GlideConfiguration extends AppGlideModule {

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        RequestOptions requestOptions = new RequestOptions();
        boolean highMemoryDevice = false;
        // isLowRamDevice exists only from API 19, so older devices always get RGB_565.
        if (Build.VERSION.SDK_INT >= 19) {
            ActivityManager am =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // A null ActivityManager counts as low memory.
            highMemoryDevice = am != null && !am.isLowRamDevice();
        }
        // RGB_565 takes 2 bytes per pixel and ARGB_8888 takes 4. A 1080x1920 bitmap is about 4.1
        // MB versus 8.3 MB.
        if (highMemoryDevice) {
            requestOptions.format(DecodeFormat.PREFER_ARGB_8888);
        } else {
            requestOptions.format(DecodeFormat.PREFER_RGB_565);
        }
        requestOptions.d();
        builder.setDefaultRequestOptions(requestOptions);
    }
}
