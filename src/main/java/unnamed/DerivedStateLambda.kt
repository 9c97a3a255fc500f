package unnamed

import com.lanlania.garlador.story.model.MutableHighlightUiModel

/**
 * The loading flag of a highlight (kind 17): true while the highlight is being fetched or its
 * video buffers.
 */
class DerivedStateLambda(private val model: MutableHighlightUiModel, private val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean =
        model.isFetchingHighlight.value == true || model.isBufferingVideo() == true
}
