/*
 * Moves from a download-list item dialog to the remove confirmation. It shows the fragment's
 * dialog controller with getDialogType(true) and a new RemoveDialogModel holding only the item's
 * id, which DeleteDownloadAction's kind-0 branch later reads to delete, then dismisses the dialog
 * it was created with.
 */
package com.lanlania.garlador.mobile.appdownload.downloadList;

import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController;
import com.lanlania.garlador.mobile.appdownload.dialog.DownloadListDialogModel;
import com.lanlania.garlador.mobile.appdownload.dialog.RemoveDialogModel;

import app.lambdas.Dismissible;

import functions.Callback0;

import kotlin.Unit;

public final class RemoveDownloadAction implements Callback0 {
    public final DownloadListFragment fragment;
    public final DownloadListDialogModel item;
    public final Dismissible dialog;

    public RemoveDownloadAction(DownloadListFragment downloadListFragment, DownloadListDialogModel downloadListDialogModel, Dismissible dismissible) {
        this.fragment = downloadListFragment;
        this.item = downloadListDialogModel;
        this.dialog = dismissible;
    }

    @Override // functions.Callback0
    public final Object invoke() {
        // Only the id crosses into the confirmation model; other item fields are not carried over.
        long id = this.item.getId();
        DownloadListFragment downloadListFragment = this.fragment;
        ((ComposeDialogController) downloadListFragment.dialogController.getValue()).show(downloadListFragment.getDialogType(true), new RemoveDialogModel(id));
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
