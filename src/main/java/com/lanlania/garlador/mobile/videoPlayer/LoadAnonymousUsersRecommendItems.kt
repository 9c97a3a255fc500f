package com.lanlania.garlador.mobile.videoPlayer

import app.player.effects.PlayerEffect
import com.garlador.model.APIResult
import com.lanlania.garlador.mobile.fragments.quareZa.model.QuareZaItemUIModel

@Suppress("all")
suspend fun VideoPlayerViewModel.loadAnonymousUsersRecommendItems(mediaId: Long) {
    val mediaRecommend = mediaLocalRepository.fetchMovieRecommendedItems(
        mediaId = mediaId,
        requestType = "Series",
        pageIndex = 1,
        pageSize = 5,
        isLoggedIn = workManager.isLoggedIn()
    )
    if (mediaRecommend is APIResult.Success) {
        // A null data or items list gives an empty list; a missing caption or image becomes an
        // empty string.
        val listItems = mediaRecommend.data?.items?.map {
            QuareZaItemUIModel(
                it.id,
                it.caption ?: "",
                it.imageURL ?: "",
                workManager.canPlay(it.contentPlayAccessType)
            )
        } ?: emptyList()
        // No effect is sent for an empty result, so the existing related items stay.
        if (listItems.isNotEmpty()) {
            updateRelatedItems(effect = PlayerEffect.QuareZa(list = ArrayList(listItems)))
        }
    }
}
