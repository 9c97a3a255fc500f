/*
 * Shows a player modal with two action rows, one calling playFullScreen and one calling exitPIP,
 * inside DialogComponents.BasePlayerModalContent, which also gets a title string and the exit
 * callback. The caller's changed flags are merged with one bit pair per callback into changed2.
 * That value decides whether the body is skipped and is partly forwarded to the content call.
 * Whichever branch runs, a non-null result of X() gets a SwitchComposableLambda built from the
 * original arguments.
 */
package app.player.modal

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.m_2
import androidx.compose.material3.g0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.e_2
import androidx.compose.ui.Modifier
import app.pages.StringResources
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import app.ui.dialog2.ClickableTextRow
import app.ui.dialog2.DialogComponents
import app.ui.dialog2.IconActionItemConfig
import app.ui.lambdas.SwitchComposableLambda
import layout.ComposeLayoutHelper

fun showFullScreenDialog(
    modifier: Modifier,
    playFullScreen: () -> Unit,
    exitPIP: () -> Unit,
    exit: () -> Unit,
    composer: Composer,
    changed: Int
) {
    val startRestartGroup = composer.q(-1523043938)
    // OR-ing 6 always sets bits 1 and 2, so those bits can never block the skip test below.
    var changed2 = changed or 6

    // Each callback owns a two-bit slot (0x30, 0x180, 0xc00). A slot is filled only when the
    // caller left it zero, taking the higher bit when l returns true.
    if ((changed and 0x30) == 0) {
        changed2 = changed2 or if (startRestartGroup.l(playFullScreen)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        changed2 = changed2 or if (startRestartGroup.l(exitPIP)) 256 else 128
    }
    if ((changed and 0xc00) == 0) {
        changed2 = changed2 or if (startRestartGroup.l(exit)) 2048 else 1024
    }

    // Modifier handed to the restart scope: always the incoming one
    val restartModifier: Modifier
    // Example: changed 0 and l false for all three callbacks give 6|16|128|1024 = 1174, and 1174
    // and 0x493 = 1170, so this path runs when t() is also true; l true for playFullScreen gives
    // 1190, masked 1154, so the rows are built.
    if ((changed2 and 0x493) == 1170 && startRestartGroup.t()) {

        startRestartGroup.v()
        restartModifier = modifier

    } else {

        val topText = StringResources.stringResource(startRestartGroup, 2132083899)

        // The bare Modifier companion, not the incoming modifier, is the base for the divider and
        // spacer sizes; the incoming modifier goes to BasePlayerModalContent.
        val resultModifier = Modifier

        // Forwards bits 1 to 3 and the 0x1c00 bits, which cover exit's slot, plus 0x30000; for
        // changed2 1174 this gives 196608 + 6 + 1024 = 197638.
        DialogComponents.BasePlayerModalContent((changed2 and 0xe) or 0x30000 or (changed2 and 0x1c00), 20, startRestartGroup, e_2.b(-1445484098,

            { _: m_2, composer2: Composer, int2: Int ->

                if ((int2 and 0x11) == 0x10 && composer2.t()) {

                    composer2.v()

                } else {

                    val stringResource = StringResources.stringResource(composer2, 2132083910)

                    val produce = IconActionItemConfig.Defaults.defaultConfig(composer2)

                    val textStyle = ResourceTextStyles.secondaryTextStyle

                    ClickableTextRow.ClickableTextRow(null,

                        stringResource, 2131231348,

                        IconActionItemConfig.copyWithTextStyle(
                            produce, textStyle),
                        playFullScreen, composer2, 0)

                    g0_2.b(1, 0x36, 0, ColorPalette.slateBlue, composer2, SizeKt.e(1.0f, resultModifier))

                    ClickableTextRow.ClickableTextRow(null,

                        StringResources.stringResource(composer2, 2132082936),
                        2131231337,

                        IconActionItemConfig.copyWithTextStyle(

                            IconActionItemConfig.Defaults.defaultConfig(composer2),
                            textStyle),
                        exitPIP, composer2, 0)

                    ComposeLayoutHelper.spacer(composer2,
                        SizeKt.p(DialogComponents.positiveTextPadding, resultModifier))

                }
            }, startRestartGroup), modifier, exit, null, topText, false)
        restartModifier = modifier

    }

        val endRestartGroup = startRestartGroup.X()
        if (endRestartGroup != null) {
            // Receives the caller's original changed, not changed2.
            endRestartGroup.d = SwitchComposableLambda(
                restartModifier,
                playFullScreen,
                exitPIP,
                exit,
                changed)
    }
}
