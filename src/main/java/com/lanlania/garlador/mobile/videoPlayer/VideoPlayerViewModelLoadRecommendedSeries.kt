/*
 * Loads recommended series for the player and sends them as a QuareZa navigation event.
 * Alternate-flavor builds and logged-out users are routed to the anonymous recommendations
 * instead. Other users get one page of five items, with a free badge set by whether the user may
 * access each item.
 */
package com.lanlania.garlador.mobile.videoPlayer

import com.garlador.model.APIResult
import com.lanlania.garlador.mobile.fragments.quareZa.model.QuareZaItemUIModel
import helpers.isAlternateFlavor
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import app.player.effects.PlayerEffect

internal suspend fun VideoPlayerViewModel.loadRecommendedSeries(mediaId: Long) {
    when {
        isAlternateFlavor() || !userRepository.isLoggedIn() -> {
            loadAnonymousUsersRecommendItems(mediaId)
        }

        else -> {
            when (val response = repository.fetchRecommendedItemsAnonymous(
                mediaId = mediaId,
                mediaType = "Series",
                pageIndex = 1,
                pageSize = 5,
                isKid = userRepository.isPinCodeActive(),
            ) ) {
                is APIResult.Success -> {
                    val data = response.data?.items.orEmpty()
                    // An item with no access type counts as None when the free badge is decided; a
                    // missing caption or image becomes an empty string.
                    val items = data.map { recommendedItem ->
                        QuareZaItemUIModel(
                            id = recommendedItem.id,
                            name = recommendedItem.caption.orEmpty(),
                            imageUrl = recommendedItem.imageURL.orEmpty(),
                            isFreeBadgeVisible = userRepository.canAccessContent(
                                recommendedItem.contentPlayAccessType ?: ContentPlayAbleAccessType.None,
                            ),
                        )
                    }

                    // With no items nothing is sent, and unlike the movie path there is no
                    // fallback.
                    if (items.isNotEmpty()) {
                        sendNavigationEvent(PlayerEffect.QuareZa(ArrayList(items)))
                    }
                }

                is APIResult.Error -> {
                    // Errors go to checkResponseError only, and no event is sent.
                    checkResponseError(response)
                }

                else -> {}
            }
        }
    }
}
