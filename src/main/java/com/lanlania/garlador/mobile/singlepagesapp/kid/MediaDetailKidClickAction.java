/*
 * Runs one of two click behaviours on the kids media detail fragment, chosen by kind. Kind 0 opens
 * the add-to-playlist dialog. Any other kind first checks the current play info against watch
 * limits. If that check is true, it shows the profile policy dialog. Otherwise it calls
 * updatePlayerState(false) and loads download options for the view model's mediaId.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid;

import callbacks.SwitchCallback;

import com.garlador.model.media.PlayInfoDataModelKt;
import com.lanlania.garlador.common_app.compose.utils.dialog.DialogHost;
import com.lanlania.garlador.common_app.compose.utils.dialog.DialogTypeKt;

import functions.Callback0;

import kotlin.Unit;

public final class MediaDetailKidClickAction implements Callback0 {
    /**
     * Only 0 is special; every other value, negative ones included, takes the default branch.
     */
    public final int kind;
    public final MediaDetailKidFragment fragment;

    public MediaDetailKidClickAction(MediaDetailKidFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                MediaDetailKidFragment fragment = this.fragment;
                ((DialogHost) fragment.addToPlaylistDialog.getValue()).show(DialogTypeKt.create(fragment.getStateHandler(), false, new SwitchCallback(8), 5), null);
                return Unit.INSTANCE;
            }
            default: {
                MediaDetailKidFragment fragment = this.fragment;
                // Play info is read at click time, so the check reflects the latest data in the
                // view model.
                if (PlayInfoDataModelKt.restrictedByWatchLimits(fragment.getViewModel().getPlayInfo())) {
                    fragment.getProfilePolicyPlayableDialog().show(DialogTypeKt.create(fragment.getStateHandler(), false, null, 7), null);
                } else {
                    // This runs before the download options load, and only when the watch-limit
                    // check is false.
                    fragment.getViewModel().updatePlayerState(false);
                    fragment.getDownloadOptionsViewModel().loadDownloadOptions(fragment.getViewModel().mediaId, true);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
