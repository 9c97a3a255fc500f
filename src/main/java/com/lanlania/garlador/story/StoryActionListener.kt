package com.lanlania.garlador.story

import com.lanlania.garlador.story.model.StoryUiModel

/**
 * What the highlight screens report to their host: pause and resume, close, the story steps and
 * the story's buttons.
 */
interface StoryActionListener {
    fun onBack()
    fun onBackCancelled()
    fun onClose()
    fun onNext()
    fun onPrevious()
    fun onSkip()
    fun onStoryDeleted(storyId: Long)
    fun onHighlightSelected(highlightId: Long)
    fun onLikeStory(model: StoryUiModel)
    fun onAddToPlaylist(model: StoryUiModel)
    fun onRemoveFromPlaylist(model: StoryUiModel)
    fun onShareStory(model: StoryUiModel)
    fun onBackPress()
    /** The pager is pulled past its last highlight: the page closes. */
    fun onOverScrollStart() = onClose()
    /** The over-scroll detector's reset, run once as the pager is first drawn. */
    fun onOverScrollEnd() {}
}
