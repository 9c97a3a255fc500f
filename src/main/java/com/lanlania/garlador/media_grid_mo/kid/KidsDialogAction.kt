/*
 * Runs the click action of a dialog button, picked by type: types 0 and 2 open a media detail page
 * after a VPN play warning, type 1 opens the remove dialog for a download, and any other type buys
 * a ticket through a bottom sheet delegation. Each constructor stores the dialog plus two untyped
 * values in first and second, and invoke casts them back. The type must therefore match the
 * constructor and argument order used, or a ClassCastException is thrown.
 */
package com.lanlania.garlador.media_grid_mo.kid

import android.os.Parcelable
import androidx.compose.foundation.lazy.layout.P_2
import androidx.fragment.app.Fragment
import com.garlador.model.enums.MediaDetailType
import com.lanlania.garlador.common_app.compose.utils.dialog.DialogRoute
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.mobile.appdownload.dialog.DownloadListDialogModel
import com.lanlania.garlador.mobile.appdownload.dialog.RemoveDialogModel
import com.lanlania.garlador.mobile.appdownload.kids.DownloadListKidsFragment
import com.lanlania.garlador.pardis_bottom_sheet_mo.delegation.BottomSheetDelegation
import com.lanlania.garlador.pardis_bottom_sheet_mo.ui.models.BuyTicketArgs
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningArgs
import app.lambdas.Dismissible
import app.di.contracts.ActivityNavigator2
import org.koin.android.ext.android.get

/**
 * Actions run from dialog buttons; [type] selects the action.
 *
 * @param dialog The dialog that the action dismisses.
 */
class KidsDialogAction : () -> Unit {
    /**
     * Values 0 and 2 go with the first constructor (arguments first, target second); 1 and any
     * higher value go with the second (owner first, parcelable second).
     */
    val type: Int
    val dialog: Dismissible<*>
    val first: Any?
    val second: Any?

    constructor(dialog: Dismissible<*>, args: VpnPlayWarningArgs, target: Any?, type: Int) {
        this.type = type
        this.dialog = dialog
        first = args
        second = target
    }

    constructor(owner: Any?, parcelable: Parcelable, dialog: Dismissible<*>, type: Int) {
        this.type = type
        first = owner
        second = parcelable
        this.dialog = dialog
    }

    override fun invoke() {
        when (type) {
            // The dialog is dismissed before navigating. Live media opens through openDetail
            // directly, and any other media type through openDetailWithDefaults.
            0 -> {
                dialog.dismiss()
                val args = first as VpnPlayWarningArgs
                val mediaType = args.mediaType
                val fragment: Fragment = second as KidsMediaGridFragment
                if (mediaType != MediaDetailType.Live) {
                    ActivityNavigator2.ActivityNavigatorDefaults.openDetailWithDefaults(
                        fragment.get<ActivityNavigator2>(),
                        fragment.M(),
                        args.mediaId
                    )
                } else {
                    fragment.get<ActivityNavigator2>().openDetail(fragment.M(), args.mediaId)
                }
            }
            // The remove dialog is shown first and this dialog is dismissed after, with the
            // download item's id carried over in RemoveDialogModel.
            1 -> {
                val id = (second as DownloadListDialogModel).id
                val fragment = first as DownloadListKidsFragment
                fragment.dialogHandler.show(
                    DialogRoute.create(fragment.dialogHost(), false, null, 7),
                    RemoveDialogModel(id)
                )
                dialog.dismiss()
            }
            // Same flow as type 0, but the navigator and the fragment come from the P_2 holder
            // instead of a KidsMediaGridFragment.
            2 -> {
                dialog.dismiss()
                val args = first as VpnPlayWarningArgs
                val mediaType = args.mediaType
                val holder = second as P_2
                if (mediaType != MediaDetailType.Live) {
                    ActivityNavigator2.ActivityNavigatorDefaults.openDetailWithDefaults(
                        holder.c as ActivityNavigator2,
                        (holder.b as BaseFragmentAppCompose).M(),
                        args.mediaId
                    )
                } else {
                    (holder.c as ActivityNavigator2).openDetail((holder.b as BaseFragmentAppCompose).M(), args.mediaId)
                }
            }
            else -> {
                (first as BottomSheetDelegation).onBuyTicket.invoke((second as BuyTicketArgs).id)
                // The ticket callback receives the id before the dialog closes.
                dialog.dismiss()
            }
        }
    }
}
