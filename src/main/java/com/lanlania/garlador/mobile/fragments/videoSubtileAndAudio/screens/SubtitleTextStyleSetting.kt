/*
 * Shows a subtitle text style screen with font sizes in the left column and font colours in the
 * right, under a top bar that has only a back button. The composable keeps no selection state: the
 * caller supplies the option lists, the predicates that mark the current choice, and the callbacks
 * that receive a tap, so any change of selection has to come back in through the caller.
 */
package com.lanlania.garlador.mobile.fragments.videoSubtileAndAudio.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.lanlania.garlador.mobile.R
import com.microsoft.clarity.subtitle.FontColorOption
import com.microsoft.clarity.subtitle.FontSizeOption
import com.microsoft.clarity.subtitlestyle.SubtitleSettingDimens
import com.lanlania.garlador.mobile.ui.OptionList
import com.lanlania.garlador.mobile.ui.TwoOptionListBackButton
import com.lanlania.garlador.mobile.ui.TwoOptionListScreen
import com.lanlania.garlador.mobile.ui.TwoOptionListTopBar

/**
 * Both option lists use the same item spacing from dimens, and the screen layout takes its own
 * dimensions from dimens.screenDimens().
 */
@Composable
fun SubtitleTextStyleSetting(
    modifier: Modifier = Modifier,
    colors: SnapshotStateList<FontColorOption>,
    fontSizes: SnapshotStateList<FontSizeOption>,
    onChooseFontColor: (FontColorOption) -> Unit,
    onChooseFontSize: (FontSizeOption) -> Unit,
    isFontColorSelected: (FontColorOption) -> Boolean,
    isFontSizeSelected: (FontSizeOption) -> Boolean,
    dimens: SubtitleSettingDimens,
    onBackPress: () -> Unit,
) {
    // Passing null for actions leaves the top bar with the back button alone, and onBackPress is
    // forwarded unchanged.
    TwoOptionListScreen(
        modifier = modifier,
        top = {
            TwoOptionListTopBar(
                navigationIcon = {
                    TwoOptionListBackButton(
                        onClick = onBackPress,
                    )
                },
                actions = null,
            )
        },
        leftColumnContent = {
            OptionList(
                title = stringResource(id = R.string.font_size),
                spaceBetweenItems = dimens.spaceBetweenItems(),
                items = fontSizes,
                isSelected = isFontSizeSelected,
                onClick = onChooseFontSize
            )
        },
        rightColumnContent = {
            OptionList(
                spaceBetweenItems = dimens.spaceBetweenItems(),
                title = stringResource(id = R.string.font_color),
                items = colors,
                isSelected = isFontColorSelected,
                onClick = onChooseFontColor
            )
        },
        dimens = dimens.screenDimens()
    )

}
