/*
 * Builds the season picker from TwoOptionListScreen: the first slot is a header with only an exit
 * button on the right, and the second is an OptionList over the given options. No selection state
 * is kept here; isSelected is asked about each option, and a chosen one goes to onChooseEpisode.
 */
package com.lanlania.garlador.mobile.fragments.episodesList.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.microsoft.clarity.e3.j
import com.lanlania.garlador.mobile.ui.OptionList
import com.lanlania.garlador.mobile.ui.TwoOptionListScreen
import com.lanlania.garlador.mobile.ui.exitButton
import com.lanlania.garlador.mobile.ui.header

@Composable
fun SeasonSelectionScreen(
    modifier: Modifier,
    options: SnapshotStateList<com.microsoft.clarity.qo.c>,
    onChooseEpisode: (com.microsoft.clarity.qo.c) -> Unit,
    isSelected: (com.microsoft.clarity.qo.c) -> Boolean,
    onBack: () -> Unit,
    dimens: com.microsoft.clarity.qo.d
) =

    TwoOptionListScreen(
        modifier,
        {
            header(
                right = { exitButton(onClick = onBack) },
                left = null
            )
        },
        {
            // Because options is a SnapshotStateList, Compose tracks reads of it, so additions or
            // removals made by the caller recompose this list.
            OptionList(
                dimens = dimens.a(),
                title = j.a(com.microsoft.clarity.kl.h.i4),
                options = options,
                isSelected = isSelected,
                onItemSelected = onChooseEpisode
            )
        },
        null,
        dimens.b()
    )
