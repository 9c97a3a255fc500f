/*
 * Collects the download list view model's button state into a ButtonStateCollector for the given
 * binding, only while the view lifecycle is at least the given state.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kidsMovie

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.lanlania.garlador.mobile.singlepagesapp.databinding.FragmentSingleMovieKidsBinding

suspend fun Fragment.collectButtonStateWhileStarted(
  state: Lifecycle.State,
  singleMovieFragment: SingleMovieKidsFragment,
  binding: FragmentSingleMovieKidsBinding,
) {
  // Collection is cancelled when the view lifecycle falls below state and restarted when it
  // returns.
  viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
    singleMovieFragment.getDownloadListViewModelOf().buttonState.collect(
      SingleMovieKidsFragment.ButtonStateCollector(binding),
    )
  }
}
