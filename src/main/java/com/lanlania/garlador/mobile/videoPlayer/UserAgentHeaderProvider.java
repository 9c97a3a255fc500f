/*
 * Builds a fresh HttpSourceOptions.Builder on each call, carrying the User-Agent header from the
 * view model's media source factory config.
 */
package com.lanlania.garlador.mobile.videoPlayer;

import java.util.Map;

import com.lanlania.garlador.player_common.MediaSourceFactory;

import dc.Callback0;

import network.HttpSourceOptions;

/** @noinspection all*/
public final class UserAgentHeaderProvider implements Callback0 {
    public final VideoPlayerViewModel viewModel;

    public UserAgentHeaderProvider(VideoPlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        MediaSourceFactory mediaSourceFactory = viewModel.mediaSourceFactory;
        mediaSourceFactory.getClass();
        HttpSourceOptions.Builder builder = new HttpSourceOptions.Builder();
        String userAgent = (String) ((Map) mediaSourceFactory.config.headers).get("User-Agent");
        // A missing User-Agent header gives an empty string, so this code never sets the builder's
        // userAgent to null.
        if (userAgent == null) {
            userAgent = "";
        }
        builder.userAgent = userAgent;
        return builder;
    }
}
