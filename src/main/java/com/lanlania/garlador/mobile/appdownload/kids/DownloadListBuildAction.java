/*
 * Runs one of three actions picked by kind, with abstractUiState, compileData and extra cast
 * differently for each kind. Kind 0 may supply a StopDownloadAction, kind 1 shows the collection's
 * full-description dialog, and other kinds return a list of b_2 entries joining one read from the
 * composer with one from a GroupListProvider.
 */
package com.lanlania.garlador.mobile.appdownload.kids;

import androidx.compose.runtime.X0_2;
import androidx.compose.runtime.a_2;
import androidx.compose.runtime.tooling.b_2;

import model.CollectionUiState;
import app.lambdas.Dismissible;
import app.di.support.ComposeLambdaDispatcher;
import app.download2.DownloadState;
import functions.Callback0;
import grouping.GroupListProvider;
import app.pages.StringResources;

import com.lanlania.garlador.common_app.compose.component.dialog.FullDescriptionDialogArgs;
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController;
import com.lanlania.garlador.common_app.compose.utils.dialog.DialogTypeKt;
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass;
import com.lanlania.garlador.mobile.appdownload.dialog.DownloadListDialogModel;
import com.lanlania.garlador.mobile.collection_mo.CollectionFragment;

import java.util.Collection;
import java.util.List;

import kotlin.collections.C_2;
import kotlin.Unit;

public final class DownloadListBuildAction implements Callback0 {

    public final int kind;
    public final Object extra;
    public final Object abstractUiState;
    public final Object compileData;

    public DownloadListBuildAction(Object abstractUiState, int kind, Object compileData, Object extra) {
        this.kind = kind;
        this.abstractUiState = abstractUiState;
        this.compileData = compileData;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                DownloadListKidsFragment fragment = (DownloadListKidsFragment) abstractUiState;
                DownloadState state = (DownloadState) fragment.getViewModel().downloadStates.get(Long.valueOf(((DownloadListDialogModel) compileData).getId()));
                // Non-null only when the item's state is InProgress yet isInProgress() is false
                // and no expiration warning is shown; a missing state entry yields null.
                return (state instanceof DownloadState.InProgress && !((DownloadState.InProgress) state).isInProgress()
                        && !((DownloadListDialogModel) compileData).getShowExpirationWarning())
                        ? new StopDownloadAction(fragment, (DownloadListDialogModel) compileData, (Dismissible) extra) : null;
            }
            case 1: {
                CollectionFragment collectionFragment = (CollectionFragment) abstractUiState;

                ComposeDialogController composeDialogController = (ComposeDialogController) collectionFragment.fullDescriptionDialog.getValue();
                ComposeLambdaDispatcher dispatcher = new ComposeLambdaDispatcher(6);
                // The dialog type comes from DialogTypeKt.create with the window size class,
                // false, a ComposeLambdaDispatcher(6) and 5, and the args carry the collection's
                // description.
                composeDialogController.show(DialogTypeKt.create((AppWindowSizeClass) compileData, false, dispatcher, 5), new FullDescriptionDialogArgs(((CollectionUiState) extra).description));
                return Unit.INSTANCE;
            }
            default:
                X0_2 composer = (X0_2) compileData;
                a_2 invalidation = (a_2) abstractUiState;

                // With a null abstractUiState the composer goes on to the lookup without the call
                // to a.
                if (invalidation != null) {
                    composer.a(composer.c(invalidation) - composer.t);
                }

                int currentGroup = composer.t;
                List<b_2> localTree = androidx.compose.runtime.tooling.a_2.a(composer, null, currentGroup, null);

                b_2 firstKey = C_2.H0(localTree);
                // The key is field a of the element C_2.H0 returns for localTree, or null when
                // that element is null.
                Integer key = (firstKey != null) ? firstKey.a : null;


                List<b_2> result = ((GroupListProvider) extra).listFor(key);


                // With a non-null key and a non-empty result, the result becomes the
                // StringResources.listOf list of a new b_2 holding the key, joined by C_2.O0 with
                // C_2.s0 of the old result.
                if (key != null && !result.isEmpty()) {
                    b_2 first = (b_2) C_2.x0(result);
                    List<b_2> rest = C_2.s0((Iterable) result);


                    result = C_2.O0(
                            (Collection) StringResources.listOf(new b_2(null, key)),
                            (Iterable) rest
                    );
                }

                // The returned value joins localTree with the possibly rebuilt result through
                // C_2.O0.
                return C_2.O0((Collection) localTree, (Iterable) result);
        }
    }
}
