/*
 * Draws the VPN play warning with dialogWithButtons: the message from args, a confirm label read
 * from args.buttonTextRes, and three callbacks. Each callback is cached in its own replaceable
 * group. The confirm one, a DialogActionHandler over argsState, args and fragment, is rebuilt when
 * any of those changes. VpnWarningAction2 and VpnWarningAction3 are rebuilt only when argsState
 * changes.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import buttondialog.dialogWithButtons
import com.lanlania.garlador.media_list_mo.adult.DialogActionHandler
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningArgs
import app.lambdas.Dismissible
import resources.getString

internal class VpnWarningContent(
    private val args: VpnPlayWarningArgs,
    private val argsState: Dismissible<VpnPlayWarningArgs?>,
    private val fragment: MediaDetailKidFragment
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        var onConfirm: () -> Unit
        var onCancel: () -> Unit

        // When nothing changed and the composer may skip, the last dialog output stays.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier: Modifier = Modifier
            val message: String? = args.message
            // Resolved on every pass rather than cached, so the label follows the current
            // resources.
            val confirmText: String = getString(composer, args.buttonTextRes)
            composer.startReplaceableGroup(1263290921)
            val state: Dismissible<VpnPlayWarningArgs?> = argsState
            // changed compares argsState by equality, while changedInstance compares args and
            // fragment by identity. The non-short-circuit or makes every call run, so each pass
            // reads the same slots.
            val invalid = (composer.changed(state) or composer.changedInstance(args)) or composer.changedInstance(
                fragment
            )
            var value = composer.rememberedValue()
            if (invalid || value === Composer.Empty) {
                val value2: Any = DialogActionHandler(state, args, fragment, 4)
                composer.updateRememberedValue(value2)
                onConfirm = value2 as () -> Unit
            } else {
                onConfirm = value as () -> Unit
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(1263314305)
            val state2: Dismissible<VpnPlayWarningArgs?> = state
            var invalid2 = composer.changed(state2)
            value = composer.rememberedValue()
            if (invalid2 || value === Composer.Empty) {
                val onCancel2: Any = VpnWarningAction2(state2)
                composer.updateRememberedValue(onCancel2)
                value = onCancel2
            }
            // Whether built or reused, the callback is taken from value after the check.
            onCancel = value as () -> Unit
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(1263316033)
            val state3: Dismissible<VpnPlayWarningArgs?> = state2
            invalid2 = composer.changed(state3)
            value = composer.rememberedValue()
            if (invalid2 || value === Composer.Empty) {
                val confirmText2: Any = VpnWarningAction3(state3)
                composer.updateRememberedValue(confirmText2)
                value = confirmText2
            }
            // value now holds the third callback and is passed straight to the dialog.
            composer.endReplaceableGroup()
            dialogWithButtons(
                modifier,
                message,
                confirmText,
                onConfirm,
                onCancel,
                value as () -> Unit,
                composer,
                6,
                0
            )
        }
    }
}
