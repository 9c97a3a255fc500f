package com.lanlania.garlador.mobile.singlepagesapp.kidsMovie

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Runs the movie state observation of a [SingleMovieKidsFragment] each time the view lifecycle
 * of [fragment] reaches [minState].
 *
 * @param fragment The [Fragment] whose view lifecycle is used.
 * @param minState The minimum [Lifecycle.State] in which the block runs.
 * @param movieFragment The [SingleMovieKidsFragment] where the movie state is observed.
 */
internal class ViewLifecycleCollector(
    private val fragment: Fragment,
    private val minState: Lifecycle.State,
    private val movieFragment: SingleMovieKidsFragment
) {

    /**
     * Suspends until the view lifecycle is destroyed, restarting the observation whenever it
     * reaches the minimum lifecycle state.
     */
    internal suspend fun collect() {
        // Tied to the view lifecycle rather than the fragment's own, so the block is cancelled
        // when the view drops below minState and started again, from scratch, each time it comes
        // back.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minState) {
            movieFragment.observeMovieState()
        }
    }
}
