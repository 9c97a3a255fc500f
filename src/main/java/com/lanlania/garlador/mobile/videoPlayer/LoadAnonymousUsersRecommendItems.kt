/*
 * Fetches recommendations for a media id, maps them to UI models carrying an access flag, and
 * emits one QuareZa effect; failures and empty lists emit nothing.
 */
package com.lanlania.garlador.mobile.videoPlayer

import app.player.effects.PlayerEffect
import com.garlador.model.APIResult
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.mobile.fragments.quareZa.model.QuareZaItemUIModel

@Suppress("all")
suspend fun VideoPlayerViewModel.loadAnonymousUsersRecommendItems(mediaId: Long) {
    // Always asks for page 1 with five items and type "Series", whatever the media id; kids mode
    // is read at call time.
    val mediaRecommend = repository.fetchMovieRecommendedItems(
        mediaId = mediaId,
        mediaType = "Series",
        pageIndex = 1,
        pageSize = 5,
        isKid = userRepository.isKidsMode()
    )
    if (mediaRecommend is APIResult.Success) {
        // Missing captions and image URLs become empty strings, and a missing access type is
        // checked as None.
        val listItems = mediaRecommend.data?.items?.map {
            QuareZaItemUIModel(
                it.id,
                it.caption ?: "",
                it.imageURL ?: "",
                userRepository.canAccessContent(it.contentPlayAccessType ?: ContentPlayAbleAccessType.None)
            )
        } ?: emptyList()
        if (listItems.isNotEmpty()) {
            sendNavigationEvent(PlayerEffect.QuareZa(items = ArrayList(listItems)))
        }
    }
}
