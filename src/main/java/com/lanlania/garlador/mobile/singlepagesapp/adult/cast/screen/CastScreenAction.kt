/*
 * Screen actions: Idle, or MediaDetailScreen opening a media item by id.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult.cast.screen

sealed class CastScreenAction {
    object Idle : CastScreenAction()

    data class MediaDetailScreen(val id: Long, val type: String?) : CastScreenAction()
}
