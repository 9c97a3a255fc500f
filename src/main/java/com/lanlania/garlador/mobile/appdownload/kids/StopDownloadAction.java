/*
 * Passes the view-model scope and a DownloadListKidsViewModel$stopDownload$1 object built with the
 * dialog model's id to BuildersKt.b, then dismisses the dialog. DownloadListBuildAction creates it
 * only for an InProgress state whose isInProgress() is false and with no expiration warning shown.
 */
package com.lanlania.garlador.mobile.appdownload.kids;

import androidx.lifecycle.ViewModelKt;

import com.lanlania.garlador.mobile.appdownload.dialog.DownloadListDialogModel;

import app.lambdas.Dismissible;
import functions.Callback0;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;

public final class StopDownloadAction implements Callback0 {
    public final DownloadListKidsFragment fragment;
    public final DownloadListDialogModel dialogModel;
    public final Dismissible dialog;

    public StopDownloadAction(DownloadListKidsFragment downloadListKidsFragment, DownloadListDialogModel downloadListDialogModel, Dismissible dismissible) {
        this.fragment = downloadListKidsFragment;
        this.dialogModel = downloadListDialogModel;
        this.dialog = dismissible;
    }

    @Override
    public final Object invoke() {
        DownloadListKidsViewModel viewModel = this.fragment.getViewModel();
        BuildersKt.b(ViewModelKt.getViewModelScope(viewModel), null, null, new DownloadListKidsViewModel$stopDownload$1(viewModel, this.dialogModel.getId(), null), 3);
        // Unlike RemoveDownloadAction, no M() check guards the call, so the object is always
        // handed over before dismissal.
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
