/*
 * Draws a modal header as a Box holding a bold title centered across the full width and a close
 * button aligned to one side that calls onDismiss. The button is placed after the text, so it
 * draws on top wherever a long title reaches it.
 */
package com.lanlania.garlador.common_app.compose.common.modal

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import theme.AppTypography
import com.lanlania.garlador.common_app.compose.component.button.AppIconButton

@Composable
fun ModalHeader(
    title: String,
    useAltIcon: Boolean,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit
) = Box(modifier = modifier){
    Text(
        text = title,
        Modifier.align(Alignment.Center),
        color = AppTheme.colors.text,
        fontWeight = FontWeight.Bold,
        style = AppTypography.title
    )

    // useAltIcon switches both the drawable and the side: true gives ic_close_alt at the end,
    // false gives ic_close at the start.
    if (useAltIcon)
        CloseIconButton(
            onClick = onDismiss,
            painter = painterResource(R.drawable.ic_close_alt),
            modifier = Modifier.align(Alignment.CenterEnd)
        )
    else
        CloseIconButton(
            onClick = onDismiss,
            painter = painterResource(R.drawable.ic_close),
            modifier = Modifier.align(Alignment.CenterStart)
        )
}

/**
 * Only the painter and alignment differ between the two header variants; the localized close
 * description and theme icon tint are fixed here.
 */
@Composable
private fun CloseIconButton(
    onClick: () -> Unit,
    painter: Painter,
    modifier: Modifier
) {
    AppIconButton(
        onClick = onClick,
        painter = painter,
        contentDescription = stringResource(R.string.close),
        modifier = modifier,
        tint = AppTheme.colors.iconTint
    )
}
