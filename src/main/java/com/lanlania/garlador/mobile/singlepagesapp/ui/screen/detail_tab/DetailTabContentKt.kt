/*
 * Renders the detail tab as one vertical column. DetailTabBody supplies the about block, the info
 * cards and the collection and blog cards, and optional rows of actors and crew and a text block
 * of dubbers follow. All content comes from a single DetailTabUiModel read from a State, so each
 * new model value recomposes the column. Each optional section is drawn only when its list or text
 * is non-empty, and a spacer comes before it. Clicks are passed upward through the callback
 * parameters, carrying the model, a person id or a collection id.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.detail_tab

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garlador.model.media.Cast
import com.lanlania.garlador.mobile.singlepagesapp.R
import app.screen.ScreenConfiguration
import app.screen.ScreenHeightBreakpoint
import app.screen.ScreenWidthBreakpoint
import com.lanlania.garlador.common_app.compose.theme.LocalAppColors
import app.ui.compose.ResourceTextStyles
import detail.DetailTabUiModel
import detail.GalleryModel
import widgets.AboutData
import widgets.AboutSection
import ui.detailinfo.ActionCard
import widgets.CardItem
import ui.detailinfo.InfoCardList

@Composable
fun DetailTabContent(
    modifier: Modifier,
    dimens: DetailTabDimens,
    uiState: State<DetailTabUiModel>,
    onGalleryItemClicked: (GalleryModel, Int) -> Unit,
    onPersonClicked: (Long) -> Unit,
    onAboutClicked: (DetailTabUiModel) -> Unit,
    onCollectionClicked: (Long) -> Unit
) {
    BoxWithConstraints {
        val state = uiState.value
        // Portrait-shaped space counts as compact: 360 by 640 dp gives true, 800 by 400 dp gives
        // false. The flag is handed to every person card.
        val isCompact = maxWidth < maxHeight
        val spacing = dimens.spacing

        // DetailTabBody adds no layout of its own, so its about block and cards stack directly in
        // this column, ahead of the person rows.
        Column(modifier = modifier) {
            DetailTabBody(
                uiState = state,
                onAboutClicked = onAboutClicked,
                onCollectionClicked = onCollectionClicked
            )

            if (state.actorsList.isNotEmpty()) {
                // The spacer and the top padding below add up, so each row starts two spacings
                // below the item before it, for example 32 dp when spacing is 16 dp.
                Spacer(modifier = Modifier.size(spacing))
                HorizontalItemsSection(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = spacing),
                    dimens = dimens,
                    title = stringResource(R.string.main),
                    list = state.actorsList,
                    isCompact = isCompact,
                    onPersonClicked = onPersonClicked,
                )
            }

            // The crew list also carries casts whose role matched no known group, so this row can
            // appear even when no cast has a crew role.
            if (state.crewsList.isNotEmpty()) {
                Spacer(modifier = Modifier.size(spacing))
                HorizontalItemsSection(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = spacing),
                    dimens = dimens,
                    title = stringResource(R.string.production_crew),
                    list = state.crewsList,
                    isCompact = isCompact,
                    onPersonClicked = onPersonClicked
                )
            }

            // Dubbers arrive as one joined string rather than a list, so they are shown as a text
            // card instead of a scrolling row.
            if (state.dubbersTeam.isNotEmpty()) {
                Spacer(modifier = Modifier.size(spacing))
                InfoItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = spacing),
                    dimens = dimens,
                    text = state.dubbersTeam
                )
            }
        }
    }
}

@Composable
fun DetailTabBody(
    uiState: DetailTabUiModel,
    tabHandler: DetailTabHandler = run {
        val configuration = LocalConfiguration.current
        val screenWidthDp = configuration.screenWidthDp
        val screenHeightDp = configuration.screenHeightDp
        val screenConfiguration = ScreenConfiguration(
            widthModifier = ScreenWidthBreakpoint.breakpointFor(screenWidthDp),
            heightModifier = ScreenHeightBreakpoint.breakpointFor(screenHeightDp),
        )
        // The handler is remembered without keys, so it keeps the breakpoints from the first
        // composition. The configuration reads above still run on every recomposition.
        remember { DetailTabHandler(screenConfiguration) }
    },
    onAboutClicked: (DetailTabUiModel) -> Unit,
    onCollectionClicked: (Long) -> Unit
) {

    // The about block is always drawn, even while the model still holds its empty starting names
    // and description. Its click hands back the whole model.
    AboutSection(
        modifier = tabHandler.itemModifier,
        aboutData = AboutData(
            uiState.latinMediaName,
            uiState.persianMediaName,
            uiState.fullDescription,
            uiState.persianMediaType
        ),
        tabHandler = tabHandler,
        onClick = { onAboutClicked(uiState) }
    )

    val spacing = tabHandler.spacing

    if (uiState.infoCardUIData.isNotEmpty()) {
        Spacer(modifier = Modifier.size(spacing))
        InfoCardList(
            modifier = tabHandler.itemModifier,
            infoList = uiState.infoCardUIData,
            dimensions = tabHandler
        )
    }

    if (uiState.collectionItems.isNotEmpty()) {
        // Each collection item gets its own spacer and card, and a click passes only that item's
        // id upward.
        for (item in uiState.collectionItems) {
            Spacer(modifier = Modifier.size(spacing))
            ActionCard(
                modifier = tabHandler.itemModifier,
                item = item,
                dimens = tabHandler,
            ) {
                onCollectionClicked(item.id)
            }
        }
    }

    if (uiState.blogItems.isNotEmpty()) {
        // Blog cards have no click handler. The list stays empty when the blog feature flag
        // disables fetching, so no cards appear then.
        for (item in uiState.blogItems) {
            Spacer(modifier = Modifier.size(spacing))
            CardItem(
                modifier = tabHandler.itemModifier,
                item = item,
                dimens = tabHandler
            )
        }
    }
}

/**
 * Shows a bold title over a horizontally scrolling row of person cards for one cast list. The
 * title inset, the row's edge padding and the gap between cards all use dimens.spacing.
 */
@Composable
fun HorizontalItemsSection(
    modifier: Modifier,
    dimens: DetailTabDimens,
    title: String,
    list: SnapshotStateList<Cast>,
    isCompact: Boolean,
    onPersonClicked: (Long) -> Unit,
) {
    Column(
        modifier = modifier
    ) {
        Text(
            modifier = Modifier.padding(horizontal = dimens.spacing),
            text = title,
            color = LocalAppColors.current.onSurfaceColor(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            style = ResourceTextStyles.labelTextStyle
        )

        // contentPadding insets only the first and last card, and spacedBy sets the gaps between
        // cards. With 16 dp spacing and three cards, that gives 16 dp at each end and two 16 dp
        // gaps.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = dimens.spacing),
            horizontalArrangement = Arrangement.spacedBy(dimens.spacing)
        ) {
            // Items have no keys, so cards are matched by list position.
            items(list) {
                PersonRowLazyContent(
                    person = it,
                    dimens = dimens,
                    isCompact = isCompact,
                    onPersonClicked = onPersonClicked,
                )
            }
        }
    }
}

/**
 * Draws a rounded card with a fixed heading and the given text below it. The text's line height
 * comes from dimens, while the card paddings are fixed values.
 */
@Composable
fun InfoItem(
    modifier: Modifier,
    dimens: DetailTabDimens,
    text: String
) {
    Column(
        modifier = modifier
            .background(LocalAppColors.current.backgroundColor(), RoundedCornerShape(12.dp))
            .padding(horizontal = 12.dp)
            .padding(top = 16.dp, bottom = 12.dp)
    ) {

        Text(
            text = stringResource(id = R.string.dubbers),
            color = LocalAppColors.current.onSurfaceColor(),
            fontWeight = FontWeight.Bold,
            style = ResourceTextStyles.titleTextStyle
        )

        Text(
            text = text,
            modifier = Modifier.padding(top = 12.dp),
            color = LocalAppColors.current.onSurfaceColor(),
            style = ResourceTextStyles.labelTextStyle.copy(lineHeight = dimens.lineHeight)
        )
    }
}
