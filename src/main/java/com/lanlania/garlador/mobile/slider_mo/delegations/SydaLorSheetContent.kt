/*
 * Composable content that shows SydaLorBottomSheet for one set of modal args. It passes the media
 * name and UI model straight from the args. It also passes three callbacks, one for dismissing,
 * one for playing an item and one for the sheet action, each built from the dismiss state and, for
 * the last two, the args and the loader.
 */
package com.lanlania.garlador.mobile.slider_mo.delegations

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.valronor.subscription.presentation.ui.DismissDialogCallback
import com.lanlania.garlador.mobile.appdownload.downloadList.DialogActionLambda
import com.lanlania.garlador.play_series_bottom_sheet_mo.SydaLorModalArgs
import app.lambdas.Dismissible
import modal.InvokePlayableItemLambda
import sydalor.SydaLorBottomSheet

internal class SydaLorSheetContent(
    val argsState: Dismissible<SydaLorModalArgs>,
    val loader: ThumbnailLoader,
    val args: SydaLorModalArgs,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val mediaName = args.mediaName
        val uiModel = args.uiModel
        // Each callback is remembered against the values it captures, so the same instance is
        // reused across recompositions until one of those values changes.
        val onDismiss = remember(argsState) { DismissDialogCallback(argsState, 5) }
        val onPlayItem = remember(argsState, args, loader) { InvokePlayableItemLambda(argsState, 5, args, loader) }
        val onSydaLor = remember(argsState, loader, args) { DialogActionLambda(argsState, loader, args) }
        SydaLorBottomSheet(
            mediaName,
            uiModel,
            null,
            onDismiss,
            onPlayItem,
            onSydaLor,
        )
    }
}
