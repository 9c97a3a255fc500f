package com.lanlania.garlador.own_list_mo.adult.lists

import androidx.compose.material3.internal.m0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.valronor.subscription.presentation.ui.UiCallbackInvoker
import com.lanlania.garlador.own_list_mo.common.editplaylistname.EditUserPlaylistNameModal
import com.lanlania.garlador.own_list_mo.common.editplaylistname.PlaylistNameState
import com.lanlania.garlador.own_list_mo.model.lists.PlaylistItemModalData
import composeutils.GroupHelper
import app.lambdas.Dismissible

/**
 * name is fixed when the host builds this object. The name callback is bound to it and rebuilt
 * whenever the check on that string is true.
 */
class RenamePlaylistDialogContent(
    val fragment: ListsFragment,
    val name: String,
    val itemData: Dismissible<PlaylistItemModalData>,
    val editState: State<PlaylistNameState>
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.t()) {
            composer.v()
        } else {
            val modifier = Modifier
            // The value is read on every run, so the modal always gets the current
            // PlaylistNameState.
            val value = editState.value
            composer.M(252879780)
            // Both checks always run because `or` does not short-circuit.
            val nameInvalid = composer.l(fragment) or composer.L(name)
            var onNameChanged = composer.g()
            if (nameInvalid || onNameChanged == Composer.Companion.a) {
                onNameChanged = m0_2(fragment, 8, name)
                composer.F(onNameChanged)
            }
            composer.E()
            composer.M(252884619)
            val dismissInvalid = composer.l(fragment) or composer.L(itemData)
            var onDismiss = composer.g()
            if (dismissInvalid || onDismiss == Composer.Companion.a) {
                onDismiss = UiCallbackInvoker(fragment, 8, itemData)
                composer.F(onDismiss)
            }
            // onConfirm depends only on itemData, while onDismiss also depends on fragment.
            val confirmInvalid = GroupHelper.replaceGroupChanged(composer, 252888597, itemData)
            var onConfirm = composer.g()
            if (confirmInvalid || onConfirm == Composer.Companion.a) {
                onConfirm = `ListsFragment$setRenamePlaylistDialogContent$2$2$3$1`(itemData)
                composer.F(onConfirm)
            }
            composer.E()
            // The callback casts assume the slots hold the lambdas stored above. Any other type
            // throws ClassCastException.
            EditUserPlaylistNameModal(
                modifier,
                value,
                null,
                onNameChanged as (String) -> Unit,
                onDismiss as () -> Unit,
                onConfirm as () -> Unit,
                composer,
                6, 4
            )
        }
    }
}
