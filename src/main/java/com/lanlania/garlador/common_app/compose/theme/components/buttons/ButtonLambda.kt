/*
 * Hand-written composable function object that renders ButtonContent with a StringLabel inside,
 * using the four colours a caller resolved. It follows Compose's changed-bitmask calling
 * convention. It records which colour arguments changed and skips the whole group when none did
 * and the composer allows it. Otherwise it forwards the relevant bits to ButtonContent. The other
 * constructor values are fixed per instance and are not tracked.
 */
package com.lanlania.garlador.common_app.compose.theme.components.buttons

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import app.ui.compose.ColorSchemeSelector

@OptIn(InternalComposeApi::class)
class ButtonLambda(
    private val fillMaxWidth: Float,
    private val iconRes: Int,
    private val interactionSource: MutableInteractionSource,
    private val contentCenterAlignment: Modifier,
    private val onButtonClick: () -> Unit,
    private val buttonText: String?,
    private val isButtonEnabled: Boolean,
    private val inlineText: Boolean
) : (Color, Color, Color, Color?, Composer, Int) -> Unit {
    override fun invoke(
        containerColor: Color,
        contentColor: Color,
        borderColor: Color,
        iconColor: Color?,
        composer: Composer,
        changed: Int
    ) {
        // Record which arguments changed so the group can be skipped when nothing did
        var dirty = changed
        // For each colour, bits the caller already set are kept; otherwise composer.changed
        // decides. With changed = 0 and a new containerColor, 0x4 is set instead of 0x2, so the
        // skip check fails and the body runs.
        if ((changed and 0x6) == 0) {
            dirty = dirty or (if (composer.changed(containerColor.value.toLong())) 0x4 else 0x2)
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(contentColor.value.toLong())) 0x20 else 0x10)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changed(borderColor.value.toLong())) 0x100 else 0x80)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changed(iconColor)) 0x800 else 0x400)
        }
        if ((dirty and 0x2493) == 0x2492 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val local = composableLambda(composer, -143223064, true, { innerComposer: Composer, innerChanged: Int ->
                if ((innerChanged and 0x3) == 0x2 && innerComposer.skipping) {
                    innerComposer.skipToGroupEnd()
                } else {
                    innerComposer.startReplaceGroup(-1354321421)
                    // A null iconColor falls back to the current colour scheme's backgroundColor,
                    // read inside its own replace group.
                    val its = iconColor ?: innerComposer.consume(ColorSchemeSelector.LocalColorScheme).backgroundColor

                    innerComposer.endReplaceGroup()
                    ButtonComponents.StringLabel(
                        contentColor,
                        iconRes,
                        its,
                        innerComposer,
                        0x0
                    )
                }
            })
            val itsSurrounds = contentCenterAlignment
            val itsAlignment = onButtonClick
            val its = buttonText

            // The last argument moves containerColor's bits 1–3 to 16–18 and borderColor's bits
            // 7–9 to 19–21, the slots of ButtonContent's sixth and seventh arguments; contentColor
            // and iconColor are read only inside the label lambda.
            ButtonComponents.ButtonContent(
                itsSurrounds,
                itsAlignment,
                interactionSource,
                isButtonEnabled,
                inlineText,
                containerColor,
                borderColor,
                its,
                fillMaxWidth,
                local,
                composer,
                ((dirty shl 15) and 0x70000) or 0x30000000 or ((dirty shl 12) and 0x380000)
            )
        }
    }
}
