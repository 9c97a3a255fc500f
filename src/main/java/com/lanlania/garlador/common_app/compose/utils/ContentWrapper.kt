/*
 * Renders its stored value by kind. Kinds 0 and 1 cast the value to a composable lambda and call
 * it. Any other kind reads the value as a nullable String and shows it as white semibold subtitle
 * text, or empty text for null.
 */
package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles

class ContentWrapper(
    private val value: Any?,
    private val kind: Int,
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> (value as @Composable () -> Unit)()
            1 -> (value as @Composable () -> Unit)()
            else -> {
                val s = value as String?
                Text(
                    text = s ?: "",
                    color = ColorPalette.white,
                    fontWeight = FontWeight.SemiBold,
                    style = ResourceTextStyles.subtitleTextStyle()
                )
            }
        }
    }
}
