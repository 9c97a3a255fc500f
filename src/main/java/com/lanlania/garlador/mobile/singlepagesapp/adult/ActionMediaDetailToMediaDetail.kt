/*
 * Navigation directions from one media detail screen to another, packing the four constructor
 * values into a Bundle under fixed keys.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lanlania.garlador.mobile.singlepagesapp.R

/**
 * The defaults describe a "Movie" with id 0, no season (-1) and no scrolling to an episode.
 */
data class ActionMediaDetailToMediaDetail(
    val mediaId: Long = 0,
    val detailType: String = "Movie",
    val seasonId: Long = -1,
    val scrollToEpisode: Boolean = false
) : NavDirections {

    override val actionId: Int = R.id.action_media_detail_to_media_detail

    /**
     * A fresh Bundle is built on every read of this property.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putLong("mediaId", mediaId)
            putString("detailType", detailType)
            putLong("seasonId", seasonId)
            putBoolean("scrollToEpisode", scrollToEpisode)
        }
}
