/*
 * Describes a navigation by a fixed action id that carries a media's id, type, season and scroll
 * flag. getArguments writes these under the same keys that MediaDetailKidFragmentArgs.fromBundle
 * reads back, and equality and hashing cover all four values.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import android.os.Bundle
import androidx.navigation.NavDirections

data class ActionMediaDetailKidFragmentSelf(
    val mediaId: Long,
    val seasonId: Long = -1L,
    val mediaType: String,
    val scrollToEpisode: Boolean = false
) : NavDirections {
    override fun getArguments(): Bundle {
        // Every value goes in, defaults included, so the receiver finds seasonId as -1 and
        // scrollToEpisode as false rather than a missing key.
        val result = Bundle()
        result.putLong("mediaId", mediaId)
        result.putString("mediaType", mediaType)
        result.putBoolean("scrollToEpisode", scrollToEpisode)
        result.putLong("seasonId", seasonId)
        return result
    }

    override fun getActionId(): Int {
        return R.id.action_Media_to_Self
    }

    // Hashes the arguments in navigation order: mediaId, mediaType, scrollToEpisode, seasonId.
    override fun hashCode(): Int {
        var result = mediaId.hashCode()
        result = result * 31 + mediaType.hashCode()
        result = result * 31 + scrollToEpisode.hashCode()
        result = result * 31 + seasonId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionMediaDetailKidFragmentSelf(mediaId=$mediaId, mediaType=$mediaType, scrollToEpisode=$scrollToEpisode, seasonId=$seasonId)"
    }
}
