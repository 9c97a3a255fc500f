/*
 * Renders the details tab of a media page from one DetailTabUiState snapshot, so every section
 * draws from the same state. Spacing comes from DetailTabDimensions, which is chosen by screen
 * size. All taps go out through the callbacks, and the only state the composable keeps is the
 * gallery row's scroll position. Sections whose data is blank or empty are left out rather than
 * drawn empty.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.detail_tab

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.mobile.singlepagesapp.adult.DetailTabUiState
import androidx.compose.ui.res.stringResource
import com.lanlania.garlador.mobile.singlepagesapp.R

/** A picture of the media's gallery; one with a link opens the link instead of the gallery. */
data class GalleryItem(val imageUrl: String, val link: String)

/** Spacing of the details tab: wider on large screens. */
class DetailTabDimensions(isLargeScreen: Boolean) {
    /**
     * On a large screen both paddings are 24.dp, otherwise 16.dp. The spacing between sections
     * stays 12.dp either way.
     */
    val verticalPadding = if (isLargeScreen) 24.dp else 16.dp
    val horizontalPadding = if (isLargeScreen) 24.dp else 16.dp
    val spacing = 12.dp
    /**
     * Both tile sizes keep a 4:3 shape: 200 by 150, and 150 by 112, which is 112.5 rounded down.
     */
    val imageSize = if (isLargeScreen) DpSize(200.dp, 150.dp) else DpSize(150.dp, 112.dp)
}

/**
 * The details tab: the story (a tap shows it whole), the categories, countries and languages, the
 * people (a person opens their page) and the gallery (a picture opens the gallery or its link).
 */
@Composable
fun DetailTabScreen(
    modifier: Modifier,
    dimensions: DetailTabDimensions,
    uiState: State<DetailTabUiState>,
    onGalleryClicked: (Int, SnapshotStateList<GalleryItem>) -> Unit,
    onPersonClicked: (Long) -> Unit,
    onDescriptionClicked: (String) -> Unit,
    onLinkClicked: (String) -> Unit,
) {
    // Reading the State here subscribes this composable to it, so each new DetailTabUiState
    // recomposes the whole tab.
    val state = uiState.value
    Column(modifier.padding(horizontal = dimensions.horizontalPadding), verticalArrangement = Arrangement.spacedBy(dimensions.spacing)) {
        // isNotBlank skips both an empty story and one made only of whitespace.
        if (state.story.isNotBlank()) {
            // The story is clamped to four lines with an ellipsis, and the tap hands the full text
            // to onDescriptionClicked.
            Text(
                text = state.story,
                modifier = Modifier.clickable { onDescriptionClicked(state.story) },
                color = AppTheme.colors.primaryText,
                maxLines = 4,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // The three lines keep this fixed order, and each is skipped when blank. For example, an
        // empty countries value leaves categories followed directly by languages.
        listOf(state.categories, state.countries, state.languages).filter { it.isNotBlank() }.forEach {
            Text(text = it, color = AppTheme.colors.textSecondary)
        }
        // Each person's text joins the non-null values of name and role with " · ". A name "A"
        // with a null role shows just "A".
        state.casts.forEach { person ->
            Text(
                text = listOfNotNull(person.castName, person.castRole).joinToString(" · "),
                modifier = Modifier.clickable { onPersonClicked(person.castId) },
                color = AppTheme.colors.primaryText,
            )
        }
        // The whole scrolling row is omitted for an empty gallery.
        if (state.gallery.isNotEmpty()) {
            Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(dimensions.spacing)) {
                // index is the picture's position in state.gallery, and the same list is passed
                // with it, so the receiver can open the gallery at the tapped picture.
                state.gallery.forEachIndexed { index, item ->
                    AsyncImage(
                        model = item.imageUrl,
                        contentDescription = stringResource(R.string.gallery),
                        modifier = Modifier.size(dimensions.imageSize).clickable {
                            // A non-blank link takes precedence over the gallery. A blank link
                            // falls back to onGalleryClicked.
                            if (item.link.isNotBlank()) onLinkClicked(item.link) else onGalleryClicked(index, state.gallery)
                        },
                    )
                }
            }
        }
    }
}
