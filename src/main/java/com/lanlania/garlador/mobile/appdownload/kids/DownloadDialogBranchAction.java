/*
 * Runs one of four actions picked by kind, reading its inputs from the untyped fields state, model
 * and dialog. Kind 0 may supply a DialogActionHandler for a finished download, kind 1 navigates to
 * a previewed item and closes the dialog, kind 2 applies a production-year filter choice, and
 * other kinds run one of two callbacks depending on download progress.
 */
package com.lanlania.garlador.mobile.appdownload.kids;

import androidx.compose.runtime.n0;
import androidx.compose.runtime.n1_2;
import androidx.navigation.NavController;

import app.compose.util.ComposeHelper;
import app.di.contracts.SafeNavigation;
import app.download2.DownloadState;
import app.lambdas.Dismissible;
import filters.YearRange;
import functions.Callback0;
import functions.Function1;

import com.garlador.model.media.PreviewDataModel;
import com.lanlania.garlador.media_list_mo.adult.DialogActionHandler;
import com.lanlania.garlador.mobile.appdownload.dialog.DownloadListDialogModel;
import com.lanlania.garlador.mobile.multiprofile.profilePinCode.ArrayUtilsKt;
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment;
import com.lanlania.garlador.search_mo.filter.FilterCategoryUiState;

import kotlin.Unit;

public final class DownloadDialogBranchAction implements Callback0 {

    /**
     * Each kind casts state, model and dialog to different types, so the constructor arguments
     * must match the kind.
     */
    public final int kind;
    public final Object state;
    public final Object model;
    public final Object dialog;

    /**
     * Fixes kind 1: state supplies the PreviewDataModel through getValue and model is the fragment
     * used to find the NavController.
     */
    public DownloadDialogBranchAction(Dismissible dialog, n1_2 mediaDetailUiState, MediaDetailFragment fragment) {
        this.kind = 1;
        this.state = mediaDetailUiState;
        this.model = fragment;
        this.dialog = dialog;
    }
    public DownloadDialogBranchAction(Object state, int kind, Object model, Object dialog) {
        this.kind = kind;
        this.state = state;
        this.model = model;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                DownloadListKidsFragment fragment = (DownloadListKidsFragment) state;
                DownloadState downloadState = (DownloadState) fragment.getViewModel().downloadStates.get(Long.valueOf(((DownloadListDialogModel) model).getId()));
                // Null when no state is stored for the id (instanceof is false for null), when the
                // state is not Done, or when an expiration warning is shown.
                return ((downloadState instanceof DownloadState.Done) && !((DownloadListDialogModel) model).getShowExpirationWarning())
                        ? new DialogActionHandler(fragment, (DownloadListDialogModel) model, (Dismissible) dialog, 2) : null;
            }
            case 1: {
                PreviewDataModel previewDataModel = (PreviewDataModel) ((n1_2) state).getValue();
                if (previewDataModel != null) {
                    NavController navController = ComposeHelper.findNavController((MediaDetailFragment) model);
                    long itemId = previewDataModel.getId();
                    String type = previewDataModel.getType();
                    // A null type falls back to "PurchasableMovie" before buildDirections runs.
                    if (type == null) {
                        type = "PurchasableMovie";
                    }
                    SafeNavigation.navigate(navController, ArrayUtilsKt.buildDirections(itemId, type));
                }
                ((Dismissible) dialog).dismiss();
                return Unit.INSTANCE;
            }
            case 2: {
                FilterCategoryUiState.ProductionYear value = (FilterCategoryUiState.ProductionYear) model;
                ((Function1) state).invoke(value);
                n0 yearRangeState = (n0) dialog;
                // The function held in state is called first, then the year range held in dialog
                // is rebuilt from the choice's from-year, to-year and selection.
                yearRangeState.setValue(((YearRange) yearRangeState.getValue()).withRange(((Number) value.fromYear.getValue()).intValue(), ((Number) value.toYear.getValue()).intValue(), value.getSelection()));
                return Unit.INSTANCE;
            }
            default:
                DownloadState.InProgress state1 = (DownloadState.InProgress) state;
                // A true isInProgress runs model's callback; false runs dialog's.
                Callback0 tapHandler = (Callback0) (state1.isInProgress() ? model : dialog);
                tapHandler.invoke();
                return Unit.INSTANCE;
        }
    }
}
