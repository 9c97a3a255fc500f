/*
 * Runs one of two media detail actions chosen by kind. Kind 0 builds a link from the fragment's
 * activity and the view model's mediaId and launches it through resultLauncher. Any other kind
 * shows the add-to-playlist dialog with a dialog type built from the fragment's state handler.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult;

import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController;
import com.lanlania.garlador.common_app.compose.utils.dialog.DialogTypeKt;

import functions.Callback0;

import kotlin.Unit;

import app.di.support.ComposeLambdaDispatcher;

public final class MediaDetailFragmentAction implements Callback0 {
    public final int kind;
    public final MediaDetailFragment fragment;

    public MediaDetailFragmentAction(MediaDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                androidx.fragment.app.l_2 resultLauncher = this.fragment.resultLauncher;
                // While resultLauncher is null, nothing is launched and the method still returns
                // Unit.
                if (resultLauncher != null) {
                    resultLauncher.a(this.fragment.getLinkOpener().openLink(this.fragment.getActivity(), this.fragment.getViewModel().mediaId, -1L));
                }
                return Unit.INSTANCE;
            }
            default:
                ((ComposeDialogController) this.fragment.addToPlaylistDialog.getValue()).show(DialogTypeKt.createDialogType$default(this.fragment.getStateHandler(), false, new ComposeLambdaDispatcher(11), 5), null);
                return Unit.INSTANCE;
        }
    }
}
