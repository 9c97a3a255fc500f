/*
 * Draws the playback speed settings screen: a header with an exit button above a list of speed
 * options. It keeps no state of its own. The caller supplies the options and the check that marks
 * the selected one. Choosing an option or pressing exit calls the matching callback unchanged.
 * dimens.a() sets the horizontal padding of list titles, and dimens.b() sets the padding of the
 * whole screen.
 */
package com.lanlania.garlador.mobile.fragments.setting.playbackspeed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.microsoft.clarity.bs.l
import com.microsoft.clarity.fp.a
import com.microsoft.clarity.fp.b
import com.lanlania.garlador.mobile.ui.exitButton
import com.lanlania.garlador.mobile.ui.header
import com.lanlania.garlador.mobile.ui.optionList
import com.lanlania.garlador.mobile.ui.twoOptionListScreen

/**
 * Because options is a SnapshotStateList, changes to it show up in this screen without new
 * parameters being passed in.
 */
@Composable
fun PlaybackSpeedSettingScreen(
    modifier: Modifier = Modifier,
    options: SnapshotStateList<a>,
    dimens: b,
    isOptionSelected: (a) -> Boolean,
    onChooseSelect: (a) -> Unit,
    onBack: () -> Unit
) {
    // The bare null is a positional argument among named ones, so Kotlin requires it to stay in
    // the fourth parameter slot of twoOptionListScreen. Reordering the named arguments before it
    // would break the call.
    twoOptionListScreen(
        modifier = modifier,
        header = {
            header(
                leadingContent = {
                    exitButton(
                        onClick = onBack
                    )
                },
                trailingContent = null
            )
        },
        content = {
            optionList(
                options = options,
                isOptionSelected = isOptionSelected,
                onChooseSelect = onChooseSelect,
                titleHorizontalPadding = dimens.a(),
                dividerColor = colorResource(l.e)
            )

        },
        null,
        horizontalScreenPadding = dimens.b()
    )
}
