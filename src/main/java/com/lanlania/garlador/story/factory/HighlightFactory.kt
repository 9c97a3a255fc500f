/*
 * Builds a MutableHighlightUiModel from a highlight detail and wires its Compose derived states to
 * the shared HighlightStateStore and StoryPlaybackHelper, so the model follows which highlight is
 * current and how playback is going. Each call creates its own story index and story list. It then
 * defines derived values for the current story, the current-highlight flag, buffering, playing and
 * progress, which read that index and list and the shared helpers. Last, it maps the detail's
 * stories into StoryUiModel entries and loads them into the list. The user data source, reached
 * through UserRepositoryHolder, decides for each story whether the play-list action is enabled.
 */
package com.lanlania.garlador.story.factory

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import com.garlador.model.media.HighlightDetailDataModel
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.common.utils.ImageUrlUtils
import com.lanlania.garlador.story.logic.HighlightStateStore
import com.lanlania.garlador.story.logic.StoryPlaybackHelper
import com.lanlania.garlador.story.model.MutableHighlightUiModel
import com.lanlania.garlador.story.model.StoryReferenceType
import com.lanlania.garlador.story.model.StoryUiModel

class HighlightFactory(
    private val state: HighlightStateStore,
    private val playback: StoryPlaybackHelper,
    private val userRepository: UserLocalDataSource,
) {
    private val userHolder = UserRepositoryHolder(userRepository)

    fun createUiModel(model: HighlightDetailDataModel): MutableHighlightUiModel {
        val highlightId = model.id
        val highlightTitle = model.caption ?: ""
        // Bound property references read the store and the playback helper each time they are
        // called, so the derived states follow later changes instead of the values at creation.
        val currentHighlightProvider = state::currentHighlightId
        val isMutedProvider = playback::isMute
        val isBufferingProvider = playback::isBuffering
        val isTrailerPlayingProvider = playback::isPlayingStory
        val playerProvider = playback::player
        val nextStoryId = model.nextHighlightId
        val previousStoryId = model.previousHighlightId

        val currentHighlightIdProvider = { state.currentHighlightId }

        // Each highlight gets its own index and list, and the derived states below read them, so
        // Compose recomputes what depends on them when either changes.
        val storyIndex = mutableIntStateOf(0)
        val stories = mutableStateListOf<StoryUiModel>()
        // The story at the current index of this highlight
        val currentStoryState = derivedStateOf { stories.getOrNull(storyIndex.intValue) }
        // True only while the store's current id equals this highlight's id; a null current id
        // gives false.
        val currentHighlightState = derivedStateOf { currentHighlightProvider() == highlightId }
        val isAppStoryState = derivedStateOf {
            // With no current story, because the list is empty or the index is out of range, this
            // yields false without asking the playback helper.
            currentStoryState.value?.let(isTrailerPlayingProvider) ?: false
        }
        // Buffering counts only for the current highlight, so other highlights do not show the
        // shared player's buffering.
        val isBufferingState = derivedStateOf { isBufferingProvider() && currentHighlightState.value }
        // Non-null only while this highlight is current; progress uses it to decide whether to add
        // the playing story's fraction.
        val activeStoryState = derivedStateOf {
            if (currentHighlightState.value && currentHighlightIdProvider() == highlightId) {
                stories.getOrNull(storyIndex.intValue)
            } else {
                null
            }
        }
        val isMutedState = derivedStateOf(isMutedProvider)

        // Progress is (index + fraction) / count. With 4 stories at index 1 and playback progress
        // 0.5 on the current highlight, it is 1.5 / 4 = 0.375. Off the current highlight the
        // fraction is dropped, and an empty list gives 0.
        val highlight = MutableHighlightUiModel(
            id = highlightId,
            title = highlightTitle,
            nextHighlightId = nextStoryId,
            previousHighlightId = previousStoryId,
            storyIndex = storyIndex,
            stories = stories,
            progress = derivedStateOf { if (stories.isEmpty()) 0f else (storyIndex.intValue + if (activeStoryState.value != null) playback.progress.floatValue else 0f) / stories.size },
            currentStory = currentStoryState,
            isCurrentHighlight = currentHighlightState,
            isMute = isMutedState,
            isBufferingVideo = isBufferingState::value,
            isPlayingVideo = isAppStoryState::value,
            player = playerProvider
        )

        // Stories whose reference type is Channel are dropped, and missing strings in the rest
        // become empty strings.
        val uiModels = model.stories.orEmpty()
            .toMutableList()
            .filter { it.referenceType != "Channel" }
            .map { storyModel ->
                val referenceType = StoryReferenceType.entries.find {
                    // The reference type must match an enum name exactly; unknown or null values
                    // become None.
                    it.name == storyModel.referenceType
                } ?: StoryReferenceType.None
                // Login status is read for each story; only Series, Movie and Episode references
                // get the play-list action, and only when the user is logged in.
                val hasPlayButton = userHolder.userRepository.isLoggedIn().let { isLoggedIn ->
                    when (referenceType) {
                        StoryReferenceType.Series -> isLoggedIn
                        StoryReferenceType.Movie -> isLoggedIn
                        StoryReferenceType.Episode -> isLoggedIn
                        else -> false
                    }
                }
                // A reference id that does not parse as a Long becomes null.
                StoryUiModel(
                    id = storyModel.storyId,
                    highlightId = storyModel.highlightId,
                    title = storyModel.displayTitle ?: "",
                    description = storyModel.storyShortDescription ?: "",
                    absoluteVideoPath = storyModel.videoUrl?.takeIf { it.isNotBlank() }?.let {
                        // Non-blank video paths are resolved through ImageUrlUtils; blank or null
                        // ones become an empty string.
                        ImageUrlUtils.resolveUrl(it)
                    } ?: "",
                    coverUrl = storyModel.storyImageUrl ?: "",
                    logoImageUrl = storyModel.logoImageUrl ?: "",
                    referenceId = storyModel.referenceId?.toLongOrNull(),
                    referenceType = referenceType,
                    storyLink = storyModel.storyLink ?: "",
                    buttonName = storyModel.buttonName ?: "",
                    addToPlayListEnabled = hasPlayButton
                )
            }
        // The index is reset and the list contents replaced only after mapping, so the derived
        // states see the final stories starting at index 0.
        highlight.storyIndex.intValue = 0
        highlight.stories.clear()
        highlight.stories.addAll(uiModels)
        return highlight
    }
}
