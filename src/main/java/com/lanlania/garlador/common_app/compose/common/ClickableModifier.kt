package com.lanlania.garlador.common_app.compose.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

class ClickableModifier(
    val enabled: Boolean,
    val onClickLabel: String?,
    val role: Role?,
    val onClick: () -> Unit
) {

    @Composable
    operator fun invoke(composed: Modifier): Modifier {
        // The interaction source is created once and kept across recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        // A null indication means no press feedback is drawn.
        return composed.clickable(
            interactionSource,
            null,
            enabled,
            onClickLabel,
            role,
            onClick
        )
    }
}
