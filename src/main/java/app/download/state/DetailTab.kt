/*
 * Each tab is a singleton that carries the string resource for its label and reports a short fixed
 * name from toString.
 */
package app.download.state

import androidx.annotation.StringRes
import com.lanlania.garlador.R

/**
 * Sealed class representing the different tabs, each with its label string resource.
 */
sealed class DetailTab(@StringRes val labelRes: Int) {
  data object DetailsTab : DetailTab(R.string.tab_details) {
    /**
     * toString returns this plain name in place of the data object's default rendering; the other
     * tabs do the same.
     */
    override fun toString(): String = "Details"
  }

  data object EpisodesTab : DetailTab(R.string.tab_episodes) {
    override fun toString(): String = "Episodes"
  }

  data object RelatedTab : DetailTab(R.string.tab_related) {
    override fun toString(): String = "Related"
  }

  data object CommentsTab : DetailTab(R.string.tab_comments) {
    override fun toString(): String = "Comments"
  }
}
