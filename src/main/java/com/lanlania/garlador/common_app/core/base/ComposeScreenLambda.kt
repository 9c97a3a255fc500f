/*
 * Dispatches one three-argument invoke to eight bodies chosen by kind, with target supplying the
 * fragment, string or delegation each body needs. Most kinds take a Dismissible, run the
 * changed-bit skip test and show content inside the target fragment, returning Unit. Kind 4
 * instead returns a RowRequestHandler and never skips. Kinds 2 and 5 compose nothing when the
 * Dismissible's result is null, and the last branch takes every kind not matched above.
 */
package com.lanlania.garlador.common_app.core.base

import Dc.o_2
import androidx.compose.foundation.layout.h_2
import androidx.compose.foundation.lazy.layout.P_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.e_2
import com.garlador.requestmanager.MediaRowDataModel
import com.garlador.requestmanager.RowRequestHandler
import com.lanlania.garlador.common_app.compose.common.labelText
import com.lanlania.garlador.media_list_mo.kid.KidsDialogsContent
import com.lanlania.garlador.media_list_mo.kid.KidsMediaListFragment
import com.lanlania.garlador.mobile.appdownload.dialog.RemoveDialogModel
import com.lanlania.garlador.mobile.appdownload.downloadList.DownloadListFragment
import com.lanlania.garlador.mobile.appdownload.downloadList.RemoveDialogContent
import com.lanlania.garlador.mobile.collection_mo.CollectionFragment
import com.lanlania.garlador.mobile.collection_mo.DescriptionDialogContent
import com.lanlania.garlador.mobile.home.CategoryDetailDelegation
import com.lanlania.garlador.mobile.slider_mo.delegations.VpnWarningContent
import com.lanlania.garlador.own_list_mo.adult.watched.WatchHistoryFragment
import com.lanlania.garlador.own_list_mo.kid.myList.MyListKidsFragment
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningArgs
import composehost.ComposeHelper
import contentscope.ScopedContentHost
import app.lambdas.Dismissible

// Screen and dialog content bodies; kind selects which one runs.
class ComposeScreenLambda(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = p1 as h_2
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // Unset scope bits are filled by asking the composer, 4 for changed or 2 for same;
                // e.g. changed 16 with an unchanged scope becomes 18, which the next test skips on
                // a skipping composer.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only the scope's three bits reach labelText; e.g. 20 and 0xe is 4.
                    val flags = changed and 0xe
                    // target must be the label String here.
                    labelText(scope, target as String, composer, flags)
                }
                Unit
            }
            1 -> {
                val dismissible = p1 as Dismissible
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The kind-0 test inlined; the adjusted bits decide skipping only and are not
                // passed on.
                if ((((if ((changed and 6) == 0) changed or (if (composer.changed(dismissible)) 4 else 2) else changed) and 0x13) == 18) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // KidsDialogsContent is shared by kinds 1, 6 and the last branch, which differ
                    // only in its second argument (0, 1, 2) and in the fragment type used as host.
                    val impl: ComposableLambdaImpl = e_2.b(635753283, KidsDialogsContent(dismissible, 0), composer)
                    ComposeHelper.showDialogInFragment(target as KidsMediaListFragment, true, null, false, impl, composer, 24624)
                }
                Unit
            }
            2 -> {
                val dismissible = p1 as Dismissible
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((((if ((changed and 6) == 0) changed or (if (composer.changed(dismissible)) 4 else 2) else changed) and 0x13) == 18) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The result must carry a RemoveDialogModel; null shows no dialog, and a
                    // result of another type fails at this cast.
                    val removeDialogModel = dismissible.result as RemoveDialogModel?
                    if (removeDialogModel != null) {
                        val downloadListFragment = target as DownloadListFragment
                        // Fragment, dismissible and model all go to RemoveDialogContent, shown
                        // through showDialogInFragment.
                        ComposeHelper.showDialogInFragment(downloadListFragment, true, null, false, e_2.b(-1675672814, RemoveDialogContent(downloadListFragment, dismissible, removeDialogModel), composer), composer, 24624)
                    }
                }
                Unit
            }
            3 -> {
                val dismissible = p1 as Dismissible
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((((if ((changed and 6) == 0) changed or (if (composer.changed(dismissible)) 4 else 2) else changed) and 0x13) == 18) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val impl: ComposableLambdaImpl = e_2.b(1886316916, DescriptionDialogContent(dismissible), composer)
                    ComposeHelper.showDialogInFragment(target as CollectionFragment, true, null, false, impl, composer, 24624)
                }
                Unit
            }
            4 -> {
                // Returns the handler instead of Unit, with no skip test since a value must come
                // back on every call; p3 is read only for its cast.
                val mediaRowDataModel = p1 as MediaRowDataModel
                val composer = p2 as Composer
                (p3 as Number).toInt()
                composer.M(351783168)
                // The handler comes from o_2.B given the requestManager reached through the
                // delegation's viewModel.rowLoader and the row model, between
                // composer.M(351783168) and composer.E().
                val rowRequestHandler: RowRequestHandler = o_2.B((target as CategoryDetailDelegation).viewModel.rowLoader.requestManager, mediaRowDataModel, composer)
                composer.E()
                rowRequestHandler
            }
            5 -> {
                val dismissible = p1 as Dismissible
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((((if ((changed and 6) == 0) changed or (if (composer.changed(dismissible)) 4 else 2) else changed) and 0x13) == 18) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // As in kind 2, a null VpnPlayWarningArgs result means the warning is not
                    // composed.
                    val vpnPlayWarningArgs = dismissible.result as VpnPlayWarningArgs?
                    if (vpnPlayWarningArgs != null) {
                        val delegation = target as P_2
                        // target is a P_2 whose b must be a BaseFragmentAppCompose, because its
                        // state handler is passed to ScopedContent; any other b fails at the cast.
                        ScopedContentHost.ScopedContent((delegation.b as BaseFragmentAppCompose).getStateHandler(), e_2.b(1906526197, VpnWarningContent(vpnPlayWarningArgs, dismissible, delegation), composer), composer, 48, 0)
                    }
                }
                Unit
            }
            6 -> {
                val dismissible = p1 as Dismissible
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((((if ((changed and 6) == 0) changed or (if (composer.changed(dismissible)) 4 else 2) else changed) and 0x13) == 18) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val impl: ComposableLambdaImpl = e_2.b(-1854022242, KidsDialogsContent(dismissible, 1), composer)
                    // The same dialog content with argument 1, shown inside the watch history
                    // fragment through showInFragment rather than as a dialog.
                    ComposeHelper.showInFragment(target as WatchHistoryFragment, null, impl, composer, 384)
                }
                Unit
            }
            else -> {
                // Catches kind 7 and every value outside 0 to 6, so any unexpected kind also casts
                // target to MyListKidsFragment and fails there if it is not one.
                val dismissible = p1 as Dismissible
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((((if ((changed and 6) == 0) changed or (if (composer.changed(dismissible)) 4 else 2) else changed) and 0x13) == 18) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val impl: ComposableLambdaImpl = e_2.b(-548658538, KidsDialogsContent(dismissible, 2), composer)
                    ComposeHelper.showInFragment(target as MyListKidsFragment, null, impl, composer, 384)
                }
                Unit
            }
        }
    }
}
