/*
 * Packs several unrelated callbacks into one function object, with kind choosing the branch and
 * target and extra carrying that branch's data. Every branch casts input, target and extra to
 * fixed types. A caller must therefore pair each kind with matching arguments, or the cast throws
 * ClassCastException.
 */
package com.lanlania.garlador.cover_trailer_player

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.core.view.isVisible
import androidx.media3.common.Player
import com.lanlania.garlador.common_app.compose.utils.dialog.DialogType
import com.lanlania.garlador.mobile.home.HomeFragment
import com.lanlania.garlador.story.HighlightFragment
import com.lanlania.garlador.story.model.StoryUiModel
import player.ui.PlayerBinding
import highlight.HighlightPlaylistCallback
import playlist.BottomSheetPlaylistPayload
import app.price.PriceVisibility

class CoverTrailerCallback(
    val target: Any,
    val kind: kotlin.Int,
    val extra: Any?
) : (kotlin.Any) -> Unit {
    override operator fun invoke(input: kotlin.Any) {
        when (kind) {
            0 -> {
                // Kind 0: target holds the visibility flag and extra a State of a player supplier;
                // a false flag hides the root and detaches the player.
                input as PlayerBinding
                @Suppress("UNCHECKED_CAST")
                target as State<Boolean>
                with(input) {
                    root.isVisible = target.value
                    // The supplier is invoked only while visible, so a hidden view never asks for
                    // a player.
                    playerView.player = if (target.value) {
                        @Suppress("UNCHECKED_CAST")
                        extra as State<() -> Player?>
                        extra.value.invoke()
                    } else null
                }
            }

            1 -> {
                input as String
                target as String
                @Suppress("UNCHECKED_CAST")
                extra as (String) -> Unit
                // Kind 1 forwards input to extra only if it is short enough. With target "98" the
                // limit is 10 characters, or 11 if input contains '0': an 11-character input
                // without '0' is dropped, one with '0' passes. Any other target allows up to 11.
                if (target == "98") {
                    if ((input.contains('0') && input.length <= 11) || input.length <= 10)
                        extra.invoke(input)
                } else if (input.length <= 11)
                    extra.invoke(input)
            }

            2 -> {
                input as Boolean
                target as HomeFragment
                // Kind 2: true opens the top menu as a bottom sheet. False resets the top bar and
                // re-selects the entity and index from selectedPage. It then reloads home content
                // and calls extra last.
                if (input)
                    target.topMenuDialog.value.show(
                        type = DialogType.BottomSheet(),
                        data = null
                    )
                else {
                    target.viewModel.apply {
                        updateTopBarTitle(
                            topPanelTitle = null,
                            topPanelJumpTo = null,
                            isHomePage = false
                        )
                        setCurrentEntity(
                            selectedPage.first.toLong(),
                            entityName = selectedPage.second
                        )
                        updateSelectedIndex(
                            selectedIndex,
                            entityTypeName = selectedPage.second
                        )
                        target.loadHomePageContent()
                    }
                    @Suppress("UNCHECKED_CAST")
                    extra as () -> kotlin.Unit
                    extra.invoke()

                }

            }

            3 -> {
                input as BottomSheetPlaylistPayload
                target as HighlightFragment
                extra as StoryUiModel
                val viewModel = target.viewModel
                // Kind 3 adds nothing unless the story allows playlist adds and has a referenceId.
                if (extra.addToPlayListEnabled) {
                    extra.referenceId?.let { id ->
                        val callback = HighlightPlaylistCallback(viewModel, 12, extra)
                        viewModel.playlistManager.addToPlaylist(
                            id = id,
                            payload = input,
                            callback = callback
                        )
                    }
                }

            }

            else -> {
                input as ContentDrawScope
                // Content is drawn first so the line lands on top of it; nothing more is drawn
                // unless target is PriceVisibility.Visible.
                input.drawContent()
                if (target is PriceVisibility.Visible) {
                    val setup: PriceVisibility.Visible =
                        target as PriceVisibility.Visible
                    val startOffset =
                        (extra as TextLayoutResult).size.width.toFloat()
                    val labelLen =
                        with(input) { setup.horizontalPadding.toPx() } + startOffset
                    val centerY = input.size.height / 2f
                    // The span is the text width plus padding, capped at the drawing width. E.g.
                    // text 100px, padding 10px, width 200px gives labelLen 110 and a line from x
                    // 45 to 155; a labelLen of 250 is capped to span 0 to 200.
                    val offsetX = minOf(input.size.width, labelLen)
                    val strokeWidth = with(input) { setup.stroke.toPx() }
                    // Line centred horizontally, as wide as the text plus padding.
                    val start = Offset((input.size.width - offsetX) / 2f, centerY)
                    val end = Offset((input.size.width + offsetX) / 2f, centerY)

                    input.drawLine(
                        setup.color, start, end, strokeWidth, StrokeCap.Round
                    )
                }
            }
        }
    }
}
