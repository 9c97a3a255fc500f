/*
 * Acts on a RemoveDialogModel: when the fragment's M() returns non-null, the model's id and that
 * returned object go into a DownloadListKidsViewModel$deleteById$1 object, which is passed with
 * the view-model scope to BuildersKt.b. The dialog is dismissed in every case.
 */
package com.lanlania.garlador.mobile.appdownload.kids;

import androidx.fragment.app.r_2;
import androidx.lifecycle.ViewModelKt;

import com.lanlania.garlador.mobile.appdownload.dialog.RemoveDialogModel;

import app.lambdas.Dismissible;
import functions.Callback0;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;

public final class RemoveDownloadAction implements Callback0 {
    public final DownloadListKidsFragment fragment;
    public final Dismissible dialog;
    public final RemoveDialogModel removeDialogModel;

    public RemoveDownloadAction(DownloadListKidsFragment downloadListKidsFragment, Dismissible dismissible, RemoveDialogModel removeDialogModel) {
        this.fragment = downloadListKidsFragment;
        this.dialog = dismissible;
        this.removeDialogModel = removeDialogModel;
    }

    @Override
    public final Object invoke() {
        DownloadListKidsFragment downloadListKidsFragment = this.fragment;
        r_2 host = downloadListKidsFragment.M();
        // With a null M() result nothing is handed to the view model, yet the dialog still closes.
        if (host != null) {
            DownloadListKidsViewModel viewModel = downloadListKidsFragment.getViewModel();
            BuildersKt.b(ViewModelKt.getViewModelScope(viewModel), null, null, new DownloadListKidsViewModel$deleteById$1(viewModel, this.removeDialogModel.getId(), host, null), 3);
        }
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
