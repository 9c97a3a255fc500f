package com.lanlania.garlador.mobile.videoPlayer

import com.garlador.model.APIResult
import com.lanlania.garlador.mobile.fragments.quareZa.model.QuareZaItemUIModel
import config.AppFlavor
import app.player.effects.PlayerEffect

internal suspend fun VideoPlayerViewModel.loadRecommendedSeries(mediaId: Long) {
    when {
        // Guest-only builds and logged-out users take the anonymous recommendation path.
        AppFlavor.isGuestOnly() || !userRepository.isLoggedIn() -> {
            loadAnonymousUsersRecommendItems(mediaId)
        }

        else -> {
            when (val response = mediaRepository.fetchRecommendedItemsAnonymous(
                mediaId = mediaId,
                kind = "Series",
                offset = 1,
                pageSize = 5,
                isPinCodeActive = userRepository.isPinCodeActive(),
            ) ) {
                is APIResult.Success -> {
                    // A missing item list becomes empty. Each item's access flag comes from its
                    // play-access type.
                    val data = response.data?.items.orEmpty()
                    val items = data.map { recommendedItem ->
                        QuareZaItemUIModel(
                            mediaId = recommendedItem.id,
                            name = recommendedItem.caption.orEmpty(),
                            poster = recommendedItem.imageURL.orEmpty(),
                            isAccess = userRepository.canAccessContent(
                                recommendedItem.contentPlayAccessType,
                            ),
                        )
                    }

                    // An empty list emits nothing and falls back to no other suggestions.
                    if (items.isNotEmpty()) {
                        emitState(PlayerEffect.QuareZa(ArrayList(items)))
                    }
                }

                is APIResult.Error -> {
                    handleApiError(response)
                }

                else -> {}
            }
        }
    }
}
