/*
 * Picks one of three button forms from the download state, each with the same label, click
 * callback and enabled flag. Idle shows an icon button with colors set from the palette and the
 * current color scheme. Downloading shows a progress button fed with the state's progress.
 * Completed shows an icon button with a different icon and the component's default colors.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.component.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonComponents
import app.download.state.DownloadState
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonColors
import app.ui.compose.ColorPalette
import app.ui.compose.ColorSchemeSelector

/**
 * Primary download button with multiple states.
 *
 * @param modifier Modifier to apply to the button container.
 * @param downloadState Current download state (Idle, Downloading, Completed).
 * @param isEnabled Whether the button is enabled.
 * @param onClick Callback when the button is clicked.
 */
@Composable
fun DownloadButton(
    modifier: Modifier,
    downloadState: DownloadState,
    isEnabled: Boolean,
    onClick: () -> Unit,
) {
    // Remembered outside the when, so one interaction source is kept across state changes and
    // handed to whichever button is shown.
    val interactionSource = remember { MutableInteractionSource() }

    // Downloading is matched by type because it carries progress; Idle and Completed are matched
    // as values.
    when (downloadState) {
        DownloadState.Idle -> {
            ButtonComponents.IconTextButton(
                modifier = modifier,
                icon = 2131231272,
                text = stringResource(2132083069),
                onClick = onClick,
                interactionSource = interactionSource,
                isEnabled = isEnabled,
                buttonColors = ButtonColors.create(
                    contentColor = ColorPalette.downloadContent,
                    selectedContentColor = ColorPalette.white,
                    backgroundColor = ColorSchemeSelector.current.buttonBackgroundColor(),
                    selectedBackgroundColor = ColorPalette.white,
                    borderColor = ColorPalette.downloadBorder,
                    selectedBorderColor = ColorPalette.downloadSelectedBorder,
                    selectedIconColor = ColorPalette.downloadSelectedIcon,
                    iconColor = ColorPalette.white,
                    null,
                    null,
                ),
            )
        }

        is DownloadState.Downloading -> {
            // Each new Downloading value passes its progress straight to the button at the next
            // recomposition.
            ButtonComponents.ProgressButton(
                modifier = modifier,
                progress = downloadState.progress,
                null,
                onClick = onClick,
                interactionSource = interactionSource,
                false,
                isEnabled = isEnabled,
                text = stringResource(2132083069),
                0f,
            )
        }

        // No buttonColors is passed here, so the button keeps whatever colors IconTextButton uses
        // by default.
        DownloadState.Completed -> {
            ButtonComponents.IconTextButton(
                modifier = modifier,
                icon = 2131231319,
                text = stringResource(2132083069),
                onClick = onClick,
                interactionSource = interactionSource,
                isEnabled = isEnabled,
            )
        }
    }
}
