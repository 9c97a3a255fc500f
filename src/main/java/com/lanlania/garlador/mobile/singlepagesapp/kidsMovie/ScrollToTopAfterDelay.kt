/*
 * After a 500 ms delay, works on the motion layout only when a binding exists and progress is at
 * most 0.5.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kidsMovie

import com.lanlania.garlador.mobile.singlepagesapp.databinding.FragmentSingleMovieKidsBinding
import kotlinx.coroutines.delay

internal suspend fun SingleMovieKidsFragment.scrollToTopAfterDelay() {
  delay(500)
  (binding as FragmentSingleMovieKidsBinding?)?.let { binding ->
    if (binding.motionLayout.progress <= 0.5f) {
      binding.motionLayout.B0()
      // Nothing happens without nestedScrollView; a missing scrollTargetView gives 10.
      binding.nestedScrollView?.U(
        0,
        binding.scrollTargetView?.top ?: 10,
      )
    }
  }
}
