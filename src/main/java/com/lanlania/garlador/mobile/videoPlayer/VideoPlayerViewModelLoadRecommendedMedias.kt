/*
 * Loads recommended movies for the player and falls back to related medias when there are no
 * recommendations. Guest-only builds and logged-out users go straight to the fallback. Other users
 * get one page of five recommendations, sent as a RelatedMovies effect. On an error result the
 * error is handled and logged with its status code. Any exception is caught and logged, so it
 * never escapes this call.
 */
package com.lanlania.garlador.mobile.videoPlayer

import com.garlador.model.APIResult
import config.AppFlavor
import app.player.effects.PlayerEffect
import app.logging2.CompositeLogger

internal suspend fun VideoPlayerViewModel.loadRecommendedMedias(mediaId: Long) {
    try {
        if (AppFlavor.isGuestOnly() || !userRepository.isLoggedIn()) {
            loadRelatedMedias(mediaId)
        } else {
            // Requests the first page with five items, filtered by whether the PIN code is active.
            val response = mediaRepository.fetchRecommendedItemsAnonymous(
                mediaId = mediaId,
                kind = "Movie",
                offset = 1,
                pageSize = 5,
                isPinCodeActive = userRepository.isPinCodeActive()
            )
            when (response) {
                is APIResult.Success -> {
                    val recommendedItems = response.data?.items
                    // Null data and an empty list both take the related-medias fallback.
                    if (recommendedItems.isNullOrEmpty()) {
                        loadRelatedMedias(mediaId)
                    } else {
                        emitState(
                            PlayerEffect.RelatedMovies(
                                recommendedItems.toRelatedMovieUiModels(),
                            )
                        )
                    }
                }

                is APIResult.Error -> {
                    handleApiError(response)
                    // The logger is fetched before the try so the catch can report a failure of
                    // the logging call itself.
                    val reportLogger = CompositeLogger.Instance.getInstance()
                    try {
                        // A missing status code is logged as an empty string.
                        CompositeLogger.Instance.getInstance().logInfo(
                            description = "fun : loadRelatedMedias/getRecommendedMovies, mediaId : $mediaId, status code : ${response.statusCode ?: ""}",
                        )
                    } catch (reportError: Exception) {
                        reportLogger.logException(
                            description = "fun : tryWithReport - exception for report send exception log",
                            throwable = reportError,
                        )
                    }
                }

                else -> {}
            }
        }
    } catch (e: Exception) {
        // The same two-step logging as above, here for any exception thrown during loading.
        val reportLogger = CompositeLogger.Instance.getInstance()
        try {
            CompositeLogger.Instance.getInstance().logException(
                description = "fun : loadRelatedMedias, mediaId : $mediaId",
                throwable = e,
            )
        } catch (reportError: Exception) {
            reportLogger.logException(
                description = "fun : tryWithReport - exception for report send exception log",
                throwable = reportError,
            )
        }
    }
}
