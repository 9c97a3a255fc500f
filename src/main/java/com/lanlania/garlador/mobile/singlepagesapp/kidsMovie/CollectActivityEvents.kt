/*
 * Suspends collecting activity events, handing each to an ActivityCollector for this fragment.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kidsMovie

suspend fun SingleMovieKidsFragment.collectActivityEvents() {
  getDownloadListViewModelOf().activityEvents.collect(
    SingleMovieKidsFragment.ActivityCollector(this),
  )
}
