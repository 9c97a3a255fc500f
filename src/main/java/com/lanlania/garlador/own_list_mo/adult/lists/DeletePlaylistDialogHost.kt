package com.lanlania.garlador.own_list_mo.adult.lists

import evrilin.ComposeHelper
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.e_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.FlowExtKt
import com.lanlania.garlador.own_list_mo.model.lists.PlaylistItemModalData
import app.lambdas.Dismissible
import kotlin.coroutines.CoroutineContext

class DeletePlaylistDialogHost(
    val fragment: ListsFragment
) : (Dismissible<PlaylistItemModalData>, Composer, Int) -> Unit {
    override fun invoke(
        modalData: Dismissible<PlaylistItemModalData>,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // Only when bits 2 and 4 of changed are clear does modalData's own check decide the bits.
        // A true result adds 4 and a false one adds 2.
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.L(modalData)) 4 else 2)
        }
        // With changed = 16 and the check false, dirty = 18 and 18 and 0x13 = 18, which allows the
        // short path. A true check gives 20, which masks to 16, so the body runs.
        if ((dirty and 0x13) == 18 && composer.t()) {
            composer.v()
        } else {
            // The delete dialog reads its UI model from deleteStateFlow through this State.
            val modalState = FlowExtKt.collectAsStateWithLifecycle(
                fragment.viewModel.deleteStateFlow,
                null as LifecycleOwner?,
                null as Lifecycle.State?,
                null as CoroutineContext?,
                composer, 0, 7
            )
            ComposeHelper.showInFragment(
                fragment,
                null,
                e_2.b(
                    -988670453,
                    DeletePlaylistDialogContent(
                        modalData,
                        modalState,
                        fragment
                    ),
                    composer
                ),
                composer,
                0x180
            )
        }
    }
}
