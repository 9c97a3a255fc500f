/*
 * Builds the action sheet for one entry of the download list. DownloadListSetContent takes the
 * Dismissible that holds the selected DownloadListDialogModel and remembers five callbacks in the
 * composer's slots. It then passes them to showDialogInFragment inside a composable lambda that
 * wraps DownloadListDialogContent. That content reads the remembered states and renders
 * ProfileActionsSheet. Each callback is created only when its slot holds the sentinel, so later
 * recompositions reuse objects that keep the item and dismiss captured the first time.
 */
package com.lanlania.garlador.mobile.appdownload.downloadList

import androidx.compose.animation.D_2
import androidx.compose.runtime.h1_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.internal.e_2
import androidx.compose.runtime.n1_2
import evrilin.ComposeHelper
import app.dialog.actions.SwitchInvoker
import app.lambdas.Dismissible
import dialogcontent.ProfileActionsSheet
import app.compose.profile.ProfileDimens
import com.lanlania.garlador.media_list_mo.adult.DialogActionHandler
import com.lanlania.garlador.mobile.appdownload.dialog.DownloadListDialogModel

class DownloadListSetContent(@JvmField val fragment: DownloadListFragment) :
    (Dismissible<DownloadListDialogModel>, h_2, Int) -> Unit {

    override fun invoke(
        dismiss: Dismissible<DownloadListDialogModel>,
        composer: h_2,
        type: Int
    ) {
        // When bits 1 and 2 of `type` are clear, the result of composer.L(dismiss) adds 4 or 2;
        // for example, type 0 with L false gives a dirty value of 2.
        val dirty = if ((type and 6) == 0) type or (if (composer.L(dismiss)) 4 else 2) else type
        // 0x13 keeps bits 0, 1 and 4, and 18 is bits 1 and 4 set with bit 0 clear. So a dirty
        // value of 18 together with composer.t() true takes the composer.v() path, while a dirty
        // value of 2 always renders.
        if ((dirty and 0x13) == 18 && composer.t()) {
            composer.v()
        } else {
            val item = dismiss.result
            // With no result in the Dismissible, nothing is composed.
            if (item != null) {
                composer.M(1519786922)
                var empty = composer.g()
                val companion = h_2.a_2.a
                // A new object is built and stored with F only when the value read from the slot
                // is the h_2.a_2.a sentinel; otherwise the stored one is reused.
                if (empty === companion) {
                    empty = h1_2.f(DeleteDownloadAction(fragment, item, dismiss))
                    composer.F(empty)
                }
                // removeDialogAction holds the state wrapping DeleteDownloadAction, and the
                // consumer reads it through `.value`.
                val removeDialogAction = empty as n1_2<(() -> Unit)?>
                empty = D_2.m(composer, 1519806155)
                if (empty === companion) {
                    empty = h1_2.f(DownloadListActions(fragment, 0, item, dismiss))
                    composer.F(empty)
                }
                val actionHandler = empty as n1_2<(() -> Unit)?>
                empty = D_2.m(composer, 1519828673)
                if (empty === companion) {
                    empty = h1_2.f(ExpirationDialogLambda(fragment, 0, item, dismiss))
                    composer.F(empty)
                }
                val stopDownloadAction = empty as n1_2<(() -> Unit)?>
                empty = D_2.m(composer, 1519850111)
                if (empty === companion) {
                    // RemoveDownloadAction and DialogActionHandler are stored bare, not wrapped in
                    // state, and are passed on as plain functions.
                    empty = RemoveDownloadAction(fragment, item, dismiss)
                    composer.F(empty)
                }
                val deleteDownloadAction = empty as () -> Unit
                empty = D_2.m(composer, 1519856671)
                if (empty === companion) {
                    empty = DialogActionHandler(fragment, item, dismiss, 1)
                    composer.F(empty)
                }
                val dialogActionHandler = empty as () -> Unit
                composer.E()
                // The eight callbacks and models are handed to DownloadListDialogContent in
                // constructor order, so reordering either side would mix up the actions.
                ComposeHelper.showDialogInFragment(
                    fragment, true, null, false,
                    e_2.b(
                        1758366226,
                        DownloadListDialogContent(
                            fragment, dismiss, item, dialogActionHandler, deleteDownloadAction,
                            actionHandler, removeDialogAction, stopDownloadAction
                        ),
                        composer
                    ),
                    composer, 24624
                )
            }
        }
    }
}

/**
 * Renders ProfileActionsSheet from the remembered callbacks, once dimensions from
 * SwitchInvoker(fragment, 8) are available.
 */
class DownloadListDialogContent(
    @JvmField val fragment: DownloadListFragment,
    @JvmField val dismiss: Dismissible<DownloadListDialogModel>,
    @JvmField val item: DownloadListDialogModel,
    @JvmField val dialogActionHandler: () -> Unit,
    @JvmField val deleteDownloadAction: () -> Unit,
    @JvmField val actionHandler: n1_2<(() -> Unit)?>,
    @JvmField val removeDialogAction: n1_2<(() -> Unit)?>,
    @JvmField val stopDownloadAction: n1_2<(() -> Unit)?>
) : (h_2, Int) -> Unit {

    override fun invoke(composer: h_2, type: Int) {
        // Content is skipped only when the low two bits of `type` equal 2 and composer.t() is
        // true.
        if ((type and 3) == 2 && composer.t()) {
            composer.v()
        } else {
            composer.M(518650170)
            var empty = composer.g()
            val companion = h_2.a_2.a
            if (empty === companion) {
                empty = h1_2.f(SwitchInvoker(fragment, 8))
                composer.F(empty)
            }
            val dimens = empty as n1_2<*>
            composer.E()
            // While the dimensions state is null, the sheet is not drawn.
            val profileDimens = dimens.value as ProfileDimens?
            if (profileDimens != null) {
                val modifier = androidx.compose.ui.h_2.a_2.a
                val actions = actionHandler.value
                val removeAction = removeDialogAction.value
                composer.M(405075967)
                val changed = composer.L(dismiss)
                var dismissReference = composer.g()
                // The dismiss reference is rebuilt whenever composer.L(dismiss) reports a change,
                // so it never calls a stale Dismissible.
                if (changed || dismissReference === companion) {
                    dismissReference = dismiss::dismiss
                    composer.F(dismissReference)
                }
                composer.E()
                val showExpirationWarning = item.showExpirationWarning
                val stopAction = stopDownloadAction.value
                // The stop action is read from stopDownloadAction, so it is null whenever
                // ExpirationDialogLambda's state holds null.
                ProfileActionsSheet(
                    modifier, stopAction, actions, removeAction, dialogActionHandler, deleteDownloadAction,
                    dismissReference as () -> Unit, showExpirationWarning, profileDimens, composer, 221190
                )
            }
        }
    }
}
