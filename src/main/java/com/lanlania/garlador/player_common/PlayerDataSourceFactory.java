/*
 * Builds a g_2 from the stored context and the User-Agent value in config.headers.values, exposed
 * through the Y0.d_2.a_2 method a().
 */
package com.lanlania.garlador.player_common;

import Y0.g_2;

import android.content.Context;

import java.util.Map;

public final class PlayerDataSourceFactory implements Y0.d_2.a_2 {
    public final MediaSourceFactory config;
    public final Context context;

    public PlayerDataSourceFactory(Context context, MediaSourceFactory config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public final Y0.d_2 a() {
        Context context = this.context;
        String str = (String) ((Map) this.config.headers.values).get("User-Agent");
        // A missing header falls back to an empty string, so g_2 never receives null.
        if (str == null) {
            str = "";
        }
        return new g_2(context, str);
    }
}
