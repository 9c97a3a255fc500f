/*
 * Rebuilds the kid media detail arguments from a navigation Bundle, reading the keys that
 * ActionMediaDetailKidFragmentSelf writes. mediaId and a non-null mediaType are required.
 * scrollToEpisode and seasonId fall back to the constructor defaults when their keys are absent.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import android.os.Bundle
import androidx.navigation.NavArgs

data class MediaDetailKidFragmentArgs(
    val mediaId: Long,
    val seasonId: Long = -1L,
    val mediaType: String,
    val scrollToEpisode: Boolean = false
) : NavArgs {

    // Hashes the arguments in navigation order: mediaId, mediaType, scrollToEpisode, seasonId.
    override fun hashCode(): Int {
        var result = mediaId.hashCode()
        result = result * 31 + mediaType.hashCode()
        result = result * 31 + scrollToEpisode.hashCode()
        result = result * 31 + seasonId.hashCode()
        return result
    }

    override fun toString(): String {
        return "MediaDetailKidFragmentArgs(mediaId=$mediaId, mediaType=$mediaType, scrollToEpisode=$scrollToEpisode, seasonId=$seasonId)"
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): MediaDetailKidFragmentArgs {
            // The loader is set before the first read, for any values the Bundle has to unparcel.
            bundle.classLoader = MediaDetailKidFragmentArgs::class.java.classLoader
            val mediaId: Long = if (bundle.containsKey("mediaId")) {
                bundle.getLong("mediaId")
            } else {
                // An absent mediaId fails at once, so a bundle holding only mediaType never
                // reaches the mediaType check.
                throw IllegalArgumentException("Required argument \"mediaId\" is missing and does not have an android:defaultValue")
            }
            val mediaType: String = if (bundle.containsKey("mediaType")) {
                // A present key with a null string fails too, since mediaType is non-null.
                bundle.getString("mediaType")
                    ?: throw IllegalArgumentException("Argument \"mediaType\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"mediaType\" is missing and does not have an android:defaultValue")
            }
            val scrollToEpisode: Boolean
            scrollToEpisode = if (bundle.containsKey("scrollToEpisode")) {
                bundle.getBoolean("scrollToEpisode")
            } else {
                false
            }
            val seasonId: Long = if (bundle.containsKey("seasonId")) {
                bundle.getLong("seasonId")
            } else {
                -1L
            }
            // Positional order follows the constructor (mediaId, seasonId, mediaType,
            // scrollToEpisode), not the reading order above.
            return MediaDetailKidFragmentArgs(mediaId, seasonId, mediaType, scrollToEpisode)
        }
    }
}
