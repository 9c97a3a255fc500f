/*
 * Activity result callback that reloads the episodes of the currently selected season. This
 * happens only when the launched activity returns RESULT_OK with the RESULT_REFRESH_EPISODE_LIST
 * extra set to true, and the user repository reports an adult user.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class EpisodeRefreshResultCallback(
    private val fragment: MediaDetailFragment
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // A missing result intent or a missing extra counts as false, so no reload happens.
        if (
            result.resultCode == Activity.RESULT_OK
            && result.data?.getBooleanExtra("RESULT_REFRESH_EPISODE_LIST", false) == true
        ) {
            fragment.viewModel.run {
                if (userRepository.isUserAdult()) {
                    val currentState = uiState.value
                    getSeasonEpisodesInfo(currentState.selectedSeason)
                }
            }
        }
    }
}
