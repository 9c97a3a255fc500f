/*
 * Holds a cast member's detail: slug, image, full description and a nullable list of media items.
 */
package com.garlador.model.media

data class CastDetailDatModel(
    val castId : Long,
    val castName : String?,
    val slug : String? = null,
    val imageUrl : String? = null,
    val fullDescription : String? = null,
    val medias : List<CastDetailMediaDataModel>? = null
)
