/*
 * Navigation directions for the single live screen: one opens another live by its id, the other
 * runs a global action to the download screen.
 */
package com.lanlania.garlador.mobile.singlepagesapp.singleLive

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lanlania.garlador.mobile.singlepagesapp.R

object SingleLiveFragmentDirections {
    fun actionSingleLiveToSingleLive(liveId: Long): NavDirections = ActionSingleLiveToSingleLive(liveId)

    fun actionGlobalDownloadFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_downloadFragment)
}
