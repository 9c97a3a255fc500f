/*
 * Rebuilds the single-live destination's arguments from a Bundle and requires the liveId that
 * ActionSingleLiveToSingleLive writes.
 */
package com.lanlania.garlador.mobile.singlepagesapp.singleLive

import android.os.Bundle
import androidx.navigation.NavArgs

data class SingleLiveFragmentArgs(
    val liveId: Long,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SingleLiveFragmentArgs {
            bundle.classLoader = SingleLiveFragmentArgs::class.java.classLoader
            val liveId: Long
            // The key check tells an absent id apart from a stored zero, because getLong returns 0
            // for a missing key.
            if (bundle.containsKey("liveId")) {
                liveId = bundle.getLong("liveId")
            } else {
                throw IllegalArgumentException("Required argument \"liveId\" is missing and does not have an android:defaultValue")
            }
            return SingleLiveFragmentArgs(liveId)
        }
    }
}
