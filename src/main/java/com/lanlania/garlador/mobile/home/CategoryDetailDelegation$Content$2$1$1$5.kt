/*
 * Bound function reference over a MediaViewModel that answers whether a free badge applies to an
 * access type.
 */
package com.lanlania.garlador.mobile.home

import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.garlador.requestmanager.MediaViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class `CategoryDetailDelegation$Content$2$1$1$5`(boundReceiver: Any?) :
    FunctionReferenceImpl(1, boundReceiver, MediaViewModel::class.java, "shouldShowFreeBadge", "shouldShowFreeBadge(Lcom/garlador/model/media/enums/ContentPlayAbleAccessType;)Z", 0),
    (ContentPlayAbleAccessType?) -> Boolean {
    /**
     * The nullable access type, null included, goes unchanged to the view model's
     * userRepository.shouldShowFreeBadge.
     */
    override operator fun invoke(p0: ContentPlayAbleAccessType?): Boolean = (receiver as MediaViewModel).userRepository.shouldShowFreeBadge(p0)
}
