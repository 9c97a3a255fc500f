package com.lanlania.garlador.common_app.compose.theme.components.buttons

import androidx.compose.runtime.Composable
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors

/**
 * Colours of the main call-to-action button, from the current scheme's primary colour. The pairs
 * follow the order the other *ButtonColors() factories use: normal, pressed, disabled, loading.
 */
@Composable
fun primaryButtonColors(): ButtonColors {
    val scheme = LocalApplicationColors.current
    return ButtonColors(
        scheme.primaryColor, scheme.textColor,
        scheme.highlightColor, scheme.textColor,
        scheme.disabledColor, scheme.disabledTextColor,
        scheme.disabledColor, scheme.textColor,
        null, null
    )
}

/**
 * Colours of the confirming button in dialogs and sheets (OK, login, next episode), from the
 * current scheme's accent colour, in the same order as primaryButtonColors().
 */
@Composable
fun infoButtonColors(): ButtonColors {
    val scheme = LocalApplicationColors.current
    return ButtonColors(
        scheme.accentColor, scheme.textColor,
        scheme.highlightColor, scheme.textColor,
        scheme.disabledColor, scheme.disabledTextColor,
        scheme.disabledColor, scheme.textColor,
        null, null
    )
}

/**
 * Colours of the second action under a primary button (e.g. "back"), from the current scheme's
 * secondary colour, in the same order as primaryButtonColors().
 */
@Composable
fun secondaryButtonColors(): ButtonColors {
    val scheme = LocalApplicationColors.current
    return ButtonColors(
        scheme.secondaryColor, scheme.textColor,
        scheme.highlightColor, scheme.textColor,
        scheme.disabledColor, scheme.disabledTextColor,
        scheme.disabledColor, scheme.textColor,
        null, null
    )
}

/**
 * Colours of a plain labelled action button (e.g. "next time" in the update dialog), from the
 * current scheme's tertiary colour, in the same order as primaryButtonColors().
 */
@Composable
fun successButtonColors(): ButtonColors {
    val scheme = LocalApplicationColors.current
    return ButtonColors(
        scheme.tertiaryColor, scheme.textColor,
        scheme.highlightColor, scheme.textColor,
        scheme.disabledColor, scheme.disabledTextColor,
        scheme.disabledColor, scheme.textColor,
        null, null
    )
}
