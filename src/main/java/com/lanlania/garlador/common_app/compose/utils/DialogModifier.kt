package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.animation.animateContentSize
import androidx.compose.ui.Modifier

/**
 * Size behaviour of the app's dialog containers: the dialog resizes smoothly when its content
 * changes, as the playlist dialog does on compact windows. Width and shape come from the
 * container itself.
 */
fun Modifier.dialogModifier(): Modifier = animateContentSize()
