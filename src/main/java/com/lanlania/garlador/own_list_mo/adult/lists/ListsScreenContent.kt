package com.lanlania.garlador.own_list_mo.adult.lists

import evrilin.ComposeHelper
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.e_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.FlowExtKt
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import app.lambdas.Dismissible
import kotlin.coroutines.CoroutineContext

class ListsScreenContent(
    val fragment: ListsFragment
) : (Dismissible<Void>, Composer, Int) -> Unit {
    override fun invoke(
        dialogState: Dismissible<Void>,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // dialogState's own check is consulted only when bits 2 and 4 of changed are clear. A true
        // result adds 4 and a false one adds 2.
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.L(dialogState)) 4 else 2)
        }
        // Mask 0x13 keeps bits 16, 2 and 1. With changed = 16 and the check false, dirty = 18,
        // which matches. With the check true, dirty = 20 and 20 and 0x13 = 16, so the full body
        // runs.
        if ((dirty and 0x13) == 18 && composer.t()) {
            composer.v()
        } else {
            // The returned State follows searchStateFlow and is handed to the create dialog as its
            // UI model.
            val searchState = FlowExtKt.collectAsStateWithLifecycle(
                fragment.viewModel.searchStateFlow,
                null as LifecycleOwner?,
                null as Lifecycle.State?,
                null as CoroutineContext?,
                composer, 0, 7
            )
            ComposeHelper.showInFragment(
                fragment,
                null,
                e_2.b(
                    -458047512,
                    CreatePlaylistDialogContent(
                        dialogState,
                        searchState,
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
