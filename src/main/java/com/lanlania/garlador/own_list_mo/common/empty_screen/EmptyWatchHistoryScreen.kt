/*
 * Shows the empty state for watch history by passing the caller's modifier and dimens to
 * EmptyListGuide, with two string resources as its title and description.
 */
package com.lanlania.garlador.own_list_mo.common.empty_screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.microsoft.clarity.kl.h
import com.microsoft.clarity.ss.a
import com.lanlania.garlador.own_list_mo.common.EmptyListGuide

@Composable
fun EmptyWatchHistoryScreen(
    modifier: Modifier = Modifier,
    dimens: a
) {
    EmptyListGuide(
        modifier = modifier,
        dimens = dimens,
        title = stringResource(id = h.R0),
        desc = stringResource(id = h.s5)
    )
}
