package com.lanlania.garlador.cover_trailer_player;

import android.content.Context;

import com.lanlania.garlador.common.core.CommonPreferences;

import java.util.Map;

/**
 * Builds the data source for cover trailers. It sends the User-Agent taken from the common
 * preference headers.
 */
public final class CoverTrailerDataSourceFactory implements Y0.d_2.a_2 {
    public final Context context;
    public final CoverTrailerHelper helper;

    public CoverTrailerDataSourceFactory(Context context, CoverTrailerHelper helper) {
        this.context = context;
        this.helper = helper;
    }

    @Override
    public final Y0.d_2 a() {
        Map commonPreferences = (Map) ((CommonPreferences) helper.commonPreferences.getValue()).headers;
        String userAgent = (String) commonPreferences.get("User-Agent");
        // A missing header gives an empty agent rather than null.
        if (userAgent == null) userAgent = "";
        return new Y0.g_2(context, userAgent);
    }
}
