/*
 * Tracks the fetch lifecycle of a highlight's detail data. Only Received carries a model; every
 * other state reports null through model.
 */
package com.lanlania.garlador.story.model

import com.garlador.model.media.HighlightDetailDataModel

sealed class HighlightDetailState() {
  data object ShouldNotRequestAnymore : HighlightDetailState()
  data object RequestNeeded : HighlightDetailState()
  data object Fetching : HighlightDetailState()
  open val model: HighlightDetailDataModel? = null
  data class Received(override val model: HighlightDetailDataModel) : HighlightDetailState()
}
