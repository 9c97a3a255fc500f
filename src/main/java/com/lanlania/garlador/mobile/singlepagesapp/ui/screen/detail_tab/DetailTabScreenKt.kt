/*
 * Renders a detail tab made of a thumbnail gallery, a caption, a strip of info cards, people rows
 * and an optional dubbers box. All content comes from one State<DetailTabState>, and every tap is
 * passed outward through callback parameters, so the screen keeps no data of its own beyond
 * remembered scroll positions. The layout branches on dimens.isTablet. On tablets the thumbnails
 * share each row by weight and the info cards stack in a padded column. On phones the thumbnails
 * have a fixed width and the info cards scroll sideways. DetailTabScreen calls the private helpers
 * MoreInfoSection and PersonRow, while DubbersTeamBox is public.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.detail_tab

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlania.garlador.common_app.compose.utils.resizedImageUrl

import components.GalleryThumbnail
import components.PersonItem

import model.DetailTabState
import model.GalleryItem
import model.PersonRole

import moreinfo.AboutItem
import moreinfo.AboutItemCard
import moreinfo.BlogItemCard
import moreinfo.CollectionItem
import moreinfo.CollectionItemCard
import moreinfo.TagsCard

import com.lanlania.garlador.mobile.R

import com.lanlania.garlador.common_app.compose.theme.AppTheme
import theme.AppTypography

/**
 * Sections render top to bottom in a fixed order. The gallery, caption and info cards always
 * appear, and the cast, crew and dubbers sections are skipped when their data is empty or blank.
 */
@Composable
@OptIn(ExperimentalLayoutApi::class)
fun DetailTabScreen(
    modifier: Modifier = Modifier,
    dimens: Dimens,
    uiState: State<DetailTabState>,
    onGalleryItemClicked: (Int, SnapshotStateList<GalleryItem>) -> Unit,
    onPersonClicked: (Long) -> Unit,
    onAboutClicked: (AboutItem) -> Unit,
    onCollectionClicked: (CollectionItem) -> Unit,
) {
    // BoxWithConstraints is what puts maxWidth in scope for dimens.itemHeight below, so tablet
    // thumbnail heights follow the measured width of this screen rather than the device.
    BoxWithConstraints {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimens.horizontalPadding),
                horizontalArrangement = Arrangement.spacedBy(dimens.rowSpacing),
                verticalArrangement = Arrangement.spacedBy(dimens.columnSpacing),
                maxItemsInEachRow = dimens.maxItemsInRow,
            ) {
                // One modifier is built per FlowRow composition and shared by every thumbnail.
                // weight(0.5f) gives each tablet thumbnail a half share of the row width left
                // after spacing. The phone branch fixes only the width and leaves the height to
                // GalleryThumbnail.
                val horizontalModifier =
                    if (dimens.isTablet) {
                        Modifier
                            .weight(0.5f)
                            .height(dimens.itemHeight(maxWidth))
                    } else {
                        Modifier
                            .width(dimens.itemWidth)
                    }
                // The click lambda reads uiState.value when it is tapped, so the handler gets the
                // list current at that moment along with the tapped position. If the list changed
                // since composition, the index refers to the newer list.
                uiState.value.galleryItems.forEachIndexed { index, item ->
                    GalleryThumbnail(
                        modifier = horizontalModifier
                            .clip(dimens.itemShape)
                            .clickable {
                                onGalleryItemClicked(
                                    index,
                                    uiState.value.galleryItems
                                )
                            },
                        imageUrl = item.url.resizedImageUrl(dimens.imageSize),
                        hasVideo = item.videoUrl.isNotBlank()
                    )
                }
                // keeps the last item of an odd count at half width on tablets
                if (dimens.isTablet && uiState.value.galleryItems.size % 2 != 0)
                    // For example, 5 items give 5 % 2 = 1, so this Spacer is added. 4 items give
                    // 0, so it is not.
                    Spacer(modifier = Modifier.weight(0.5f))
            }
            Spacer(modifier = Modifier.height(32.dp))
            Text(
                stringResource(R.string.gallery_caption),
                textAlign = TextAlign.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimens.horizontalPadding),
                color = AppTheme.colors.primaryText,
                fontSize = 12.sp,
                style = AppTypography.caption
            )
            Spacer(modifier = Modifier.size(12.dp))

            // On phones the horizontalPadding inset is made of Spacers inside the scrolling Row
            // rather than padding on it. The inset therefore scrolls away with the cards, and the
            // cards can slide to the screen edge. Each Spacer uses size, so it also takes that
            // height, which is harmless inside a Row.
            if (dimens.isTablet)
                Column(
                    modifier = Modifier
                        .padding(horizontal = dimens.horizontalPadding)
                ) {
                    MoreInfoSection(
                        state = uiState.value,
                        onAboutClicked = onAboutClicked,
                        onCollectionClicked = onCollectionClicked,
                    )
                }
            else
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .horizontalScroll(rememberScrollState())
                ) {
                    Spacer(modifier = Modifier.size(dimens.horizontalPadding))
                    MoreInfoSection(
                        state = uiState.value,
                        onAboutClicked = onAboutClicked,
                        onCollectionClicked = onCollectionClicked,
                    )
                    Spacer(modifier = Modifier.size(dimens.horizontalPadding))
                }

            // Both people rows build their heading from the same title and subtitle values. They
            // differ only in their list and in showCastRole, which is false for cast and true for
            // crew.
            if (uiState.value.cast.isNotEmpty()) {
                PersonRow(
                    modifier = Modifier.padding(top = dimens.topSpacing),
                    dimens = dimens,
                    title = stringResource(
                        R.string.cast_title,
                        uiState.value.title,
                        uiState.value.subtitle
                    ),
                    list = uiState.value.cast,
                    showCastRole = false,
                    onClick = onPersonClicked
                )
            }

            if (uiState.value.crew.isNotEmpty()) {
                PersonRow(
                    modifier = Modifier.padding(top = dimens.topSpacing),
                    dimens = dimens,
                    title = stringResource(
                        R.string.crew_title,
                        uiState.value.title,
                        uiState.value.subtitle
                    ),
                    list = uiState.value.crew,
                    showCastRole = true,
                    onClick = onPersonClicked
                )
            }

            // isNotBlank treats an empty or whitespace-only string as no dubbers, so the box is
            // never drawn empty.
            if (uiState.value.dubbers.isNotBlank()) {
                DubbersTeamBox(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .padding(horizontal = dimens.horizontalPadding),
                    dimens = dimens,
                    dubbers = uiState.value.dubbers
                )
            }
        }
    }
}

/**
 * The caller's modifier comes before background here, so padding passed in, such as the 24.dp top
 * from DetailTabScreen, acts as an outer margin. The two padding calls after background are inside
 * the rounded surface, giving 12.dp sides, 16.dp top and 12.dp bottom.
 */
@Composable
fun DubbersTeamBox(
    modifier: Modifier = Modifier,
    dimens: Dimens,
    dubbers: String
) {
    Column(
        modifier = modifier
            .background(AppTheme.colors.surface, RoundedCornerShape(12.dp))
            .padding(horizontal = 12.dp)
            .padding(top = 16.dp, bottom = 12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            stringResource(R.string.dubbers_title),
            color = AppTheme.colors.primaryText,
            fontWeight = FontWeight.Bold,
            style = AppTypography.title
        )
        // copy replaces only lineHeight, so the body style's font, size and other settings still
        // apply to the dubbers text.
        Text(
            text = dubbers,
            color = AppTheme.colors.primaryText,
            modifier = Modifier.padding(top = 12.dp),
            style = AppTypography.body.copy(lineHeight = dimens.dubbersLineHeight)
        )
    }
}

/**
 * Emits its cards straight into the caller's layout without a container of its own. The same calls
 * therefore stack vertically in the tablet Column and run sideways in the phone Row. The about
 * card is always first, and every later card is preceded by a Spacer of sizes.width, so gaps
 * appear only between cards. For example, about, tags, 2 collections and no blogs give 4 cards and
 * 3 Spacers.
 */
@Composable
private fun MoreInfoSection(
    state: DetailTabState,
    sizes: Sizes = defaultSizes(),
    onAboutClicked: (AboutItem) -> Unit,
    onCollectionClicked: (CollectionItem) -> Unit,
) {
    AboutItemCard(
        modifier = sizes.modifier,
        aboutItem = state.aboutItem,
        sizes = sizes,
        onClick = { onAboutClicked(state.aboutItem) }
    )

    // The whole tag list becomes a single card, not one card per tag, and it is omitted when there
    // are no tags.
    if (state.tags.isNotEmpty()) {
        // size sets both dimensions, so the gap is sizes.width whether the cards are laid out in a
        // Column or a Row.
        Spacer(modifier = Modifier.size(sizes.width))
        TagsCard(
            modifier = sizes.modifier,
            list = state.tags,
            sizes = sizes
        )
    }

    state.collectionItems.forEach { collectionItem ->
        Spacer(modifier = Modifier.size(sizes.width))
        CollectionItemCard(
            modifier = sizes.modifier,
            sizes = sizes,
            collectionItem = collectionItem,
            onClick = { onCollectionClicked(collectionItem) }
        )
    }

    state.blogItems.forEach { blogItem ->
        Spacer(modifier = Modifier.size(sizes.width))
        BlogItemCard(
            modifier = sizes.modifier,
            blogItem = blogItem,
            sizes = sizes
        )
    }
}

/**
 * Shows a bold heading above a lazily composed horizontal row of people. contentPadding insets the
 * first and last items inside the scroll area, and the same horizontalPadding value spaces the
 * items apart. The onClick callback is handed unchanged to every PersonItem.
 */
@Composable
private fun PersonRow(
    modifier: Modifier = Modifier,
    dimens: Dimens,
    title: String,
    list: SnapshotStateList<PersonRole>,
    showCastRole: Boolean,
    onClick: (Long) -> Unit
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            style = AppTypography.body,
            color = AppTheme.colors.primaryText,
            modifier = Modifier.padding(horizontal = dimens.horizontalPadding),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
        )

        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = dimens.horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(dimens.horizontalPadding),
        ) {
            items(
                items = list,
                itemContent = { item ->
                    PersonItem(
                        Modifier.padding(top = 14.dp),
                        dimens,
                        item,
                        showCastRole,
                        onClick
                    )
                }
            )
        }
    }
}
