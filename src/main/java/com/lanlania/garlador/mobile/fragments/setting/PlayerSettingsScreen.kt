/*
 * Builds a Jetpack Compose player settings screen. It has a top bar with only a back button and a
 * scrollable column holding a header, a fixed gap and up to two setting rows, chosen by flags on
 * the UI model. Both rows use ActionButton, which puts a title on the left and an icon slot on the
 * right, both in the primary text color. No state changes here: every interaction becomes a
 * PlayerSettingsAction passed to the single onAction callback. The caller must therefore supply
 * the new isLocked value before the checkbox shows a change.
 */
package com.lanlania.garlador.mobile.fragments.setting

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.mobile.R
import com.microsoft.clarity.settings.PlayerSettingsDimens
import com.microsoft.clarity.settings.PlayerSettingsUiModel
import com.lanlania.garlador.common_app.compose.theme.AppColors
import theme.AppTypography
import com.lanlania.garlador.common_app.compose.component.checkbox.AppCheckBox
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper
import com.lanlania.garlador.mobile.ui.ListTopAppBar
import com.lanlania.garlador.mobile.ui.OptionListHeader
import com.lanlania.garlador.mobile.ui.TwoOptionListScreenBase
import com.lanlania.garlador.mobile.ui.TwoOptionListTopAppBarBase

/**
 * Lays out a settings row with the title and icon spread to opposite ends. With a null onClick the
 * row takes no clicks, and only controls inside the icon slot react, as LockButton relies on.
 */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)?,
    title: String,
    icon: @Composable () -> Unit,
) {
    // The row is only clickable when a click handler is given
    val clickModifier = onClick?.let { Modifier.clickable(onClick = it) } ?: Modifier
    ContentWrapper {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .then(clickModifier),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val contentColor = AppColors.primaryText
            Text(
                text = title,
                color = contentColor,
                style = AppTypography.body,
            )
            // Providing LocalContentColor gives content in the icon slot the title's color. For
            // example, a material3 Icon with its default tint picks it up, so callers pass no
            // tint.
            CompositionLocalProvider(
                LocalContentColor provides contentColor,
            ) {
                icon()
            }
        }
    }
}

@Composable
fun PlaybackSpeedButton(
    modifier: Modifier = Modifier,
    onAction: (PlayerSettingsAction) -> Unit,
) {
    // Keyed on onAction, the same lambda instance is reused across recompositions until the
    // callback itself changes, so ActionButton is not handed a fresh onClick on every pass.
    val onClick = remember(onAction) { { onAction(PlayerSettingsAction.PlaybackSpeed) } }
    ActionButton(
        modifier = modifier,
        onClick = onClick,
        title = stringResource(R.string.player_settings_playback_speed),
        icon = {
            Icon(
                painter = painterResource(R.drawable.ic_playback_speed),
                contentDescription = null,
            )
        },
    )
}

@Composable
fun LockButton(
    modifier: Modifier = Modifier,
    isChecked: Boolean,
    onAction: (PlayerSettingsAction) -> Unit,
) {
    // The value the checkbox reports is ignored. The action carries the negation of the current
    // isChecked, so a checked box sends ToggleLock(false). isChecked is a remember key so the
    // lambda picks up the new state once the caller updates it. Without it, every later tap would
    // send the value captured first.
    ActionButton(
        modifier = modifier,
        onClick = null,
        title = stringResource(R.string.player_settings_lock),
        icon = {
            val onClick = remember(onAction, isChecked) {
                { _: Boolean -> onAction(PlayerSettingsAction.ToggleLock(!isChecked)) }
            }
            AppCheckBox(isChecked, onClick)
        },
    )
}

@Composable
internal fun PlayerSettingsScreen(
    modifier: Modifier,
    uiModel: PlayerSettingsUiModel,
    onAction: (PlayerSettingsAction) -> Unit,
    dimens: PlayerSettingsDimens,
) {
    // Both actions and btnUnlock are null, so the top bar shows only the back navigation, which
    // sends PlayerSettingsAction.Back.
    TwoOptionListScreenBase(
        modifier = modifier,
        topBar = {
            TwoOptionListTopAppBarBase(
                navigationIcon = {
                    ListTopAppBar(
                        onBackClick = remember(onAction) { { onAction(PlayerSettingsAction.Back) } },
                    )
                },
                actions = null,
            )
        },
        mainContent = {
            val optionListDimens = dimens.optionList
            val itemHeight = optionListDimens.itemHeight
            ContentWrapper {
                // Width, item spacing and row height all come from dimens.optionList, so the
                // header and rows share one set of sizes.
                LazyColumn(
                    modifier = Modifier.width(
                        optionListDimens.width,
                    ),
                    verticalArrangement = Arrangement.spacedBy(
                        optionListDimens.spacing
                    ),
                    content = {
                        item {
                            OptionListHeader(
                                title = stringResource(R.string.player_settings_title),
                                dimens = optionListDimens,
                            )
                        }
                        item {
                            // spacedBy also places its spacing around this spacer. With spacing of
                            // 8dp, the header and first row end up 8 + 16 + 8 = 32dp apart.
                            Spacer(modifier = Modifier.size(16.dp))
                        }
                        if (uiModel.isPlaybackSpeedVisible) {
                            // The row is added only when its flag is set. With both flags false,
                            // the list holds just the header and the spacer.
                            item {
                                PlaybackSpeedButton(
                                    modifier = Modifier.height(itemHeight),
                                    onAction = onAction,
                                )
                            }
                        }
                        if (uiModel.isLockVisible) {
                            // The checked state comes straight from uiModel.isLocked, so the
                            // checkbox changes only when the caller supplies an updated model.
                            item {
                                LockButton(
                                    modifier = Modifier.height(itemHeight),
                                    isChecked = uiModel.isLocked,
                                    onAction = onAction,
                                )
                            }
                        }
                    }
                )
            }
        },
        btnUnlock = null,
        spacerHeight = dimens.spacerHeight,
    )
}
