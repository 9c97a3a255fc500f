/*
 * Decides whether to show a free badge for an access type by asking the related tab view model's
 * user repository, passing null through unchanged.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.related_tab.RelatedTabViewModel

// Bound to RelatedTabViewModel.shouldShowFreeBadge.
internal class ShouldShowFreeBadgeCallback(
    private val viewModel: RelatedTabViewModel
) : Function1<ContentPlayAbleAccessType?, Boolean> {
    override fun invoke(accessType: ContentPlayAbleAccessType?) =
        viewModel.userRepository.shouldShowFreeBadge(accessType)
}
