package com.lanlania.garlador.own_list_mo.adult.lists

import evrilin.ComposeHelper
import androidx.compose.runtime.Composer
import androidx.compose.runtime.O_2
import androidx.compose.runtime.internal.e_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.FlowExtKt
import com.lanlania.garlador.own_list_mo.model.lists.PlaylistItemModalData
import app.lambdas.Dismissible
import kotlin.coroutines.CoroutineContext

class RenamePlaylistDialogHost(
    val fragment: ListsFragment
) : (Dismissible<PlaylistItemModalData>, Composer, Int) -> Unit {
    override fun invoke(
        itemData: Dismissible<PlaylistItemModalData>,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // itemData's own check is consulted only when bits 2 and 4 of changed are clear. A true
        // result adds 4 and a false one adds 2.
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.L(itemData)) 4 else 2)
        }
        // Example: changed = 16 with the check false gives 18, which matches the mask. With the
        // check true the result is 20, which masks to 16.
        if ((dirty and 0x13) == 18 && composer.t()) {
            composer.v()
        } else {
            val editState = FlowExtKt.collectAsStateWithLifecycle(
                fragment.viewModel.renameStateFlow,
                null as LifecycleOwner?,
                null as Lifecycle.State?,
                null as CoroutineContext?,
                composer, 0, 7
            )
            val data = itemData.result
            // A null result becomes an empty string, and the same value goes to both the effect
            // and the modal.
            val str = data?.name ?: ""
            val effectKey = Unit
            composer.M(-1379038646)
            // `or` runs both checks. The effect lambda is rebuilt when either the fragment or the
            // name string reports a change.
            val invalid = composer.l(fragment) or composer.L(str)
            var effect = composer.g()
            if (invalid || effect == Composer.Companion.a) {
                effect = `ListsFragment$setRenamePlaylistDialogContent$2$1$1`(fragment, str, null)
                composer.F(effect)
            }
            composer.E()
            // The key is always Unit, so the only thing that varies between runs is the effect
            // lambda built above.
            O_2.d(composer, effect as (Any?, Any?) -> Any?, effectKey)
            ComposeHelper.showInFragment(
                fragment,
                null,
                e_2.b(
                    -532876520,
                    RenamePlaylistDialogContent(
                        fragment,
                        str,
                        itemData,
                        editState
                    ),
                    composer
                ),
                composer,
                0x180
            )
        }
    }
}
