package com.lanlania.garlador.common_app.compose.common

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role

/**
 * Clickable without press feedback; the body is [ClickableModifier].
 */
fun Modifier.customClickable(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit = {}
): Modifier = composed { ClickableModifier(enabled, onClickLabel, role, onClick)(this) }
