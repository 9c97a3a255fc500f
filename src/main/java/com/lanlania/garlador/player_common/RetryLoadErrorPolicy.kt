package com.lanlania.garlador.player_common

import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy

/**
 * Retries every load error after a fixed 5 s, at least 100 times, before the player sees it.
 */
class RetryLoadErrorPolicy : LoadErrorHandlingPolicy {
    override fun getFallbackSelectionFor(
        fallbackOptions: LoadErrorHandlingPolicy.FallbackOptions,
        loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo,
    ): LoadErrorHandlingPolicy.FallbackSelection =
        LoadErrorHandlingPolicy.FallbackSelection(fallbackOptions.numberOfTracks, 20)

    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long = 5000

    override fun getMinimumLoadableRetryCount(dataType: Int): Int = 100
}
