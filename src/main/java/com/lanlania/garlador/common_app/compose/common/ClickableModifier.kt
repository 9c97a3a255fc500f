package com.lanlania.garlador.common_app.compose.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import util.RangeUtils

class ClickableModifier(
    val enabled: Boolean,
    val onClickLabel: String?,
    val role: Role?,
    val onClick: () -> Unit
) : (Modifier, Composer, Int) -> Modifier {

    override fun invoke(composed: Modifier, composer: Composer, changed: Int): Modifier {
        // The outer group and inner group must each be ended before returning.
        composer.startReplaceableGroup(-1370211984)
        composer.startReplaceableGroup(1998839473)
        val remembered: Any? = composer.rememberedValue()
        val interactionSource = (if (remembered === Composer.Empty) {
            RangeUtils.createInteractionSource(composer)
        } else {
            remembered
        }) as MutableInteractionSource
        composer.endReplaceableGroup()
        // Arguments are positional: interactionSource, indication, enabled, onClickLabel, role,
        // onClick. A null indication means no press feedback is drawn.
        val result: Modifier = composed.clickable(
            interactionSource,
            null,
            enabled,
            onClickLabel,
            role,
            onClick
        )
        composer.endReplaceableGroup()
        return result
    }
}
