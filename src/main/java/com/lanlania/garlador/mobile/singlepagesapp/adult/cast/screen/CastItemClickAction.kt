/*
 * Turns a tap on one cast card into a MediaDetailScreen action carrying that member's mediaId and
 * type, and passes it to onItemClick.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult.cast.screen

import com.garlador.model.media.CastDetailMediaDataModel

internal class CastItemClickAction(
    private val onItemClick: (CastScreenAction) -> Unit,
    private val castMember: CastDetailMediaDataModel,
) : () -> Unit {
    override fun invoke() {
        onItemClick(
            CastScreenAction.MediaDetailScreen(
                id = castMember.mediaId,
                type = castMember.type,
            ),
        )
    }
}
