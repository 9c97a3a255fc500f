/*
 * Predicate that asks the user repository whether an access type grants free access; a null access
 * type is passed through as is.
 */
package com.lanlania.garlador.media_list_mo.kid

import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.garlador.requestmanager.MediaViewModel

internal class FreeBadgeFunction(private val viewModel: MediaViewModel) :
    (ContentPlayAbleAccessType?) -> Boolean {
    override fun invoke(access: ContentPlayAbleAccessType?): Boolean {
        return viewModel.userRepository.hasFreeAccess(access)
    }
}
