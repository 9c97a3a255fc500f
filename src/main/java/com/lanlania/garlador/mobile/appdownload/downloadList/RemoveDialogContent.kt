/*
 * Shows a confirmation dialog for removing a download, styled by the state that
 * FragmentCallback(fragment, 1) produces. Nothing is drawn until that state holds a
 * WebViewBottomBarStyle. Confirming runs a remembered DeleteDownloadAction that is built from the
 * fragment, the Dismissible and the existing RemoveDialogModel. Cancelling goes through a
 * remembered reference to dismiss.
 */
package com.lanlania.garlador.mobile.appdownload.downloadList

import androidx.compose.runtime.h1_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.n1_2
import app.lambdas.Dismissible
import composeutil.ComposerGroups
import app.compose.profile.WebViewBottomBarStyle
import dialogcontent.removeConfirmDialog
import com.lanlania.garlador.mobile.appdownload.dialog.RemoveDialogModel

class RemoveDialogContent(
    @JvmField val fragment: DownloadListFragment,
    @JvmField val dismiss: Dismissible<RemoveDialogModel>,
    @JvmField val existingInstance: RemoveDialogModel
) : (h_2, Int) -> Unit {

    override fun invoke(composer: h_2, type: Int) {
        // Composition is skipped when the low two bits of `type` equal 2 and composer.t() returns
        // true.
        if ((type and 3) == 2 && composer.t()) {
            composer.v()
        } else {
            composer.M(1319554763)
            var empty = composer.g()
            val companion = h_2.a_2.a
            if (empty === companion) {
                empty = h1_2.f(FragmentCallback(fragment, 1))
                composer.F(empty)
            }
            val dialogModel = empty as n1_2<*>
            composer.E()
            (dialogModel.value as? WebViewBottomBarStyle)?.let {
                composer.M(1026611420)
                var invoker = composer.g()
                // The confirm action is built only once, so it keeps the Dismissible and model
                // from the first composition.
                if (invoker === companion) {
                    invoker = DeleteDownloadAction(fragment, dismiss, existingInstance)
                    composer.F(invoker)
                }
                val confirmAction = invoker as () -> Unit
                // Closes the previous group, opens the next one and checks whether the dialog changed
                val changed = ComposerGroups.changedInNextGroup(composer, 1026622817, dismiss)
                var dismissReference = composer.g()
                // The dismiss reference is replaced when the Dismissible changes or when its slot
                // still holds the sentinel.
                if (changed || dismissReference === companion) {
                    dismissReference = dismiss::dismiss
                    composer.F(dismissReference)
                }
                composer.E()
                removeConfirmDialog(null, it, confirmAction, dismissReference as () -> Unit, composer, 384)
            }
        }
    }
}
