/*
 * Holds a story's display data as a Parcelable and derives its icon flag and button texts from the
 * reference type. The three derived values are computed lazily on first access and are excluded
 * from the parcel. A copy restored from a parcel therefore rebuilds them from its fields.
 */
package com.lanlania.garlador.story.model

import android.os.Parcelable
import com.lanlania.garlador.story.R
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import zb.ErrorMessage
import zb.toPlainText
import zb.toResourceText

@Parcelize
data class StoryUiModel(
  val id: Long,
  val highlightId: Long,
  val title: String,
  val description: String,
  val absoluteVideoPath: String,
  val coverUrl: String,
  val logoImageUrl: String,
  val referenceId: Long?,
  val referenceType: StoryReferenceType,
  val storyLink: String = "",
  val buttonName: String = "",
  val addToPlayListEnabled: Boolean = false,
) : Parcelable {

  @IgnoredOnParcel
  val showPlayIcon: Boolean by lazy { showPlayIcon(this) }

  @IgnoredOnParcel
  val playButtonName: ErrorMessage? by lazy { playButtonName(this) }

  @IgnoredOnParcel
  val detailButton: ErrorMessage? by lazy { detailButton(this) }

  companion object {
    /**
     * The play icon shows for every type except None and Collection; for example, Movie gives
     * true.
     */
    private fun showPlayIcon(model: StoryUiModel) =
      model.referenceType != StoryReferenceType.None &&
        model.referenceType !=
        StoryReferenceType.Collection

    private fun playButtonName(model: StoryUiModel) =
      when (model.referenceType) {
        // For None the label depends on storyLink: a blank link gives no button, and otherwise the
        // custom buttonName is used, falling back to the view-details string when buttonName is
        // blank.
        StoryReferenceType.None ->
          if (model.storyLink.isNotBlank()) {
            if (model.buttonName.isNotBlank())
              model.buttonName.toPlainText()
            else
              R.string.view_details.toResourceText()
          } else {
            null
          }

        StoryReferenceType.Movie -> R.string.watch_movie.toResourceText()
        StoryReferenceType.Series -> R.string.watch_series.toResourceText()
        StoryReferenceType.Episode -> R.string.watch_episode.toResourceText()
        StoryReferenceType.Channel -> R.string.view_channel.toResourceText()
        StoryReferenceType.Live -> R.string.watch_livestream.toResourceText()
        StoryReferenceType.Collection -> null
      }

    /**
     * Only Collection gets a detail button and every other type yields null, so a Collection story
     * has a detail button but neither a play button nor a play icon.
     */
    private fun detailButton(model: StoryUiModel) =
      when (model.referenceType) {
        StoryReferenceType.Collection -> R.string.collection_details.toResourceText()
        else -> null
      }
  }
}
