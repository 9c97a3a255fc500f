/*
 * Picks one of several composable bodies by the integer kind and runs it with a scope-like first
 * argument, the Composer and an int of change flags, taking its data from captured. Kind 0 draws
 * the toast layout held by a CustomToastHandler. Kind 2 returns a row request handler for an
 * AdultMediaList. Kinds 1 and 4 to 6 wrap a fragment screen, while kind 3 and every other kind
 * show scoped content from a state handler. The kinds that check flags skip their body when the
 * receiver is unchanged and Compose is skipping.
 */
package com.lanlania.garlador.common_app.util.toast

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.lazy.layout.P_2
import androidx.compose.material3.c3
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.I0_2
import app.lambdas.Dismissible
import evrilin.ComposeHelper as EvriLinComposeHelper
import com.garlador.requestmanager.MediaRowDataModel
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.media_grid_mo.kid.KidsLabelContent
import com.lanlania.garlador.media_grid_mo.kid.KidsMediaGridFragment
import com.lanlania.garlador.media_list_mo.adult.AdultMediaList
import com.lanlania.garlador.own_list_mo.adult.watched.WatchHistoryFragment
import com.lanlania.garlador.own_list_mo.kid.myList.MyListKidsFragment
import com.lanlania.garlador.own_list_mo.kid.userplaylist.KidsUserPlaylistDetailFragment
import com.lanlania.garlador.pardis_bottom_sheet_mo.delegation.DiscountGiftCodeDialogContent
import com.lanlania.garlador.pardis_bottom_sheet_mo.delegation.DiscountOrGiftCodeDialogDelegation
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningArgs
import rowrequests.rememberRowRequestHandler
import scoped.ScopedContent

/**
 * captured must have the type that the chosen kind casts it to, otherwise invoke throws
 * ClassCastException; kind is fixed when the object is built.
 */
class ContentLambda(
    val captured: Any?,
    val kind: Int
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Returns Unit for every kind except 2, which returns the remembered handler.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val handler = captured as CustomToastHandler
                // Draws nothing when toastLayout holds null; the change int read above is thrown
                // away, but p3 must still be a Number.
                handler.toastLayout.value?.invoke(BoxScopeInstance, composer, 0)
                Unit
            }

            1 -> {
                val scope = p1 as Dismissible
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The receiver is only compared when the caller has not already reported its state
                val flags = if ((changed and 6) == 0) {
                    // 4 marks the receiver as changed and 2 as unchanged, so a changed value of
                    // 0x10 with an unchanged scope becomes 0x12.
                    val b = when {
                        composer.changed(scope) -> 4
                        else -> 2
                    }
                    changed or b
                } else {
                    changed
                }
                // Skips only when the bits under 0x13 equal 0x12, meaning the caller set 0x10, bit
                // 0x1 is clear and the receiver is unchanged. For example, 0x10 with an unchanged
                // scope gives 0x12 and skips while composer.skipping is true, but a changed scope
                // gives 0x14, whose masked value 0x10 redraws.
                if ((flags and 0x13) == 0x12 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val f = androidx.compose.runtime.internal.e_2.b(-1067485456, KidsLabelContent(scope, 0), composer)
                    EvriLinComposeHelper.FragmentScreen(captured as KidsMediaGridFragment, null, f, composer, 0x180)
                }
                Unit
            }

            2 -> {
                val rowModel = p1 as MediaRowDataModel
                val composer = p2 as Composer
                (p3 as Number).toInt()
                composer.M(315798149)
                // The returned handler is built from the captured AdultMediaList's requestManager
                // and the row model p1; p3 is read but its value is not used.
                val handler = rememberRowRequestHandler((captured as AdultMediaList).requestManager, rowModel, composer)
                composer.E()
                handler
            }

            3 -> {
                val scope = p1 as Dismissible
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Uses the same receiver check as kind 1, written on one line.
                val flags = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if ((flags and 0x13) == 0x12 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val args = scope.getResult() as VpnPlayWarningArgs?
                    if (args != null) {
                        ScopedContent(
                            ((captured as P_2).b as BaseFragmentAppCompose).getStateHandler(),
                            androidx.compose.runtime.internal.e_2.b(204378124, c3(args, 2, scope), composer), composer, 0x30, 0x0
                        )
                    }
                }

                Unit
            }

            4 -> {
                val scope = p1 as Dismissible
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val s = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                // This is the inverse of the skip test in kind 1: true means the body runs.
                val flag = (s and 0x13) != 0x12 || !composer.skipping
                if (flag) {
                    // captured is cast for the inner content and is also passed as the fragment,
                    // so both use the same WatchHistoryFragment.
                    val f = androidx.compose.runtime.internal.e_2.b(1621842744, c3(scope, 3, (captured as WatchHistoryFragment)), composer)
                    EvriLinComposeHelper.FragmentScreen(captured, null, f, composer, 0x180)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            5 -> {
                val scope = p1 as Dismissible
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val s = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                val flag = (s and 0x13) != 0x12 || !composer.skipping
                if (flag) {
                    // Same shape as kind 4, with a MyListKidsFragment.
                    val f = androidx.compose.runtime.internal.e_2.b(-388407748, c3(scope, 4, (captured as MyListKidsFragment)), composer)
                    EvriLinComposeHelper.FragmentScreen(captured, null, f, composer, 0x180)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            6 -> {
                val scope = p1 as Dismissible
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val s = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                val flag = (s and 0x13) != 0x12 || !composer.skipping
                if (flag) {
                    // Same shape as kind 4, with a KidsUserPlaylistDetailFragment.
                    val f = androidx.compose.runtime.internal.e_2.b(2041036278, c3(scope, 5, (captured as KidsUserPlaylistDetailFragment)), composer)
                    EvriLinComposeHelper.FragmentScreen(captured, null, f, composer, 0x180)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            else -> {
                // Handles every kind not matched above, including negative values; captured must
                // be a DiscountOrGiftCodeDialogDelegation.
                val p1Dismissible = p1 as Dismissible
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val s = if ((changed and 6) == 0) changed or (if (composer.changed(p1Dismissible)) 4 else 2) else changed
                val flag2 = (s and 0x13) != 0x12 || !composer.skipping
                if (flag2) {
                    // The value read from this composition local goes to the dialog content along
                    // with the scope and the delegation.
                    val orCodeDialogDelegation =
                        composer.consume(CompositionLocalsKt.p) as I0_2
                    ScopedContent(
                        (captured as DiscountOrGiftCodeDialogDelegation).fragment.getStateHandler(),
                        androidx.compose.runtime.internal.e_2.b(
                            248031481,
                            DiscountGiftCodeDialogContent(p1Dismissible, captured, orCodeDialogDelegation),
                            composer
                        ),
                        composer, 48, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
