package com.lanlania.garlador.mobile.fragments.episodesList.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.badge2.DefaultBadge
import com.lanlania.garlador.mobile.R

/** The badge of an episode that is new. */
@Composable
fun NewEpisodeBadge() {
    DefaultBadge(value = stringResource(R.string.new_episode))
}

/** The badge of a season's last episode. */
@Composable
fun LastEpisodeBadge() {
    DefaultBadge(value = stringResource(R.string.last_episode))
}
