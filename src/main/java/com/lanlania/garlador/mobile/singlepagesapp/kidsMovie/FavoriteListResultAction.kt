/*
 * When invoked, publishes a fragment result under the favorite-list request key with a changed
 * flag, so a listener registered for that key can refresh.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kidsMovie

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

class FavoriteListResultAction(private val fragment: SingleMovieKidsFragment) : () -> Unit {
    override fun invoke() {
        // The flag is always true, so receivers learn only that something changed, not what.
        fragment.setFragmentResult(
            "GARLADOR_MOBILE_FAVORITE_LIST_STATE_REQUEST",
            bundleOf("GARLADOR_MOBILE_FAVORITE_RESULT_CHANGED" to true)
        )
    }
}
