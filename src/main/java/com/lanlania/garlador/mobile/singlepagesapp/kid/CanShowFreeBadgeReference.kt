/*
 * Decides whether an access type earns a free badge, which it does only when the type counts as
 * free and the user has no subscription.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.garlador.model.media.enums.isFree
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes.DetailEpisodesKidsViewModel

private class CanShowFreeBadgeReference(
    private val viewModel: DetailEpisodesKidsViewModel
) : (ContentPlayAbleAccessType?) -> Boolean {
    override fun invoke(type: ContentPlayAbleAccessType?): Boolean {
        // Subscription status is read again on each call and is not cached.
        val isSubscribed = viewModel.userRepository.isSubscribed()
        return type.isFree() && !isSubscribed
    }
}
