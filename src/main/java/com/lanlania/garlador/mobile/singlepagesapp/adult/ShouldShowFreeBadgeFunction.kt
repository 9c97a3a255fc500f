/*
 * Decides whether to show the free badge for an access type, which may be null, by asking the
 * related tab's user repository about free access.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.related_tab.RelatedTabViewModel

class ShouldShowFreeBadgeFunction(private val viewModel: RelatedTabViewModel) :
	(ContentPlayAbleAccessType?) -> Boolean {
	override fun invoke(accessType: ContentPlayAbleAccessType?): Boolean =
		viewModel.userRepository.hasFreeAccess(accessType)
}
