package com.lanlania.garlador.mobile.singlepagesapp.common

import com.garlador.model.APIResult
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import kotlinx.coroutines.flow.update

/**
 * Submits a dislike for the media and logs an event for the selected media on success.
 */
suspend fun MediaDetailBaseViewModel.dislikeMedia(mediaId: Long) {
    when (val result = userRepository.fetchProfileAge(mediaId)) {
        is APIResult.Success -> {
            result.data?.let {
                // No event is logged when no media is selected.
                selectedDataFlow.value?.let { media ->
                    // Lazily creates the shared logger instance
                    val logger = EventLoggerImpl.instance ?: synchronized(EventLoggerImpl::class.java) {
                        // This checks again inside the lock so two threads cannot each create and
                        // store a logger.
                        EventLoggerImpl.instance ?: EventLoggerImpl().also { EventLoggerImpl.instance = it }
                    }
                    logger.logMediaStart(media)
                }
            }
        }

        is APIResult.Error -> {
            // On error, isDisliked is set back to false before the error is handled.
            infoState.update {
                it.copy(
                    isDisliked = false
                )
            }
            handleApiError(result)
        }

    }
}
