/*
 * Lays out the vertical body of a media detail screen: title, metadata, a badge row, an optional
 * countdown, detail info, story, a restriction banner or play and trailer buttons, summary, note,
 * action buttons and a tabbed pager. Each section reads only from the passed-in ui models and
 * sends user taps to the caller's lambdas. Beyond remembered theme values and scroll states, the
 * composable holds no state of its own. Most text blocks are capped at or fixed to widthForText so
 * they line up in one column. The pager reports its vertical position through tabLayoutPosition so
 * the caller can track where the tabs sit.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.badge2.InfoBadge
import app.badge2.MessageBanner
import app.badge2.MovieStatusBadge
import app.download.state.ActionButtonUiState
import app.download.state.MediaDetailUiModel
import app.metadata.MediaMetadata
import app.title.MediaTitle
import app.util2.asString
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme
import com.lanlania.garlador.common_app.compose.utils.UpdatablePagerState
import com.lanlania.garlador.common_app.compose.utils.isDark
import com.lanlania.garlador.mobile.singlepagesapp.adult.PurchasableMovieUiState
import com.lanlania.garlador.mobile.singlepagesapp.ui.LayoutSizes
import com.lanlania.garlador.mobile.singlepagesapp.ui.component.HorizontalPagerSection
import com.lanlania.garlador.mobile.singlepagesapp.ui.component.button.ActionButtons
import com.lanlania.garlador.mobile.singlepagesapp.ui.component.button.PlayTrailerButtons
import com.lanlania.garlador.mobile.singlepagesapp.ui.component.showDetailInfo
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.theme.LocalAppColors
import app.ui.compose.ResourceTextStyles
import countdown.TimerContent
import countdown.TimerState
import kotlinx.collections.immutable.ImmutableList

/**
 * Most sections are emitted only when their data is present, so an item with no story, summary,
 * note, badges or tabs collapses to a shorter column without leaving gaps from their top padding.
 */
@Composable
fun MediaDetailBody(
    modifier: Modifier,
    widthForText: Dp,
    uiState: MediaDetailUiModel,
    badgeUiState: PurchasableMovieUiState?,
    actionButtonUiState: ActionButtonUiState,
    timerState: TimerState?,
    tabList: ImmutableList<String>,
    pagerState: UpdatablePagerState,
    selectedTabContent: @Composable () -> Unit,
    onPardisTimerStarted: () -> Unit,
    onPlayButtonClicked: (String) -> Unit,
    onTrailerButtonClicked: (String) -> Unit,
    onLikeClicked: () -> Unit,
    onDislikeClicked: () -> Unit,
    onAddToMyListClicked: () -> Unit,
    onDownloadClicked: () -> Unit,
    onShareClicked: () -> Unit,
    tabLayoutPosition: (Float) -> Unit
) {
    val colorScheme = LocalColorScheme.current
    // Keyed on colorScheme, so the dark check runs again only when the scheme object changes.
    val isDarkTheme = remember(colorScheme) { colorScheme.isDark }
    // Dark theme gives start alignment and light theme gives centred alignment. Only the
    // restriction banner and the summary use this value; the story is always centred.
    val textAlign = remember(isDarkTheme) { if (isDarkTheme) TextAlign.Start else TextAlign.Center }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        MediaTitle(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(bottom = 16.dp),
            title = uiState.title
        )

        MediaMetadata(
            modifier = Modifier.widthIn(max = widthForText),
            metadata = uiState.metadata,
            isHighlighted = uiState.isMetadataHighlighted
        )

        FlowRow(
            modifier = Modifier
                .widthIn(max = widthForText)
                .align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.Center,
            verticalArrangement = Arrangement.Center
        ) {
            if (badgeUiState != null) {
                // Shown whenever badgeUiState is non-null, whatever its showBadge flag says.
                AsyncImage(
                    2131231979,
                    null,
                    Modifier
                        .padding(top = 12.dp)
                        .size(DpSize(115.dp, 36.dp))
                        .align(Alignment.CenterVertically)
                )
            }
            // Emitted unconditionally, so the row keeps a 12dp gap even when neither badge beside
            // it is shown.
            Spacer(Modifier.width(12.dp))
            // The status badge takes precedence over the info badge. For example, with
            // badgeUiState null and badgeText set, only the InfoBadge appears. With showBadge
            // false and badgeText null, nothing follows the spacer.
            if (badgeUiState != null && badgeUiState.showBadge) {
                MovieStatusBadge(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .align(Alignment.CenterVertically),
                    status = badgeUiState.status
                )
            } else {
                uiState.badgeText?.let {
                    InfoBadge(
                        modifier = Modifier
                            .padding(top = 12.dp)
                            .align(Alignment.CenterVertically),
                        text = it.asString()
                    )
                }
            }
        }

        // The title and the countdown each have their own condition. The title can therefore
        // appear without a countdown when timerState is null, and the callback below still fires.
        if (badgeUiState != null && badgeUiState.showTimer) {
            if (badgeUiState.showTimerTitle) {
                Text(
                    text = stringResource(2132084270),
                    modifier = Modifier
                        .widthIn(max = widthForText)
                        .padding(top = 24.dp)
                        .align(Alignment.CenterHorizontally),
                    color = ColorPalette.PrimaryText,
                    fontWeight = FontWeight.Bold,
                    style = ResourceTextStyles.bodySmall
                )
            }
            if (timerState != null) {
                TimerContent(
                    modifier = Modifier
                        .widthIn(max = widthForText)
                        .padding(top = 12.dp),
                    timerState = timerState,
                    isRounded = false,
                    hideDays = badgeUiState.hideDays
                )
            }
            // Reports once that the timer section has been shown
            LaunchedEffect(Unit) {
                // Keyed on Unit, so the callback does not run again on recomposition. It runs
                // again only if this block leaves the composition, for example when showTimer goes
                // false, and later comes back.
                onPardisTimerStarted()
            }
        }

        // The modifier order matters here. The horizontal scroll wraps the padded content, so the
        // 16dp side padding scrolls with the info row when the row is wider than the screen.
        showDetailInfo(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState())
                .padding(top = 12.dp)
                .align(Alignment.CenterHorizontally)
                .padding(horizontal = 16.dp),
            uiState = uiState,
        )

        val story = uiState.story
        // Null, empty and whitespace-only stories are all skipped, so no empty 20dp gap appears.
        if (!story.isNullOrBlank()) {
            // With softWrap false, lines break only at explicit newlines. Any text wider than
            // widthForText is cut with an ellipsis instead of wrapping, and at most three such
            // lines show.
            Text(
                text = story,
                modifier = Modifier
                    .width(widthForText)
                    .padding(top = 20.dp),
                color = ColorPalette.PrimaryText,
                textAlign = TextAlign.Center,
                lineHeight = LayoutSizes.bodyLineHeight,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 3,
                style = ResourceTextStyles.bodyMedium
            )
        }

        // A restriction wins over playback. Restricted media shows only the banner, even if it has
        // a trailer URL. Otherwise the buttons appear when either a trailer URL exists or the play
        // button model is visible.
        if (uiState.isMediaRestricted) {
            MessageBanner(
                modifier = Modifier
                    .width(widthForText)
                    .padding(top = 20.dp),
                message = uiState.restrictionMessage.asString(),
                textAlign = textAlign
            )
        } else if (uiState.trailerUrl != null || uiState.playButtonModel.isVisible) {
            PlayTrailerButtons(
                modifier = Modifier
                    .width(widthForText)
                    .padding(top = 20.dp),
                playButtonModel = uiState.playButtonModel,
                trailerUrl = uiState.trailerUrl,
                playButtonClicked = onPlayButtonClicked,
                onTrailerButtonClicked = onTrailerButtonClicked
            )
        }

        val summary = uiState.summary
        // Uses the same blank check as the story. It allows up to four unwrapped lines in the
        // secondary text colour, aligned by theme.
        if (!summary.isNullOrBlank()) {
            Text(
                text = summary,
                modifier = Modifier
                    .width(widthForText)
                    .padding(top = 20.dp),
                color = LocalAppColors.current.textSecondary,
                textAlign = textAlign,
                lineHeight = LayoutSizes.bodyLineHeight,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 4,
                style = ResourceTextStyles.bodyMedium
            )
        }

        // The note has no alignment or line limit of its own, so it uses the Text defaults inside
        // widthForText.
        uiState.note?.let {
            Text(
                text = it.asString(),
                modifier = Modifier
                    .width(widthForText)
                    .padding(top = 16.dp),
                color = ColorPalette.PrimaryText,
                style = ResourceTextStyles.bodyMedium
            )
        }

        // The action row is emitted only when at least one of the five visibility flags is true.
        // When all five are false, the row and its 24dp top padding are both left out.
        if (actionButtonUiState.isLikeVisible ||
            actionButtonUiState.isDislikeVisible ||
            actionButtonUiState.isAddToMyListVisible ||
            actionButtonUiState.isDownloadVisible ||
            actionButtonUiState.isShareVisible
        ) {
            // In dark theme the row spans the full width; in light theme it is limited to
            // widthForText. Either way it scrolls sideways when its buttons overflow.
            ActionButtons(
                modifier = (if (isDarkTheme) Modifier.fillMaxWidth() else Modifier.width(widthForText))
                    .horizontalScroll(rememberScrollState())
                    .padding(top = 24.dp),
                actionButtonsState = actionButtonUiState,
                onLikeClicked = onLikeClicked,
                onDislikeClicked = onDislikeClicked,
                onAddToMyListClicked = onAddToMyListClicked,
                onDownloadClicked = onDownloadClicked,
                onShareClicked = onShareClicked
            )
        }
        // With an empty tabList the pager is not composed, and tabLayoutPosition is never called.
        if (tabList.isNotEmpty()) {
            // onGloballyPositioned runs after each layout in which the coordinates change, not
            // once. The reported y is the pager's top edge in root pixels, not dp, and already
            // includes the top spacing.
            HorizontalPagerSection(
                modifier = Modifier
                    .padding(top = LayoutSizes.largeSpacing)
                    .onGloballyPositioned { tabLayoutPosition(it.positionInRoot().y) },
                tabList = tabList,
                pagerState = pagerState,
                selectedTabContent = selectedTabContent,
            )
        }
    }
}
