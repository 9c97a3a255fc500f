/*
 * Decides fallback and retries for failed loads in a Media3 player.
 */
package com.lanlania.garlador.player_common

import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy

/**
 * Retries every load error after a fixed 5 s, at least 100 times, before the player sees it.
 */
class RetryLoadErrorPolicy : LoadErrorHandlingPolicy {
    override fun getFallbackSelectionFor(
        fallbackOptions: LoadErrorHandlingPolicy.FallbackOptions,
        loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo,
    ): LoadErrorHandlingPolicy.FallbackSelection? {
        // Another location is preferred over another track; with neither available, returning null
        // lets the error go on to retry.
        val type = when {
            fallbackOptions.isFallbackAvailable(LoadErrorHandlingPolicy.FALLBACK_TYPE_LOCATION) ->
                LoadErrorHandlingPolicy.FALLBACK_TYPE_LOCATION
            fallbackOptions.isFallbackAvailable(LoadErrorHandlingPolicy.FALLBACK_TYPE_TRACK) ->
                LoadErrorHandlingPolicy.FALLBACK_TYPE_TRACK
            else -> return null
        }
        // The location or track that failed is excluded for only 20 ms.
        return LoadErrorHandlingPolicy.FallbackSelection(type, 20)
    }

    /**
     * Every error gets the same 5000 ms delay, so none is treated as fatal on its first
     * occurrence.
     */
    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long = 5000

    override fun getMinimumLoadableRetryCount(dataType: Int): Int = 100
}
