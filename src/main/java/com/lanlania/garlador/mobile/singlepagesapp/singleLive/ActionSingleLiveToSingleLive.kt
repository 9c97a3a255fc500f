/*
 * Navigation action that reopens the single-live destination from itself, carrying the chosen
 * live's id as its only argument.
 */
package com.lanlania.garlador.mobile.singlepagesapp.singleLive

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lanlania.garlador.mobile.singlepagesapp.R

data class ActionSingleLiveToSingleLive(
    val liveId: Long,
) : NavDirections {

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // This key has to match the one SingleLiveFragmentArgs reads back.
            result.putLong("liveId", this.liveId)
            return result
        }

    override val actionId: Int = R.id.action_singleLive_to_singleLive
}
