package com.lanlania.garlador.common_app.compose.theme.components.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors

/**
 * Button colours on the given container colour of the current scheme. The pairs follow the order
 * the other *ButtonColors() factories use: normal, pressed, disabled, loading.
 */
@Composable
private fun schemeButtonColors(container: Color): ButtonColors {
    val scheme = LocalApplicationColors.current
    return ButtonColors(
        container, scheme.textColor,
        scheme.highlightColor, scheme.textColor,
        scheme.disabledColor, scheme.disabledTextColor,
        scheme.disabledColor, scheme.textColor,
        null, null
    )
}

/** Colours of the main call-to-action button, from the current scheme's primary colour. */
@Composable
fun primaryButtonColors(): ButtonColors = schemeButtonColors(LocalApplicationColors.current.primaryColor)

/**
 * Colours of the confirming button in dialogs and sheets (OK, login, next episode), from the
 * current scheme's accent colour.
 */
@Composable
fun infoButtonColors(): ButtonColors = schemeButtonColors(LocalApplicationColors.current.accentColor)

/** Colours of the second action under a primary button (e.g. "back"), from the secondary colour. */
@Composable
fun secondaryButtonColors(): ButtonColors = schemeButtonColors(LocalApplicationColors.current.secondaryColor)

/** Colours of a plain labelled action button (e.g. "next time" in the update dialog), from the tertiary colour. */
@Composable
fun successButtonColors(): ButtonColors = schemeButtonColors(LocalApplicationColors.current.tertiaryColor)
