/*
 * Builds the playback preferences screen. PlaybackSettingsScreen collects the view model's state
 * flow and turns each user action into a state update, a change-tracker call and a canSave
 * refresh, in that order. PlaybackSettingsContent draws the app bar, then either a loading view or
 * the language and subtitle cards, plus a fixed save button shown only while canSave is true.
 * Layout splits on window width: compact widths fill the screen, and wider ones center a
 * width-capped card column. EmptyState is a standalone centered icon-and-message block.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.playback.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContent
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.LocalAppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.isCompactWidth
import com.lanlania.garlador.mobile.multiprofile.R
import com.lanlania.garlador.mobile.multiprofile.editprofile.playback.PlaybackSettingsViewModel
import com.lanlania.garlador.mobile.multiprofile.editprofile.playback.PlaybackSettingsUiState

import com.lanlania.garlador.common_app.compose.theme.AppColors
import app.ui.compose.ResourceTextStyles
import androidx.compose.ui.res.painterResource
import app.player.track.Language
import app.player.track.Subtitle
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.res.stringResource
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import com.lanlania.garlador.common_app.compose.common.LoadingScreen
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.common_app.compose.theme.components.buttons.primaryButtonColors

import kotlinx.coroutines.flow.update

/**
 * Collects the view model state and wires the screen callbacks to it.
 */
@Composable
fun PlaybackSettingsScreen(
    viewModel: PlaybackSettingsViewModel,
    onBack: () -> Unit
) {
    // Collection follows the lifecycle, so it pauses while the screen is below the started state;
    // rendering reads this snapshot, while the callbacks below read viewModel.uiState.value
    // directly.
    val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()

    // Each toggle callback writes the new flag first and only then reads the updated value for the
    // tracker, so the tracker records the default filled in by the copy; e.g. enabling language
    // while language is null records "fa".
    PlaybackSettingsContent(
        uiState = uiState,
        onBack = onBack,
        onCheckedSelectingLanguageChange = { isEnabled ->
            viewModel.uiState.update { oldState ->
                oldState.copy(
                    enableChoosingLanguage = isEnabled,
                    language = oldState.language ?: "fa"
                )
            }
            if (isEnabled) {
                viewModel.changeTracker.updateLanguageChanged(viewModel.uiState.value.language)
            } else {
                // Switching off records null in the tracker but keeps the stored language, so
                // switching back on restores the earlier choice.
                viewModel.changeTracker.updateLanguageChanged(null)
            }
            viewModel.updateCanSave()
        },
        onCheckedSelectingSubtitleChange = { isEnabled ->
            viewModel.uiState.update { oldState ->
                oldState.copy(
                    enableChoosingSubtitle = isEnabled,
                    subtitle = oldState.subtitle ?: "none"
                )
            }
            if (isEnabled) {
                viewModel.changeTracker.updateSubtitleChanged(viewModel.uiState.value.subtitle)
            } else {
                // Same pattern as the language switch: turning it off clears the tracked subtitle
                // change but leaves the stored subtitle in place.
                viewModel.changeTracker.updateSubtitleChanged(null)
            }
            viewModel.updateCanSave()
        },
        onSelectLanguage = { lang ->
            if (viewModel.uiState.value.enableChoosingLanguage) {
                // Runs only while language choosing is enabled; otherwise a pick changes neither
                // the state nor the tracker.
                viewModel.uiState.update { oldState ->
                    oldState.copy(language = lang.label)
                }
                viewModel.changeTracker.updateLanguageChanged(lang.label)
                viewModel.updateCanSave()
            }
        },
        onSelectSubtitle = { sub ->
            if (viewModel.uiState.value.enableChoosingSubtitle) {
                // Same guard as for language: subtitle picks count only while subtitle choosing is
                // enabled, and the label is both stored and tracked.
                viewModel.uiState.update { oldState ->
                    oldState.copy(subtitle = sub.label)
                }
                viewModel.changeTracker.updateSubtitleChanged(sub.label)
                viewModel.updateCanSave()
            }
        },
        onSaveChanges = { viewModel.saveChanges() }
    )
}

/**
 * Purely display logic, no state dependencies.
 */
@Composable
fun PlaybackSettingsContent(
    uiState: PlaybackSettingsUiState,
    onBack: () -> Unit,
    onCheckedSelectingLanguageChange: (Boolean) -> Unit,
    onCheckedSelectingSubtitleChange: (Boolean) -> Unit,
    onSelectLanguage: (Language) -> Unit,
    onSelectSubtitle: (Subtitle) -> Unit,
    onSaveChanges: () -> Unit,
    windowSizeClass: AppWindowSizeClass = LocalAppWindowSizeClass.current
) {
    val isCompact = windowSizeClass.widthSizeClass.isCompactWidth()

    AppTheme {
        // Box stacks its children, so the app bar is drawn first and the content is offset 60dp
        // from the top instead of being laid out after the bar.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = AppThemeStyles.Theme.colors.surface)
        ) {
            AppBar(
                title = stringResource(id = R.string.playback_prefrences),
                backIcon = AppIcons.back,
                onBack = onBack,
                backIconDescription = stringResource(id = R.string.back)
            )

            // While loading, only the app bar and a full-screen loader padded by the system bars
            // are shown; no cards or save button are composed.
            if (uiState.isLoading) {
                LoadingScreen(
                    modifier = Modifier
                        .fillMaxSize()
                        .windowInsetsPadding(insets = WindowInsets.systemBars)
                )
            } else {
                Column(modifier = Modifier
                        .padding(top = 60.dp)
                ) {
                    Box(
                        modifier = if (isCompact) {
                            // Compact: fill the screen, keep clear of the navigation bar and leave
                            // 70dp at the bottom.
                            Modifier
                                .fillMaxSize()
                                .windowInsetsPadding(insets = WindowInsets.navigationBars)
                                .padding(bottom = 70.dp)
                        } else {
                            // Wider windows: nearly full height, with width capped at the theme's
                            // adaptive card width and centered in the outer column.
                            Modifier
                                .fillMaxHeight(fraction = 0.99f)
                                .widthIn(max = AppThemeStyles.Theme.dimens.widthAdaptiveCardLg)
                                .align(alignment = Alignment.CenterHorizontally)
                        }
                    ) {
                        Column(
                            modifier = if (isCompact) {
                                Modifier
                                    .fillMaxSize()
                                    .verticalScroll(rememberScrollState())
                                    .padding(horizontal = AppThemeStyles.Theme.dimens.layoutMarginGlobal)
                                    .padding(bottom = AppThemeStyles.Theme.dimens.paddingXs)
                            } else {
                                // Both branches scroll vertically; on wide windows the column
                                // takes 95% of the capped box width and is pinned to the top
                                // center.
                                Modifier
                                    .verticalScroll(rememberScrollState())
                                    .align(alignment = Alignment.TopCenter)
                                    .fillMaxWidth(fraction = 0.95f)
                                    .padding(horizontal = AppThemeStyles.Theme.dimens.layoutMarginGlobal)
                            }
                        ) {
                            // A null language is shown as "fa", the same default the toggle
                            // callback writes when choosing is switched on.
                            PlaybackCard(
                                languageCode = uiState.language ?: "fa",
                                onCheckedSelectingChange = onCheckedSelectingLanguageChange,
                                onSelectLanguage = onSelectLanguage,
                                modifier = Modifier,
                                selected = uiState.enableChoosingLanguage,
                                tint = AppThemeStyles.Theme.colors.primary
                            )

                            // The subtitle card is left out entirely when there are no options to
                            // choose from.
                            if (uiState.subtitleOptions.isNotEmpty()) {
                                // The code falls back from the stored subtitle to the first
                                // option's code, then to "none"; e.g. a null subtitle with options
                                // [x, y] shows x's code.
                                SubtitleCard(
                                    subtitleCode = uiState.subtitle ?: uiState.subtitleOptions.firstOrNull()?.code
                                    ?: "none",
                                    subtitleOptions = uiState.subtitleOptions,
                                    onCheckedSelectingChange = onCheckedSelectingSubtitleChange,
                                    onSelectSubtitle = onSelectSubtitle,
                                    modifier = Modifier.padding(bottom = if (uiState.canSave) 80.dp else 0.dp),
                                    selected = uiState.enableChoosingSubtitle,
                                    tint = AppThemeStyles.Theme.colors.primary
                                )
                            }

                            // Add bottom spacing if button visible
                            if (uiState.canSave) {
                                // With canSave true, this 80dp spacer and the subtitle card's own
                                // 80dp padding, when that card is shown, let the last rows scroll
                                // up past the overlaid save button.
                                Spacer(modifier = Modifier.height(80.dp))
                            }
                        }

                        // Bottom Fixed Button Sheet
                        if (uiState.canSave) {
                            // Aligned to the box bottom, this column overlays the scrolling list
                            // instead of following it, so it stays in place while the list
                            // scrolls.
                            Column(
                                modifier = Modifier
                                    .align(Alignment.BottomCenter)
                                    .fillMaxWidth()
                                    .then(
                                        if (isCompact) {
                                            // Compact layouts pad only for the navigation bar;
                                            // wider ones pad for all safe-content insets.
                                            Modifier.windowInsetsPadding(WindowInsets.navigationBars)
                                        } else {
                                            Modifier.windowInsetsPadding(WindowInsets.safeContent)
                                        }
                                    )
                                    .background(AppThemeStyles.Theme.colors.surface)
                                    .padding(16.dp)
                            ) {
                                // The button sits on an opaque surface background drawn inside the
                                // inset padding, which hides list content scrolling beneath it; a
                                // tap calls onSaveChanges.
                                AppButton(
                                    text = stringResource(id = R.string.save_changes),
                                    onClick = onSaveChanges,
                                    modifier = Modifier.fillMaxWidth(),
                                    colors = primaryButtonColors(),
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Centers a decorative icon and an empty-list message in a column whose size and placement come
 * from the caller's modifier.
 */
@Composable
fun EmptyState(modifier: Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // A null contentDescription makes accessibility services skip the icon, so the text below
        // carries the meaning.
        Icon(
            painter = painterResource(id = R.drawable.ic_no_comment),
            contentDescription = null,
            tint = AppColors.mutedContent
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Text and icon share the muted content color, and the explicit 20sp line height overrides
        // the one in the body style.
        Text(
            text = stringResource(id = R.string.empty_list),
            color = AppColors.mutedContent,
            lineHeight = 20.sp,
            style = ResourceTextStyles.body
        )
    }
}
