package com.lanlania.garlador.common_app.compose.theme.components.buttons

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** An icon-only button in the given colors. */
@Composable
fun Button(modifier: Modifier = Modifier, onClick: () -> Unit, @DrawableRes icon: Int, colors: ButtonColors) =
    AppButton(modifier = modifier, onClick = onClick, colors = colors, iconRes = icon)
