/*
 * Packs one of two unrelated sets of composable arguments into one object and draws the matching
 * screen when invoked. Each public constructor stores its values in the same five untyped slots
 * plus a kind tag. invoke casts the slots back by that tag, so the slot order in each constructor
 * must match the casts below.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.customUI.number_picker.NumberPickerState
import com.lanlania.garlador.story.model.ImmutableHighlightUiModel
import com.lanlania.garlador.story.model.StoryUiModel
import com.lanlania.garlador.story.ui.HighlightScreenPadding
import com.lanlania.garlador.story.ui.component.media_detail.MediaDetailSheetState
import com.lanlania.garlador.story.ui.highlight_screen.HighlightCoverLayer
import com.lanlania.garlador.story.StoryActionListener
import com.lanlania.garlador.common_app.compose.theme.AppTheme

// kind 0 renders the themed advanced settings content, kind 1 the story highlight layer.
internal class EditProfileAdvancedLambda private constructor(
    private val kind: Int,
    private val modifier: Modifier,
    private val primary: Any?,
    private val secondary: Any?,
    private val callbacks: Any?,
    private val detailState: Any?,
    private val action: Any?
) {
    /**
     * Kind 0 slot layout: avatarPicker goes in primary, colorPicker in secondary, onItem in
     * callbacks, onClose in detailState and onNext in action.
     */
    constructor(
        modifier: Modifier,
        avatarPicker: NumberPickerState,
        colorPicker: NumberPickerState,
        onItem: (Int) -> Unit,
        onClose: () -> Unit,
        onNext: (Int) -> Unit
    ) : this(0, modifier, avatarPicker, colorPicker, onItem, onClose, onNext)

    /**
     * Kind 1 stores its arguments out of parameter order: story goes in primary, state in
     * secondary, dimens in callbacks, mediaDetail in detailState and action in action.
     */
    constructor(
        modifier: Modifier,
        action: StoryActionListener,
        state: ImmutableHighlightUiModel,
        story: StoryUiModel,
        dimens: HighlightScreenPadding,
        mediaDetail: MediaDetailSheetState
    ) : this(1, modifier, story, state, dimens, mediaDetail, action)

    @Composable
    operator fun invoke() {
        // The primary constructor is private, so kind can only be 0 or 1, and the else branch
        // always handles kind 1.
        when (kind) {
            0 -> AppTheme {
                // The casts to function types are not checked at runtime. They hold only because
                // the first constructor put those lambdas in these slots. The built object is
                // invoked at once with ().
                AdvancedSettingsContentLambda(
                    modifier = modifier,
                    avatarPicker = primary as NumberPickerState,
                    colorPicker = secondary as NumberPickerState,
                    onItem = callbacks as (Int) -> Unit,
                    onClose = detailState as () -> Unit,
                    onNext = action as (Int) -> Unit
                )()
            }
            else -> BoxWithConstraints(modifier = modifier.fillMaxSize()) {
                // The box fills all the space allowed by the caller's modifier before the cover
                // layer is drawn inside it.
                HighlightCoverLayer(
                    action = action as StoryActionListener,
                    story = primary as StoryUiModel,
                    state = secondary as ImmutableHighlightUiModel,
                    dimens = callbacks as HighlightScreenPadding,
                    mediaDetail = detailState as MediaDetailSheetState
                )
            }
        }
    }
}
