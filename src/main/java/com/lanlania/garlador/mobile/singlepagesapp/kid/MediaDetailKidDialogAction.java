/*
 * Opens the fragment's select-season dialog. The dialog type is built from the window size class
 * that was captured when the action was created.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid;

import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass;
import com.lanlania.garlador.common_app.compose.utils.dialog.DialogHost;
import com.lanlania.garlador.common_app.compose.utils.dialog.DialogTypeKt;

import functions.Callback0;

import kotlin.Unit;

public final class MediaDetailKidDialogAction implements Callback0 {
    public final MediaDetailKidFragment fragment;
    /**
     * Read at click time but fixed at construction, so a window resize after creation does not
     * change the dialog type.
     */
    public final AppWindowSizeClass windowSizeClass;

    public MediaDetailKidDialogAction(MediaDetailKidFragment fragment, AppWindowSizeClass windowSizeClass) {
        this.fragment = fragment;
        this.windowSizeClass = windowSizeClass;
    }

    @Override
    public final Object invoke() {
        ((DialogHost) fragment.selectSeasonDialog.getValue()).show(DialogTypeKt.create(this.windowSizeClass, false, null, 7), null);
        return Unit.INSTANCE;
    }
}
