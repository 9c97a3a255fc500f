/*
 * Supplies media3 data sources whose user agent is read from the helper's shared preference map
 * each time createDataSource is called.
 */
package com.lanlania.garlador.cover_trailer_player;

import android.content.Context;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;

import java.util.Map;

public final class CoverTrailerDataSourceFactory implements DataSource.Factory {
    public final Context context;
    public final CoverTrailerHelper helper;

    public CoverTrailerDataSourceFactory(Context context, CoverTrailerHelper helper) {
        this.context = context;
        this.helper = helper;
    }

    @Override
    public final DataSource createDataSource() {
        // The map is read again on every call, so a changed User-Agent applies to sources created
        // afterwards; a null map would throw on the next line.
        Map commonPreferences = (Map) helper.getCommonPreferences().getValue();
        String userAgent = (String) commonPreferences.get("User-Agent");
        // A missing User-Agent key falls back to an empty string.
        if (userAgent == null) userAgent = "";
        // The false argument is allowCrossProtocolRedirects, so redirects between http and https
        // are not followed.
        return new DefaultDataSource(context, userAgent, false);
    }
}
