package com.lanlania.garlador.mobile.singlepagesapp.adult

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * When keys are absent, the defaults are mediaId 0, detailType Movie, seasonId -1 and
 * scrollToEpisode false and shouldReset true (a newly opened page drops the media the shared
 * view model still holds).
 */
data class MediaDetailFragmentArgs(
    val mediaId: Long = 0L,
    val detailType: String = "Movie",
    val seasonId: Long = -1L,
    val scrollToEpisode: Boolean = false,
    val shouldReset: Boolean = true
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MediaDetailFragmentArgs {
            // Sets the class loader before any read, so values unparcel with this module's
            // classes.
            bundle.setClassLoader(MediaDetailFragmentArgs::class.java.classLoader)
            return MediaDetailFragmentArgs(
                mediaId = if (bundle.containsKey("mediaId")) bundle.getLong("mediaId") else 0L,
                detailType = if (bundle.containsKey("detailType")) {
                    // A present but null detailType throws; only an absent key falls back to
                    // Movie.
                    bundle.getString("detailType") ?: throw IllegalArgumentException(
                        "Argument \"detailType\" is marked as non-null but was passed a null value."
                    )
                } else "Movie",
                seasonId = if (bundle.containsKey("seasonId")) bundle.getLong("seasonId") else -1L,
                scrollToEpisode = if (bundle.containsKey("scrollToEpisode")) bundle.getBoolean("scrollToEpisode") else false,
                shouldReset = if (bundle.containsKey("shouldReset")) bundle.getBoolean("shouldReset") else true
            )
        }
    }
}
