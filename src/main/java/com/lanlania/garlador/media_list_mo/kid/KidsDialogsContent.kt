/*
 * Renders one of the kids screen's dialogs, chosen by kind: 0 shows the VPN start warning, and 1
 * or any other value shows a confirm dialog. Each branch caches its callbacks in the composer's
 * remembered slots inside a replaceable group. A callback is rebuilt only when the callback object
 * changes, so the dialogs receive stable lambdas across recompositions.
 */
package com.lanlania.garlador.media_list_mo.kid

import androidx.compose.runtime.Composer
import app.compose2.VpnDialogs
import dialogs.ConfirmDialog
import app.lambdas.Dismissible
import com.lanlania.garlador.vpn_bottom_sheet_mo.common.core.VpnDialogType

internal class KidsDialogsContent(
    private val callback: Dismissible<*>,
    private val kind: Int
) : (Composer, Int) -> Unit {
    // kind 0 shows the VPN start warning; the other kinds show the confirm dialog
    override fun invoke(p: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // When (changed and 3) equals 2 and the composer is skipping, the whole group is
                // skipped; for example, changed = 2 skips while changed = 3 renders.
                if (changed and 3 == 2 && p.skipping) {
                    p.skipToGroupEnd()
                } else {
                    val type = VpnDialogType.StartWithVpnWarning
                    // This is a hand-written remember. The stored slot is reused unless p.changed
                    // reports a different callback, or the slot is still Composer.Empty on first
                    // composition; in either of those cases a new action is built and stored.
                    p.startReplaceableGroup(841964692)
                    val owner = callback
                    val invalid = p.changed(owner)
                    var oc = p.rememberedValue()
                    if (invalid || oc === Composer.Empty) {
                        oc = DialogHostAction(owner, 0)
                        p.updateRememberedValue(oc)
                    }
                    p.endReplaceableGroup()
                    // A second group caches the dismiss handler the same way, keyed on the same
                    // callback.
                    p.startReplaceableGroup(841963062)
                    val invalid1 = p.changed(owner)
                    var onDismiss = p.rememberedValue()
                    if (invalid1 || onDismiss === Composer.Empty) {
                        onDismiss = DialogHostCallback(owner, 0)
                        p.updateRememberedValue(onDismiss)
                    }
                    p.endReplaceableGroup()
                    VpnDialogs.showVpnDialog(
                        null,
                        type,
                        oc as () -> Unit,
                        onDismiss as () -> Unit,
                        p,
                        48
                    )
                }
            }
            1 -> {
                if (changed and 3 == 2 && p.skipping) {
                    p.skipToGroupEnd()
                } else {
                    p.startReplaceableGroup(779627849)
                    val fragment = callback
                    val invalid = p.changed(fragment)
                    var actionInstance = p.rememberedValue()
                    if (invalid || actionInstance === Composer.Empty) {
                        // The two confirm-dialog branches differ only in this callback variant (4
                        // here, 5 in the other branch) and in their group keys.
                        actionInstance = DialogHostCallback(fragment, 4)
                        p.updateRememberedValue(actionInstance)
                    }
                    p.endReplaceableGroup()
                    ConfirmDialog.ConfirmDialog(
                        0,
                        p,
                        null,
                        actionInstance as () -> Unit
                    )
                }
            }
            else -> {
                if (changed and 3 == 2 && p.skipping) {
                    p.skipToGroupEnd()
                } else {
                    p.startReplaceableGroup(1013241969)
                    val fragment = callback
                    val invalid = p.changed(fragment)
                    var actionInstance = p.rememberedValue()
                    if (invalid || actionInstance === Composer.Empty) {
                        actionInstance = DialogHostCallback(fragment, 5)
                        p.updateRememberedValue(actionInstance)
                    }
                    p.endReplaceableGroup()
                    // This is the same confirm dialog as kind 1, driven by the variant-5 callback.
                    ConfirmDialog.ConfirmDialog(
                        0,
                        p,
                        null,
                        actionInstance as () -> Unit
                    )
                }
            }
        }
    }
}
