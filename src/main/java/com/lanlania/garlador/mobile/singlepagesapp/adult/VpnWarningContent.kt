/*
 * Composable body for the VPN play warning: it resolves the button text from args, remembers three
 * callbacks, a button handler keyed on state, fragment and args plus ok and cancel handlers keyed
 * on state, and passes them with the message to dialogWithButtons.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.lanlania.garlador.media_list_mo.adult.DialogActionHandler
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningArgs
import app.lambdas.Dismissible
import kotlin.reflect.KFunction
import uiresources.stringResource
import warningdialog.dialogWithButtons

class VpnWarningContent(
    val state: Dismissible<VpnPlayWarningArgs>,
    val fragment: MediaDetailFragment,
    val args: VpnPlayWarningArgs
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        bits: Int
    ) {
        if ((bits and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.Companion
            val message = args.message
            val resId = args.buttonTextRes
            val stringResource = stringResource(composer, resId)
            composer.startReplaceableGroup(561498656)
            // The non-short-circuit or makes all three comparisons run on every composition, so
            // each records its current value; changedInstance compares fragment and args by
            // identity.
            val changed =
                composer.changed(state) or composer.changedInstance(fragment) or composer.changedInstance(args)
            var rememberedValue = composer.rememberedValue()
            // The handler is rebuilt when any of the three inputs changed; otherwise the
            // remembered instance is reused.
            if (changed || rememberedValue == Composer.Empty) {
                rememberedValue = DialogActionHandler(state, fragment, args)
                composer.updateRememberedValue(rememberedValue)
            }
            val onButtonClick = rememberedValue as () -> Unit
            composer.endReplaceableGroup()
            // The three groups open in a fixed order, so each remembered callback keeps its slot
            // across recompositions.
            composer.startReplaceableGroup(561520893)
            val changed2 = composer.changed(state)
            var rememberedValue2 = composer.rememberedValue()
            if (changed2 || rememberedValue2 == Composer.Empty) {
                rememberedValue2 = VpnWarningOk(state)
                composer.updateRememberedValue(rememberedValue2)
            }
            // VpnWarningOk and VpnWarningCancel are stored as function references and cast to ()
            // -> Unit before reaching the dialog.
            val okFunction = rememberedValue2 as KFunction<*>
            composer.endReplaceableGroup()
            val onOk = okFunction as () -> Unit
            composer.startReplaceableGroup(561522621)
            val changed3 = composer.changed(state)
            var rememberedValue3 = composer.rememberedValue()
            if (changed3 || rememberedValue3 == Composer.Empty) {
                rememberedValue3 = VpnWarningCancel(state)
                composer.updateRememberedValue(rememberedValue3)
            }
            val cancelFunction = rememberedValue3 as KFunction<*>
            composer.endReplaceableGroup()
            dialogWithButtons(
                modifier,
                message,
                stringResource,
                onButtonClick,
                onOk,
                cancelFunction as () -> Unit,
                composer,
                6,
                0
            )
        }
    }
}
