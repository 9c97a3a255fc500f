/*
 * Draws the home bottom sheet through ShuffleSheet.showBottomSheet for a dialog scope with no
 * arguments. Two callbacks are remembered in separate groups. The first dismisses the scope and is
 * rebuilt when the scope changes. The second is the fragment's openWatchingSubscription and is
 * rebuilt when the fragment instance changes. Drawing is skipped when the flags' low two bits
 * equal 2 and the composer is skipping.
 */
package com.lanlania.garlador.mobile.home

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import dialog.DialogContentScope
import app.dialog2.ShuffleSheet

class HomeDialogHost(val dialogArgsHolder: DialogContentScope<Void>, val fragment: HomeFragment) : Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        // This is the skip test written inverted: drawing runs unless both of its parts hold, and
        // the else branch skips the group.
        if (!(p1 and 3 == 2) || !p0.skipping) {
            val modifier = Modifier

            p0.startReplaceableGroup(612076558)
            val argsHolder = dialogArgsHolder
            val changed = p0.changed(argsHolder)
            val it = p0.rememberedValue()
            val currentCompositeKeyHash = Composer.Empty
            val destructor = if (changed || it === currentCompositeKeyHash) {
                val destructor_: Function0<Unit> = { argsHolder.dismissDialog() }
                p0.updateRememberedValue(destructor_)
                destructor_
            } else {
                @Suppress("UNCHECKED_CAST")
                it as Function0<Unit>
            }
            p0.endReplaceableGroup()

            p0.startReplaceableGroup(612079927)
            val fragment1 = fragment
            val changed2 = p0.changedInstance(fragment1)
            val it2 = p0.rememberedValue()
            // The same Composer.Empty sentinel marks that no callback has been stored yet in this
            // second group.
            val destructor2 = if (changed2 || it2 === currentCompositeKeyHash) {
                val destructor_: Function0<Unit> = fragment1::openWatchingSubscription
                p0.updateRememberedValue(destructor_)
                destructor_
            } else {
                @Suppress("UNCHECKED_CAST")
                it2 as Function0<Unit>
            }
            p0.endReplaceableGroup()

            ShuffleSheet.showBottomSheet(
                it_2 = 3078,
                composer = p0,
                modifier = modifier,
                result = destructor,
                action = destructor2,
                commit = true
            )
        } else {
            p0.skipToGroupEnd()
        }
    }
}
