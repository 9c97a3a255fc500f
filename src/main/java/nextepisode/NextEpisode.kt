/*
 * Draws a centered overlay card offering the next episode: a like/dislike header, a thin divider,
 * then a row holding the episode image and a text column that ends in a button. All display data
 * comes from NextEpisodeUiModel, and all sizes and shapes come from NextEpisodeDimens. The card
 * keeps no state of its own. Every interaction goes to the caller as a NextEpisodeAction through
 * the single onAction callback, so the caller decides what closing, liking, disliking or advancing
 * does.
 */
package nextepisode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import app.badge2.emptyStateIcon
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.compose.theme.components.buttons.infoButtonColors
import com.garlador.model.media.enums.DubbedType
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl
import com.lanlania.garlador.mobile.ui.components.LikeDislikeCard
import modifiers.asOverlay
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper

/**
 * It renders whatever uiModel holds. The caller's modifier applies only to the outer full-size
 * Box, not to the card itself.
 */
@Composable
fun NextEpisodeCard(
    modifier: Modifier = Modifier,
    uiModel: NextEpisodeUiModel,
    dimens: NextEpisodeDimens,
    nextEpisodeButtonText: () -> String,
    onAction: (NextEpisodeAction) -> Unit,
) {
    ContentWrapper {
        // Fills the available space and centers the card in it; the caller's modifier comes before
        // asOverlay in the chain.
        Box(
            modifier = modifier.fillMaxSize().asOverlay(),
            contentAlignment = Alignment.Center,
        ) {
            // Modifier order matters here. Clip comes before background, so the rectangular fill
            // is cut to the rounded cornerShape. Padding comes last, so the 16 dp inset lies
            // inside the blue fill.
            Column(
                modifier =
                    Modifier
                        .width(dimens.buttonWidth)
                        .wrapContentHeight()
                        .clip(dimens.cornerShape)
                        .background(
                            color = ColorPalette.deepBlue,
                            shape = RectangleShape,
                        )
                        .padding(dimens.iconSpacing),
                verticalArrangement = Arrangement.spacedBy(dimens.contentPadding),
                horizontalAlignment = Alignment.Start,
            ) {
                // Each of the three callbacks only forwards a fixed action. The enabled state
                // follows canLikeOrDislike, and the liked and disliked flags pass through
                // unchanged.
                LikeDislikeCard(
                    title = stringResource(2132083066),
                    isLiked = uiModel.isLiked,
                    isDisliked = uiModel.isDisliked,
                    enabled = uiModel.canLikeOrDislike,
                    onLikeClick =
                        {
                            onAction(NextEpisodeAction.LikeClick)
                        },
                    onDislikeClick =
                        {
                            onAction(NextEpisodeAction.DisLikeClick)
                        },
                    onExit =
                        {
                            onAction(NextEpisodeAction.Close)
                        },
                )
                Spacer(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(dimens.dividerHeight)
                            .background(
                                color = ColorPalette.blueGray,
                                shape = RectangleShape,
                            ),
                )
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(dimens.contentPadding),
                    verticalAlignment = Alignment.Top,
                ) {
                    // A fixed 212 by 138 dp box whose children stack in order, so the badge row
                    // declared after the image is drawn over it.
                    Box(
                        modifier =
                            Modifier
                                .size(dimens.imageSize),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // The URL is built with dimens.imageSizePx, so it matches the on-screen
                        // box at the current density. No content description is given. Because
                        // clip comes before background, the image and its slate fill share the 5
                        // dp rounded corners.
                        AsyncImage(
                            rememberImageUrl(uiModel.imageUrl, dimens.imageSizePx),
                            null,
                            Modifier
                                .matchParentSize()
                                .clip(dimens.smallCornerShape)
                                .background(ColorPalette.slateBlue, RectangleShape),
                        )
                        // Pinned to the bottom-left corner of the image and inset by buttonSpacing
                        // (8 dp).
                        Row(
                            modifier =
                                Modifier
                                    .align(Alignment.BottomStart)
                                    .padding(dimens.buttonSpacing),
                            horizontalArrangement = Arrangement.spacedBy(dimens.buttonSpacing),
                        ) {
                            // The icon shows only when dubsType is non-null, non-blank and differs
                            // from the string form of DubbedType.None. Null, an empty or
                            // whitespace string, or that None string all leave the row empty.
                            if (uiModel.dubsType.isNullOrBlank().not() && uiModel.dubsType != DubbedType.None.toString()) {
                                emptyStateIcon()
                            }
                        }
                    }
                    // weight(1f) takes the width left after the image: 588 dp, minus 2×16 dp
                    // padding, minus the 212 dp image, minus 16 dp spacing, leaves 328 dp.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(dimens.rowSpacing),
                    ) {
                        Text(
                            text = stringResource(2132083817),
                            color = ColorPalette.white,
                            fontWeight = FontWeight.Black,
                            style = ResourceTextStyles.subtitleTextStyle(),
                        )
                        Text(
                            text = uiModel.title,
                            color = ColorPalette.white,
                            fontWeight = FontWeight.Bold,
                            style = ResourceTextStyles.subtitleTextStyle(),
                        )
                        // Long descriptions are cut at three lines with an ellipsis.
                        Text(
                            text = uiModel.shortDescription,
                            color = ColorPalette.white,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3,
                            style = ResourceTextStyles.bodyTextStyle(),
                        )
                        // This spacer has zero size, but inside spacedBy it adds one more
                        // rowSpacing gap. The button therefore sits 12 + 0 + 12 = 24 dp below the
                        // description instead of 12 dp.
                        Spacer(Modifier)
                        // nextEpisodeButtonText is called during composition, so the label is read
                        // again whenever this part recomposes.
                        ButtonWithIcons(
                            onClick =
                                {
                                    onAction(NextEpisodeAction.NextEpisode)
                                },
                            colors = infoButtonColors(),
                            text = nextEpisodeButtonText(),
                        )
                    }
                }
            }
        }
    }
}
