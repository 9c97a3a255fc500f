/*
 * Adapts the view model into a function that asks its user repository whether the given content
 * access type can be accessed.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import com.garlador.model.media.enums.ContentPlayAbleAccessType

private class CanShowFreeBadgeReference(private val viewModel: MediaDetailViewModel) : (ContentPlayAbleAccessType) -> Boolean {
    override fun invoke(accessType: ContentPlayAbleAccessType): Boolean {
        return this.viewModel.userRepository.canAccessContent(accessType)
    }
}
