/*
 * Builds the Cast framework's configuration in three layers: notification options with four media
 * buttons, media options that wrap them and name CastPlayerActivity, and the top-level CastOptions
 * that carry APPLICATION_ID as the receiver id. The framework calls getCastOptions with the
 * application context and adds no session providers of its own.
 */
package com.lanlania.garlador.mobile.components;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.ui.activities.CastPlayerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the Cast framework's configuration for this app.
 */
public class CastOptionsProvider implements OptionsProvider {

    /**
     * Passed as-is to setReceiverApplicationId.
     */
    private static final String APPLICATION_ID = "CAST_APPLICATION_ID";

    @Override
    public CastOptions getCastOptions(final Context appContext) {
        List<String> buttonActions = new ArrayList<>();
        buttonActions.add("com.google.android.gms.cast.framework.action.REWIND");
        buttonActions.add("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK");
        buttonActions.add("com.google.android.gms.cast.framework.action.FORWARD");
        buttonActions.add("com.google.android.gms.cast.framework.action.STOP_CASTING");

        // Indices into buttonActions for the compact notification view: 1 and 3 pick
        // TOGGLE_PLAYBACK and STOP_CASTING, so each index must stay below the list size of four.
        int[] compatButtonActionsIndices = new int[]{1, 3};

        // setSkipStepMs makes the rewind and forward buttons jump by 10000 ms, that is ten
        // seconds.
        NotificationOptions notificationOptions = new NotificationOptions.Builder()
                .setActions(buttonActions, compatButtonActionsIndices)
                .setSkipStepMs(10000L)
                .setTargetActivityClassName(CastPlayerActivity.class.getName())

                .a(R.drawable.ic_notification)
                .build();

        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setNotificationOptions(notificationOptions)
                .a(CastPlayerActivity.class.getName())
                .build();

        return new CastOptions.Builder()
                .setReceiverApplicationId(APPLICATION_ID).setCastMediaOptions(mediaOptions).build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(final Context appContext) {
        // Null tells the Cast framework that there are no session providers besides its own Cast
        // sessions.
        return null;
    }
}
