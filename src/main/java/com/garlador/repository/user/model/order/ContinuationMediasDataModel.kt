package com.garlador.repository.user.model.order

import com.garlador.model.MediaBaseModel

/**
 * A media the user has started and not finished, as users/continuation-medias lists it.
 */
data class ContinuationMediasDataModel(
    val id: Long,
    val watchHistoryId: String?
) : MediaBaseModel()
