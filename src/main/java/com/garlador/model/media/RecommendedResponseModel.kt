/*
 * Holds a titled list of recommended brief items and a nullable fetchNextRecommendId.
 */
package com.garlador.model.media

import com.garlador.model.MediaBaseModel

data class RecommendedResponseModel(
    val fetchNextRecommendId: String?,
    val title: String? = "",
    val items: List<RecommendedBriefMediaModel>?
) : MediaBaseModel()
