/*
 * Callback with two forms, chosen by constructor: one deletes a download once removal is
 * confirmed, the other decides whether a download-list dialog item offers a play action. The
 * delete form reads the id from a RemoveDialogModel, hands a deleteById job built from the
 * fragment's view model to BuildersKt.b with viewModelScope, and dismisses the dialog. The other
 * form looks up the item's DownloadState in progressStatesById and returns a kind-0
 * DialogActionLambda that plays the download, or null.
 */
package com.lanlania.garlador.mobile.appdownload.downloadList;

import android.os.Parcelable;

import androidx.fragment.app.r_2;
import androidx.lifecycle.ViewModelKt;

import com.lanlania.garlador.mobile.appdownload.dialog.DownloadListDialogModel;
import com.lanlania.garlador.mobile.appdownload.dialog.RemoveDialogModel;

import app.lambdas.Dismissible;

import app.download2.DownloadState;

import kotlinx.coroutines.BuildersKt;

import kotlin.Unit;

public final class DeleteDownloadAction implements functions.Callback0 {
    // Selects which action invoke() performs.
    public final int kind;
    public final DownloadListFragment fragment;
    public final Dismissible dialog;
    /**
     * Holds a RemoveDialogModel for kind 0 and a DownloadListDialogModel for kind 1; invoke casts
     * it by kind, so a mismatch throws ClassCastException.
     */
    public final Parcelable item;

    public DeleteDownloadAction(DownloadListFragment downloadListFragment, Dismissible dismissible, RemoveDialogModel removeDialogModel) {
        this.kind = 0;
        this.fragment = downloadListFragment;
        this.dialog = dismissible;
        this.item = removeDialogModel;
    }

    public DeleteDownloadAction(DownloadListFragment downloadListFragment, DownloadListDialogModel downloadListDialogModel, Dismissible dismissible) {
        this.kind = 1;
        this.fragment = downloadListFragment;
        this.item = downloadListDialogModel;
        this.dialog = dismissible;
    }

    @Override // functions.Callback0
    public final Object invoke() {
        int i = this.kind;
        Parcelable parcelable = this.item;
        Dismissible dismissible = this.dialog;
        DownloadListFragment downloadListFragment = this.fragment;
        switch (i) {
            case 0:
                // The delete job is built only when M() is non-null and receives that result, but
                // the dialog is dismissed on both paths.
                r_2 activity = downloadListFragment.M();
                if (activity != null) {
                    DownloadListViewModel viewModel = downloadListFragment.getViewModel();
                    long id = ((RemoveDialogModel) parcelable).getId();
                    // Dereferences viewModel, so a null view model throws NullPointerException
                    // here before any job is built.
                    viewModel.getClass();
                    BuildersKt.b(ViewModelKt.getViewModelScope(viewModel), null, null, new DownloadListViewModel$deleteById$1(viewModel, id, activity, null), 3);
                }
                dismissible.dismiss();
                return Unit.INSTANCE;
            default:
                DownloadListDialogModel downloadListDialogModel = (DownloadListDialogModel) parcelable;
                DownloadState downloadState = (DownloadState) downloadListFragment.getViewModel().progressStatesById.get(Long.valueOf(downloadListDialogModel.getId()));
                // An id missing from the map yields null, which fails the Done test, so null is
                // returned as for any unfinished download.
                if (downloadState instanceof DownloadState.Done && !downloadListDialogModel.getShowExpirationWarning()) {
                    return new DialogActionLambda(downloadListFragment, 0, downloadListDialogModel, dismissible);
                }
                return null;
        }
    }
}
