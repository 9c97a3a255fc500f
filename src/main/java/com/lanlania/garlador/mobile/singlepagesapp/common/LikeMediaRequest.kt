/*
 * Fetches profile detail for the id, and on success with data and a selected item, logs a media
 * view for that item. An error result resets isLiked to false and goes to handleApiError.
 */
package com.lanlania.garlador.mobile.singlepagesapp.common

import com.garlador.model.APIResult
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import kotlinx.coroutines.flow.update

internal suspend fun MediaDetailBaseViewModel.likeMediaRequest(mediaId: Long) {
    val result = userRepository.fetchProfileDetail(mediaId)
    if (result is APIResult.Success) {
        result.data?.let {
            val selectedData = selectedDataFlow.value
            if (selectedData != null) {
                // Lazily create the shared event logger
                val eventLogger = EventLoggerImpl.instance ?: synchronized(EventLoggerImpl::class.java) {
                    EventLoggerImpl.instance ?: EventLoggerImpl().also { EventLoggerImpl.instance = it }
                }
                eventLogger.logMediaView(selectedData)
            }
        }
    }
    if (result is APIResult.Error) {
        infoState.update {
            it.copy(
                isLiked = false
            )
        }
        handleApiError(result)
    }
}
