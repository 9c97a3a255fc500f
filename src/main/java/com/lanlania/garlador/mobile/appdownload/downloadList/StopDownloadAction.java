/*
 * Stops a download from the list dialog: a stopDownload job for the item's id, built with the
 * fragment's view model, is handed to BuildersKt.b with viewModelScope, and the dialog is then
 * dismissed.
 */
package com.lanlania.garlador.mobile.appdownload.downloadList;

import androidx.lifecycle.ViewModelKt;

import com.lanlania.garlador.mobile.appdownload.dialog.DownloadListDialogModel;

import app.lambdas.Dismissible;

import kotlinx.coroutines.BuildersKt;

import kotlin.Unit;

public final class StopDownloadAction implements functions.Callback0 {
    public final DownloadListFragment fragment;
    public final DownloadListDialogModel item;
    public final Dismissible dialog;

    public StopDownloadAction(DownloadListFragment downloadListFragment, DownloadListDialogModel downloadListDialogModel, Dismissible dismissible) {
        this.fragment = downloadListFragment;
        this.item = downloadListDialogModel;
        this.dialog = dismissible;
    }

    @Override // functions.Callback0
    public final Object invoke() {
        DownloadListViewModel viewModel = this.fragment.getViewModel();
        long id = this.item.getId();
        // Dereferences viewModel so a null view model throws here, before the scope is read.
        viewModel.getClass();
        BuildersKt.b(ViewModelKt.getViewModelScope(viewModel), null, null, new DownloadListViewModel$stopDownload$1(viewModel, id, null), 3);
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
