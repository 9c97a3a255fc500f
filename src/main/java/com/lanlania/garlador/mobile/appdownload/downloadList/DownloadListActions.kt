/*
 * Runs one of four small callbacks, chosen by the integer `type`, and casts the untyped fields to
 * whatever that branch expects. Branch 0 returns a StopDownloadAction or null depending on the
 * item's download state. Branches 1 and 2 open a status screen or a purchase flow and then dismiss
 * the dialog. Any other value forwards an item click only while a boolean state holds true. The
 * caller must pass field types that match the chosen `type`, or the casts throw
 * ClassCastException.
 */
package com.lanlania.garlador.mobile.appdownload.downloadList

import androidx.compose.runtime.n1_2
import com.garlador.model.media.local.DownloadLocalDataModel
import com.lanlania.garlador.common_app.constant.PurchaseType
import com.lanlania.garlador.common_app.extension.showErrorUnlessConnected
import com.lanlania.garlador.mobile.appdownload.dialog.DownloadListDialogModel
import com.lanlania.garlador.mobile.appdownload.kids.DownloadListKidsFragment
import com.lanlania.garlador.mobile.appdownload.kids.ShowDownloadStatusAction
import com.lanlania.garlador.pardis_bottom_sheet_mo.delegation.BottomSheetDelegation
import com.lanlania.garlador.pardis_bottom_sheet_mo.ui.models.BuyTicketArgs
import app.lambdas.Dismissible
import app.download2.DownloadAction
import app.download2.DownloadItemUiModel
import app.download2.DownloadState

/**
 * Several small actions share this class; [type] selects which one [invoke] runs.
 */
class DownloadListActions(
    @JvmField val fragment: Any?,
    @JvmField val type: Int,
    @JvmField val item: Any?,
    @JvmField val dismiss: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        when (type) {
            0 -> {
                val instance = fragment as DownloadListFragment
                val downloadStates = instance.viewModel.downloadStates
                val dialogModel = item as DownloadListDialogModel
                // The lookup is keyed by the dialog model's id, and a missing key yields null,
                // which fails the `is` check below.
                val listItem = downloadStates[dialogModel.id]
                // The stop action is offered only for an InProgress state whose isInProgress()
                // returns false and when no expiration warning is shown; in every other case the
                // result is null.
                return if (listItem is DownloadState.InProgress && !listItem.isInProgress() && !dialogModel.showExpirationWarning) {
                    StopDownloadAction(instance, dialogModel, dismiss as Dismissible<DownloadListDialogModel>)
                } else {
                    null
                }
            }
            1 -> {
                val itemId = (item as DownloadListDialogModel).id
                val instance = fragment as DownloadListKidsFragment
                // This scans the current downloads list for the dialog's id; with no match,
                // navigation is skipped but the dialog is still dismissed.
                val matchedItem = (instance.viewModel.downloadsFlow.state.value as Iterable<*>).firstOrNull {
                    (it as DownloadLocalDataModel).id == itemId
                } as DownloadLocalDataModel?

                matchedItem?.id?.let { id ->
                    var mediaId: Long = id
                    val mediaType = matchedItem.info?.media?.type
                    // Episodes are opened through their series
                    if (mediaType == "Episode") {
                        // An episode whose seriesId is null falls back to media id 0.
                        mediaId = matchedItem.info?.media?.seriesId?.toLong() ?: 0L
                    }
                    // Examples: "Episode" becomes "Series", a null type becomes "Movie", and any
                    // other type string is kept as it is.
                    val type: String = if (mediaType == "Episode") "Series" else matchedItem.info?.media?.type ?: "Movie"
                    // Episodes carry their seasonId, which may be null, and everything else
                    // carries -1.
                    val childId = if (mediaType == "Episode") matchedItem.info?.media?.seasonId else -1L
                    instance.M()?.let { activity ->
                        showErrorUnlessConnected(activity, ShowDownloadStatusAction(instance, mediaId, type, childId))
                    }
                }
                (dismiss as Dismissible<*>).dismiss()
                return Unit
            }
            2 -> {
                val instance = fragment as BottomSheetDelegation

                // The purchase screen opens only when instance.fragment.M() is non-null, but the
                // dismiss below runs either way.
                instance.fragment.M()?.let {
                    val dialogModel = item as BuyTicketArgs
                    instance.resolveSubscriptionActivity.showPurchase(it, dialogModel.id, type = PurchaseType.Pardis)
                }
                (dismiss as Dismissible<*>).dismiss()
                return Unit
            }
            else -> {
                // The state value is cast to Boolean, and while it is false the click is dropped.
                if ((dismiss as n1_2<*>).value as Boolean) {
                    val listItem = item as DownloadItemUiModel
                    val itemId = listItem.itemId
                    (fragment as DownloadAction).onItemClicked(itemId, listItem)
                }
                return Unit
            }
        }
    }
}
