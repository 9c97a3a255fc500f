package com.lanlania.garlador.mobile.fragments.nextEpisode

import com.lanlania.garlador.mobile.R

/** The seconds left before the next episode starts by itself, read when invoked. */
class NextEpisodeCountdown(private val fragment: NextEpisodeNavigateFragment) : () -> Int {
    override fun invoke(): Int = fragment.getViewModel().progressState.intValue
}

/** The next-episode button's text with the seconds left; read in composition, so it follows the countdown. */
class NextEpisodeButtonText(private val fragment: NextEpisodeNavigateFragment) : () -> String {
    override fun invoke(): String =
        fragment.getString(R.string.next_episode_until_seconds, fragment.getViewModel().progressState.intValue.toString())
}
