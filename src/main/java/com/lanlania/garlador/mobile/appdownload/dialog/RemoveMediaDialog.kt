/*
 * Builds a Compose confirmation dialog for removing media: a title row, an illustration, a
 * description and a cancel/confirm button pair. RemoveMediaDialog draws everything on a clipped,
 * padded surface column. Its shape, padding, arrangements, icon sizes and closability all come
 * from RemoveMediaDialogDimens. Title puts a close icon on one side and an equal-sized Spacer on
 * the other, so the title stays centered. onDismiss is wired to both the close icon and the cancel
 * button, while onRemove is wired only to the confirm button.
 */
package com.lanlania.garlador.mobile.appdownload.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp

import com.lanlania.garlador.mobile.R
import com.microsoft.clarity.buttoncolors.ButtonColorScheme
import com.microsoft.clarity.buttoncolors.ButtonColorSchemes
import com.lanlania.garlador.mobile.R as CommonR
import com.microsoft.clarity.dimens.RemoveMediaDialogDimens
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import theme.AppTypography
import com.lanlania.garlador.common_app.compose.common.closeClickable
import com.lanlania.garlador.common_app.compose.theme.components.buttons.PrimaryButtons
import com.lanlania.garlador.common_app.compose.utils.Ltr

val AppTheme.removeButtonColor: ButtonColorScheme
    @Composable
    get() = if (isDarkTheme) {
        ButtonColorSchemes.removeDark
    } else {
        ButtonColorSchemes.removeLight
    }

/**
 * Lays out a full-width row of close slot, title and close slot, with exactly one slot holding the
 * icon and the other an empty Spacer.
 */
@Composable
fun Title(
    modifier: Modifier,
    title: String,
    close: () -> Unit,
    isClosable: Boolean,
    size: Dp
) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The icon sits at the start when not closable and at the end when closable
        when (isClosable) {
            // When not closable, the ic_ol_CloseExit drawable is shown at the start and still
            // calls close when tapped.
            false -> {
                Icon(
                    painter = painterResource(id = CommonR.drawable.ic_ol_CloseExit),
                    contentDescription = "",
                    modifier = Modifier
                        .then(
                            Modifier
                                .size(size)
                                .closeClickable(onClickListener = close)
                        ),
                    tint = AppTheme.colors.closeButtonBackgroundColor()
                )
            }

            else -> {
                // This empty Spacer matches the icon's size so both edge slots stay equally wide.
                Spacer(modifier = Modifier.size(size))
            }
        }
        // This spacer and the one after the title each take weight 1f, splitting the leftover
        // width equally; for example, a 300dp row with 24dp slots and a 100dp title leaves 152dp,
        // giving 76dp on each side.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = title,
            color = AppTheme.colors
                .primaryTextColor(),
            fontWeight = FontWeight.ExtraBold,
            style = AppTypography.headline2
        )
        Spacer(modifier = Modifier.weight(1f))
        when (isClosable) {
            true -> {
                // The closable case uses a different drawable, ic_el_exitCross, placed at the end.
                Icon(
                    painter = painterResource(CommonR.drawable.ic_el_exitCross),
                    contentDescription = "",
                    modifier = Modifier
                        .then(
                            Modifier
                                .size(size)
                                .closeClickable(onClickListener = close)
                        ),
                    tint = AppTheme.colors
                        .closeButtonBackgroundColor()
                )
            }

            else -> {
                // This mirrors the leading Spacer so the title stays centered when the icon sits
                // at the end.
                Spacer(modifier = Modifier.size(size))
            }
        }
    }
}

@Composable
fun RemoveMediaDialog(
    modifier: Modifier = Modifier,
    dimens: RemoveMediaDialogDimens,
    onRemove: () -> Unit,
    onDismiss: () -> Unit
) {
    Ltr {
        // clip comes before background so the surface color is drawn only inside dimens.shape, and
        // padding comes last so it insets the content inside that colored area.
        Column(
            modifier = modifier
                .clip(dimens.shape)
                .then(dimens.modifier)
                .background(
                    AppTheme.colors
                        .surfaceBackgroundColor()
                )
                .padding(dimens.padding),
            verticalArrangement = dimens.contentArrangement(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Passing onDismiss as close means tapping the icon dismisses the dialog just like
            // cancel does.
            Title(
                modifier = Modifier,
                title = stringResource(id = CommonR.string.removeMediaTitle),
                close = onDismiss,
                isClosable = dimens.isClosable(),
                size = dimens.closeIconSize
            )

            // Color.Unspecified leaves the drawable's own colors untouched instead of tinting it.
            Icon(
                modifier = Modifier
                    .then(Modifier.size(dimens.iconSize)),
                painter = painterResource(id = R.drawable.ic_disorder_check),
                contentDescription = "",
                tint = Color.Unspecified
            )

            Text(
                text = stringResource(id = R.string.removeMediaDes),
                color = AppTheme.colors.primaryTextColor(),
                fontWeight = FontWeight.SemiBold,
                style = AppTypography.headline2
            )

            // Both buttons use weight 1f, so they share the row width equally; their spacing comes
            // from dimens.buttonArrangement.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = dimens.buttonArrangement()
            ) {
                PrimaryButtons(
                    onClickListener = onDismiss,
                    modifier = Modifier
                        .weight(1f),
                    backgroundColor = ButtonColorSchemes.secondary
                ) {
                    Text(text = stringResource(id = R.string.cancel))
                }

                // Only this button triggers onRemove, and its background comes from
                // removeButtonColor, so it changes with dark mode.
                PrimaryButtons(
                    onClickListener = onRemove,
                    modifier = Modifier
                        .weight(1f),
                    backgroundColor = AppTheme.removeButtonColor
                ) {
                    Text(text = stringResource(id = R.string.removeMediaConfirm))
                }
            }
        }
    }
}
