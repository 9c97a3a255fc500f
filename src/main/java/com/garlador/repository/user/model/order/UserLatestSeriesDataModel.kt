package com.garlador.repository.user.model.order

import com.garlador.model.MediaBaseModel

/**
 * A series the user follows that has a new episode, as users/latest-updated-series lists it.
 */
data class UserLatestSeriesDataModel(
    val id: Long
) : MediaBaseModel()
