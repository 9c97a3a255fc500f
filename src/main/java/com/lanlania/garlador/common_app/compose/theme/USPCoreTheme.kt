/*
 * A small design set for the dialog screens. Invoking the object wraps content in MaterialTheme.
 * The two button composables forward to AppButton and differ only in which colour factory they
 * read from the current scheme. Both take the label as a String with a style the caller chooses,
 * such as TextStyle.LARGEBOLD.
 */
package com.lanlania.garlador.common_app.compose.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.common_app.compose.theme.components.buttons.primaryButtonColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.secondaryButtonColors

/**
 * The core design set the dialog screens use: the theme wrapper, its primary and secondary
 * buttons and text styles.
 */
object USPCoreTheme {

    object TextStyle {
        val LARGEBOLD = androidx.compose.ui.text.TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)
    }

    @Composable
    operator fun invoke(content: @Composable () -> Unit) {
        // With no arguments, MaterialTheme keeps the enclosing scheme, typography and shapes, or
        // Material's defaults when there are none, so this wrapper adds no values of its own.
        MaterialTheme(content = content)
    }

    @Composable
    fun ButtonPrimary(
        modifier: Modifier = Modifier,
        onClick: () -> Unit,
        title: String,
        style: androidx.compose.ui.text.TextStyle,
        enabled: Boolean = true,
    ) {
        // The first two arguments are passed by position into AppButton's modifier and onClick.
        // Shape, padding and loading keep AppButton's defaults.
        AppButton(modifier, onClick, enabled = enabled, colors = primaryButtonColors(), text = title, textStyle = style)
    }

    @Composable
    fun ButtonSecondary(
        modifier: Modifier = Modifier,
        onClick: () -> Unit,
        title: String,
        style: androidx.compose.ui.text.TextStyle,
        enabled: Boolean = true,
    ) {
        AppButton(modifier, onClick, enabled = enabled, colors = secondaryButtonColors(), text = title, textStyle = style)
    }
}
