/*
 * Marks a playlist delete as in progress on the view model's deleteState. It then passes the view
 * model scope and a ListsBaseViewModel$deleteUserPlaylist$1$2 built for playlistId to
 * kotlinx.coroutines.g_2.b.
 */
package com.lanlania.garlador.own_list_mo.common.lists_screen;

import androidx.lifecycle.ViewModelKt;

import app.delete.dialog.DeleteListUIModel;

import functions.Callback0;

import kotlin.Unit;

import kotlinx.coroutines.flow.StateFlowImpl;

public final class DeleteUserPlaylistAction implements Callback0 {
    public final ListsBaseViewModel viewModel;
    public final long playlistId;

    public DeleteUserPlaylistAction(ListsBaseViewModel listsBaseViewModel, long j) {
        this.viewModel = listsBaseViewModel;
        this.playlistId = j;
    }

    @Override
    public final Object invoke() {
        ListsBaseViewModel listsBaseViewModel = viewModel;
        StateFlowImpl stateFlowImpl = listsBaseViewModel.deleteState;
        // Atomically switch the delete state to loading
        while (true) {
            DeleteListUIModel deleteListUIModel = (DeleteListUIModel) stateFlowImpl.getValue();
            Object obj = deleteListUIModel;
            // Dereferences the current value, so a null state throws NullPointerException before
            // any write.
            deleteListUIModel.getClass();
            // The old value is replaced whatever it held. A failed compare-and-set means another
            // writer got in first, so the loop rereads and tries again.
            if (stateFlowImpl.compareAndSet(obj, new DeleteListUIModel(true))) {
                break;
            }
        }
        kotlinx.coroutines.g_2.b(ViewModelKt.getViewModelScope(listsBaseViewModel), null, null, new ListsBaseViewModel$deleteUserPlaylist$1$2(listsBaseViewModel, playlistId, null), 3);
        return Unit.INSTANCE;
    }
}
