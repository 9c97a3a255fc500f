/*
 * Lays out the detail tab as one vertical column: a flow of gallery tiles, a details heading, the
 * media info section, sideways rows of crew and cast, and a dubbing-team note. Every size and
 * spacing comes from a DetailTabDimens, and its isCompact flag picks between the compact and wide
 * arrangements. The screen state arrives as a State of DetailTabUiModel. This composable reads it
 * through a delegate, while GenreChipsContent receives the State itself and reads its value.
 * Clicks are not handled here but passed on through the callbacks, and the person rows report a
 * person id.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.detail_tab

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlania.garlador.mobile.singlepagesapp.R
import event.CastEvent
import event.CrewEvent
import detail.DetailTabUiModel
import detail.GalleryModel
import com.lanlania.garlador.common_app.compose.theme.LocalAppColors
import app.ui.compose.ResourceTextStyles

@Composable
fun DetailTabContent(
    modifier: Modifier,
    dimens: DetailTabDimens,
    detailState: State<DetailTabUiModel>,
    onItemIdClick: (id: Long) -> Unit,
    onGenreClick: (id: Int, list: SnapshotStateList<GalleryModel>) -> Unit,
    onCastClick: (CastEvent) -> Unit,
    onCrewClick: (CrewEvent) -> Unit,
) {
    // BoxWithConstraints exposes the incoming maxWidth, which GenreChipsContent reads through
    // this@BoxWithConstraints to size the compact tiles.
    BoxWithConstraints {
        // Reading through the delegate subscribes this composable to the state, so a new
        // DetailTabUiModel recomposes the sections below.
        val state by detailState
        Column(
            modifier = modifier,
        ) {
            // maxItemsInEachRow comes from dimens.maxLines, so compact layouts put two tiles in a
            // row and wide layouts fit as many as the width allows.
            FlowRow(
                modifier = Modifier.fillMaxWidth().padding(
                    horizontal = dimens.horizontalPadding,
                ),
                horizontalArrangement = Arrangement.spacedBy(dimens.rowSpacing),
                verticalArrangement = Arrangement.spacedBy(dimens.columnSpacing),
                maxItemsInEachRow = dimens.maxLines,
                content = {
                    GenreChipsContent(dimens, this@BoxWithConstraints, detailState, onGenreClick)
                },
            )

            Spacer(Modifier.height(32.dp))
            Text(
                stringResource(R.string.video_details),
                modifier = Modifier.fillMaxWidth().padding(
                    horizontal = dimens.horizontalPadding
                ),
                fontSize = 12.sp,
                textAlign = TextAlign.Start,
                style = ResourceTextStyles.H3,
                color = LocalAppColors.current.secondaryText
            )
            Spacer(Modifier.size(12.dp))
            // Compact screens stack the media info inside a padded column, while wider screens
            // place it in a row that scrolls sideways when it is wider than the screen.
            if (dimens.isCompact) {
                Column(
                    modifier = Modifier.padding(horizontal = dimens.horizontalPadding),
                ) {
                    MediaInfoSection(state, null, onCastClick, onCrewClick)
                }
            } else {
                Row(
                    modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                ) {
                    // These spacers act as start and end padding inside the scrolling content, so
                    // the gap scrolls with it instead of clipping the content at the edges.
                    Spacer(Modifier.size(dimens.horizontalPadding))
                    MediaInfoSection(state, null, onCastClick, onCrewClick)
                    Spacer(Modifier.size(dimens.horizontalPadding))
                }
            }
            // Each person row and the dubbing note are left out entirely when their data is empty
            // or blank, so no heading appears above an empty list.
            if (state.crewList.isNotEmpty())
                PersonRow(
                    modifier = Modifier.padding(top = dimens.sectionSpacing),
                    dimens = dimens,
                    title = stringResource(
                        R.string.persons_of_something,
                        state.latinMediaName,
                        state.persianMediaName,
                    ),
                    items = state.crewList,
                    isActor = false,
                    onItemClick = onItemIdClick,
                )

            if (state.actorsList.isNotEmpty())
                PersonRow(
                    modifier = Modifier.padding(top = dimens.sectionSpacing),
                    dimens = dimens,
                    title = stringResource(
                        R.string.cast_of_something,
                        state.latinMediaName,
                        state.persianMediaName,
                    ),
                    items = state.actorsList,
                    isActor = true,
                    onItemClick = onItemIdClick,
                )
            if (state.dubbersTeam.isNotBlank())
                InfoItem(
                    modifier = Modifier.padding(top = 24.dp).padding(horizontal = dimens.horizontalPadding),
                    dimens = dimens,
                    text = state.dubbersTeam,
                )
        }
    }
}

/**
 * Shows a titled, sideways-scrolling list of person cards, with the title 24 dp (columnSpacing 12
 * times 2) above the cards.
 */
@Composable
private fun PersonRow(
    modifier: Modifier,
    dimens: DetailTabDimens,
    title: String,
    items: SnapshotStateList<Persons>,
    isActor: Boolean,
    onItemClick: (id: Long) -> Unit,
) {

    Column(
        modifier = modifier,
    ) {
        Text(
            title,
            modifier = Modifier.padding(horizontal = dimens.horizontalPadding),
            textAlign = TextAlign.Start,
            style = ResourceTextStyles.H2,
        )
        Spacer(Modifier.size(dimens.columnSpacing * 2))
        // contentPadding insets the first and last cards by horizontalPadding but still lets the
        // cards scroll to the screen edge, and the item content is built by PersonRowLazyContent.
        LazyRow(
            Modifier,
            horizontalArrangement = Arrangement.spacedBy(dimens.rowSpacing),
            contentPadding = PaddingValues(
                horizontal = dimens.horizontalPadding,
            ),
            content = PersonRowLazyContent(
                persons = items,
                dimens = dimens,
                isActor = isActor,
                onPersonClick = onItemClick,
            ),
        )
    }
}
