/*
 * Shows a player modal whose first row calls play and whose second row calls playInPIPMode, inside
 * BasePlayerModalContent with a title and the exit callback. Its flag handling matches
 * showFullScreenDialog's: per-callback bit pairs merged into dirty decide skipping and are partly
 * forwarded. The result of X(), when non-null, receives a GetKidsAllAction holding the original
 * arguments.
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
import layout.ComposeLayoutHelper

fun showPipDialog(
    modifier: Modifier,
    play: () -> Unit,
    playInPIPMode: () -> Unit,
    exit: () -> Unit,
    composer: Composer,
    changed: Int) {

    val restartComposer = composer.q(-2062256482)
    // Bits 1 and 2 are always set here; only bit 0 comes through from the caller unchanged, apart
    // from the callback slots filled below.
    var dirty = changed or 6

    // Slots 0x30, 0x180 and 0xc00 belong to play, playInPIPMode and exit. A slot is set only if
    // the caller sent it as zero, with 32/256/2048 when l returns true, else 16/128/1024.
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (restartComposer.l(play)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (restartComposer.l(playInPIPMode)) 256 else 128
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or if (restartComposer.l(exit)) 2048 else 1024
    }

    // Modifier handed to the restart scope: always the incoming one
    val restartModifier: Modifier
    // Masked value 1170 means bit 0 clear and every callback slot at its lower bit; for example,
    // dirty 1174 passes, while 1190 (l true for play) masks to 1154 and builds the rows.
    if ((dirty and 0x493) == 1170 && restartComposer.t()) {
        restartComposer.v()
        restartModifier = modifier

    } else {

        val topText = StringResources.stringResource(restartComposer, 2132082918)

        // The plain Modifier companion is the base for the divider and spacer sizes, while the
        // caller's modifier is passed to BasePlayerModalContent.
        val resultModifier = Modifier
        // The first argument keeps dirty's bits 1 to 3 and 0x1c00 plus 0x30000, e.g. 197638 for
        // dirty 1174.
        DialogComponents.BasePlayerModalContent((dirty and 0xe) or 0x30000 or (dirty and 0x1c00), 20, restartComposer, e_2.b(997523134,

            { _: m_2, composer2: Composer, int2: Int ->
                if ((int2 and 0x11) == 0x10 && composer2.t()) {

                    composer2.v()

                } else {

                    val stringResource = StringResources.stringResource(composer2, 2132083908)

                    val produce = IconActionItemConfig.Defaults.defaultConfig(composer2)

                    val textStyle = ResourceTextStyles.secondaryTextStyle

                    ClickableTextRow.ClickableTextRow(null, stringResource, 2131231618,

                        IconActionItemConfig.copyWithTextStyle(produce, textStyle),

                        play, composer2, 0)

                    g0_2.b(
                        1, 0x36,0,
                        ColorPalette.slateBlue, composer2, SizeKt.e(1.0f, resultModifier))

                    // This label uses string id 2132083899, the same id showFullScreenDialog uses
                    // for its title.
                    ClickableTextRow.ClickableTextRow(null,

                        StringResources.stringResource(composer2, 2132083899),
                        2131231614,

                        IconActionItemConfig.copyWithTextStyle(

                            IconActionItemConfig.Defaults.defaultConfig(composer2),
                            textStyle),
                        playInPIPMode , composer2, 0)

                    ComposeLayoutHelper.spacer(composer2,
                        SizeKt.p(DialogComponents.positiveTextPadding, resultModifier))

                }
            }, restartComposer), modifier, exit, null, topText, false)
        restartModifier = modifier
    }

    val endRestartGroup = restartComposer.X()
    if (endRestartGroup != null) {
        // Gets the caller's changed rather than dirty, plus a trailing 0.
        endRestartGroup.d = GetKidsAllAction(restartModifier, play, playInPIPMode, exit, changed, 0)
    }
}
