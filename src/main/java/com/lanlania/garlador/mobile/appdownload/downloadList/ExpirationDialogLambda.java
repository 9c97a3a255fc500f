/*
 * Decides whether a download-list dialog item gets an action for an in-progress download, or
 * forwards a chosen menu item. Kinds 0 and 1 run the same check on the regular and kids lists:
 * look up the item's DownloadState by id in that list's view model map and, when it is InProgress,
 * reports isInProgress() and no expiration warning is shown, return an ActionInvoker bound to the
 * fragment, item and dialog, else null. Any other kind sets the handle's value to false, then
 * passes the MenuItem2 to the target Function1.
 */
package com.lanlania.garlador.mobile.appdownload.downloadList;

import app.compose.MenuItem2;

import androidx.compose.runtime.n0;
import androidx.compose.runtime.snapshots.v_2;

import com.lanlania.garlador.mobile.appdownload.dialog.DownloadListDialogModel;
import com.lanlania.garlador.mobile.appdownload.kids.DownloadListKidsFragment;

import app.lambdas.ActionInvoker;
import app.lambdas.Dismissible;

import app.download2.DownloadState;

import functions.Callback0;
import functions.Function1;

import kotlin.Unit;

public final class ExpirationDialogLambda implements Callback0 {
    // Selects which action invoke() performs.
    public final int kind;
    /**
     * Typed per kind: a fragment for kinds 0 and 1, a Function1 otherwise; item and handle are
     * cast the same way.
     */
    public final Object target;
    public final Object item;
    public final Object handle;

    public ExpirationDialogLambda(Object target, int i, Object item, Object handle) {
        this.kind = i;
        this.target = target;
        this.item = item;
        this.handle = handle;
    }

    @Override // functions.Callback0
    public final Object invoke() {
        int i = this.kind;
        DownloadState downloadState = null;
        Object item = this.item;
        Object handle = this.handle;
        Object target = this.target;
        switch (i) {
            case 0:
                DownloadListFragment downloadListFragment = (DownloadListFragment) target;
                v_2<Long, DownloadState> states = downloadListFragment.getViewModel().progressStatesById;
                DownloadListDialogModel downloadListDialogModel = (DownloadListDialogModel) item;
                Object state = states.get(Long.valueOf(downloadListDialogModel.getId()));
                // The instanceof test also turns a missing map entry, which reads as null, into a
                // null state that fails the next check.
                if (state instanceof DownloadState) {
                    downloadState = (DownloadState) state;
                }
                if ((downloadState instanceof DownloadState.InProgress) && ((DownloadState.InProgress) downloadState).isInProgress() && !downloadListDialogModel.getShowExpirationWarning()) {
                    // ActionInvoker kind 1 serves the regular fragment; the kids branch below uses
                    // kind 2 with the same item and dialog.
                    return new ActionInvoker(downloadListFragment, 1, downloadListDialogModel, (Dismissible) handle);
                }
                return null;
            case 1:
                DownloadListKidsFragment downloadListKidsFragment = (DownloadListKidsFragment) target;
                // The kids view model keeps its states in downloadProgressStates, not
                // progressStatesById.
                v_2<Long, DownloadState> kidsStates = downloadListKidsFragment.getViewModel().downloadProgressStates;
                DownloadListDialogModel downloadListDialogModel2 = (DownloadListDialogModel) item;
                Object kidsState = kidsStates.get(Long.valueOf(downloadListDialogModel2.getId()));
                if (kidsState instanceof DownloadState) {
                    downloadState = (DownloadState) kidsState;
                }
                if ((downloadState instanceof DownloadState.InProgress) && ((DownloadState.InProgress) downloadState).isInProgress() && !downloadListDialogModel2.getShowExpirationWarning()) {
                    return new ActionInvoker(downloadListKidsFragment, 2, downloadListDialogModel2, (Dismissible) handle);
                }
                return null;
            default:
                ((n0) handle).setValue(Boolean.FALSE);
                // The handle is set to false before the menu item is delivered to the target.
                MenuItem2 menuItem2 = (MenuItem2) item;
                ((Function1) target).invoke(menuItem2);
                return Unit.INSTANCE;
        }
    }
}
