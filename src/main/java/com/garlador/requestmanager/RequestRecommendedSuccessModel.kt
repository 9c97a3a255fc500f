/*
 * Carries a recommended row's nullable media list together with its id and title.
 */
package com.garlador.requestmanager

import com.garlador.model.MediaBaseModel

data class RequestRecommendedSuccessModel(
    val list: List<MediaBaseModel>?,
    val id: Long,
    val title: String
)
