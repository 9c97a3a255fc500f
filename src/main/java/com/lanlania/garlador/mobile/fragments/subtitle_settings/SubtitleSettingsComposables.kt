/*
 * Builds the subtitle settings dialog. SubtitleSettingsScreen takes its title and back-icon
 * visibility from a SubtitleSettingsUiModel, wraps SubtitleSettingsModalContent in
 * DialogComponents.Dialog, and sends both the back icon and content events to a single
 * SubtitleSettingsAction callback. ThreeOptionRow shows the language, size and color text of a
 * MainMenuItems as three LabeledTextRow rows separated by SectionDivider. Each row's click gives
 * the caller its index. OptionList draws one SelectableItemView per option, with dividers only
 * between items. All rows use clickWithoutRipple, so taps show no ripple.
 */
package com.lanlania.garlador.mobile.fragments.subtitle_settings

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlania.garlador.common_app.compose.common.clickWithoutRipple
import app.ui.dialog2.DialogComponents
import app.ui.dialog2.SelectableItemConfig
import app.ui.dialog2.SelectableItemView
import localization.localizedString
import app.ui.model.OptionUiModel
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme
import app.ui.compose.ResourceTextStyles
import zb.asString

@Composable
fun ThreeOptionRow(
    modifier: Modifier = Modifier,
    data: MainMenuItems,
    onClick: (Int) -> Unit,
) {
    // Modifier chains are immutable, so each row below adds its own click handler to a copy of
    // this shared base. A row's handler never leaks into the other rows.
    val rowModifier = modifier.fillMaxWidth()

    // Each row reports its position in the main menu
    LabeledTextRow(
        modifier = rowModifier.clickWithoutRipple({ onClick(0) }),
        label = localizedString(2132084156),
        value = data.defaultLanguage.asString(),
    )

    // Dividers sit only between rows, so three rows get two dividers and none trails the last.
    SectionDivider()

    LabeledTextRow(
        modifier = rowModifier.clickWithoutRipple({ onClick(1) }),
        label = localizedString(2132084159),
        value = data.defaultSize.asString(),
    )

    SectionDivider()

    LabeledTextRow(
        modifier = rowModifier.clickWithoutRipple({ onClick(2) }),
        label = localizedString(2132084155),
        value = data.defaultColor.asString(),
    )
}

/**
 * The default config reads LocalColorScheme.current, which is why it can only be built inside
 * composition. Both label and value use this one config, so by default they share the disabled
 * text color and are cut to one ellipsized line.
 */
@Composable
fun LabeledTextRow(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
    config: SelectableItemConfig = SelectableItemConfig(
        textStyle = ResourceTextStyles.primaryTextStyle,
        textSize = 12.sp,
        textColor = LocalColorScheme.current.disabledTextColor,
        textMaxLines = 1,
        itemSpacing = 6.dp,
        iconSize = 21.dp,
        iconTint = LocalColorScheme.current.dividerColor
    ),
) {
    Row(
        modifier = modifier
            .defaultMinSize(minHeight = DialogComponents.iconSize),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            style = config.textStyle,
            color = config.textColor,
            fontSize = config.textSize,
            textAlign = TextAlign.Right,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = config.textMaxLines,
        )

        // The weighted spacer takes all leftover width, pushing the label to the left edge and the
        // value to the right edge.
        Spacer(modifier = Modifier.weight(1f))

        Text(
            text = value,
            style = config.textStyle,
            color = config.textColor,
            fontSize = config.textSize,
            textAlign = TextAlign.Right,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = config.textMaxLines,
        )
    }
}


@Composable
fun OptionList(
    modifier: Modifier = Modifier,
    options: List<OptionUiModel>,
    onClick: (OptionUiModel) -> Unit,
) {
    // The caller's modifier is applied to every item, not to a surrounding container. An empty
    // list draws nothing.
    options.forEachIndexed { index, item ->
        SelectableItemView(
            modifier = modifier
                .fillMaxWidth()
                .clickWithoutRipple({ onClick(item) }),
            text = item.title.asString(),
            selected = item.isSelected(),
        )

        // A divider is drawn after every item except the last, so four options produce three
        // dividers.
        if (index != options.lastIndex) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                color = ColorPalette.slateBlue
            )
        }
    }
}

@Composable
fun SectionDivider(modifier: Modifier = Modifier) {
    // Arguments are thickness then color: a 1.dp slate-blue line across the full width.
    HorizontalDivider(
        modifier = modifier.fillMaxWidth(),
        1.dp,
        ColorPalette.slateBlue
    )
}

@Composable
fun SubtitleSettingsScreen(
    modifier: Modifier = Modifier,
    state: SubtitleSettingsUiModel,
    onClose: () -> Unit,
    onSettingItemClicked: (SubtitleSettingsAction) -> Unit,
) {

    val title = state.title.asString()

    DialogComponents.Dialog(
        modifier,
        onClose = onClose,
        // The back icon leaves the sub menu
        onIconClick = { onSettingItemClicked(SubtitleSettingsAction.OnBackClick) },
        title = title,
        showIcon = state.showSubMenu
    ) {
        // The main rows or, once one is tapped, its sub menu.
        SubtitleSettingsModalContent(
            state = state,
            onEvent = onSettingItemClicked
        )

    }
}
