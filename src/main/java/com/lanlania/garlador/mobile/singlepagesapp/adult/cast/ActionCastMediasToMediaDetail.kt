/*
 * NavDirections for the R.id.action_castMediasFragment_to_mediaDetailFragment action. Every read
 * of arguments builds a new Bundle that stores each of the four constructor values under its own
 * property name.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult.cast

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lanlania.garlador.mobile.singlepagesapp.R

/**
 * A caller that passes only mediaId gets "Movie", a seasonId of -1 and scrollToEpisode false.
 */
data class ActionCastMediasToMediaDetail(val mediaId : Long = 0L, val detailType : String = "Movie", val seasonId : Long = -1, val scrollToEpisode : Boolean = false) : NavDirections {

    override val actionId : Int
        get() = R.id.action_castMediasFragment_to_mediaDetailFragment

    /**
     * Because the Bundle is created on each get, changing one returned Bundle has no effect on
     * later reads.
     */
    override val arguments : Bundle
        get() {
            val result = Bundle()

            result.putLong("mediaId", mediaId)

            result.putString("detailType", detailType)

            result.putLong("seasonId", seasonId)

            result.putBoolean("scrollToEpisode", scrollToEpisode)

            return result
        }
}
