package com.lanlania.garlador.own_list_mo.adult.lists

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import com.lanlania.garlador.playlist_dialog.playlist.new_list.CreateNewPlaylistDialog
import app.lambdas.Dismissible
import app.playlist.CreatePlaylistUiModel

/**
 * Create-playlist dialog body. It reads fragment.viewModel on every run, so the callbacks follow
 * whichever view model the fragment holds at that time.
 */
class CreatePlaylistDialogContent(
    val dialogState: Dismissible<Void>,
    val state: State<CreatePlaylistUiModel>,
    val fragment: ListsFragment
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The body is replaced by composer.v() only when the low two bits of changed are exactly 2
        // and composer.t() is true. For example, changed = 6 gives 6 and 3 = 2.
        if ((changed and 3) == 2 && composer.t()) {
            composer.v()
        } else {
            val viewModel: ListsViewModel = fragment.viewModel
            composer.M(86736566)
            val nameInvalid = composer.L(viewModel)
            var onNameChanged = composer.g()
            // The callback is rebuilt when the check on viewModel is true or the slot holds
            // Composer.Companion.a. Otherwise the stored lambda is reused.
            if (nameInvalid || onNameChanged == Composer.Companion.a) {
                onNameChanged = `ListsFragment$setCreateNewPlaylistDialogContent$2$1$1$1`(viewModel)
                composer.F(onNameChanged)
            }
            composer.E()
            val cancelViewModel: ListsViewModel = fragment.viewModel
            composer.M(86739081)
            val cancelInvalid = composer.L(cancelViewModel)
            var onCancel = composer.g()
            if (cancelInvalid || onCancel == Composer.Companion.a) {
                onCancel = `ListsFragment$setCreateNewPlaylistDialogContent$2$1$2$1`(cancelViewModel)
                composer.F(onCancel)
            }
            composer.E()
            composer.M(86741013)
            val dismissInvalid = composer.L(dialogState)
            var onDismiss = composer.g()
            // This callback depends only on dialogState, so a new view model leaves it untouched.
            if (dismissInvalid || onDismiss == Composer.Companion.a) {
                onDismiss = `ListsFragment$setCreateNewPlaylistDialogContent$2$1$3$1`(dialogState)
                composer.F(onDismiss)
            }
            composer.E()
            // The casts assume the slots hold the lambdas stored above. Any other type throws
            // ClassCastException.
            CreateNewPlaylistDialog(
                null,
                state, null,
                onNameChanged as (String) -> Unit,
                onCancel as () -> Unit,
                onDismiss as () -> Unit,
                composer,
                0
            )
        }
    }
}
