/*
 * Shows a collection screen: a cover image sits behind a scrolling column that holds a logo, a
 * title and a paged grid of media, and a transparent header is drawn on top. On its first
 * composition for a view model, the screen asks that view model to load the post group for the
 * collection id and then refresh. The logo, title and cover come from the view model's UI state,
 * and the grid items come from its pager. One ScrollState is created per content instance and
 * shared by the cover bar, the column, the grid's nested-scroll connection and the header, so all
 * of them follow the same scroll position.
 */
package com.lanlania.garlador.mobile.singlepagesapp.collection.screen

import android.annotation.SuppressLint
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import com.microsoft.clarity.gl.d0
import com.garlador.model.MediaBaseModel
import com.lanlania.garlador.common.model.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.common.coloredFade
import com.lanlania.garlador.common_app.compose.common.coloredOverlay
import com.lanlania.garlador.common_app.compose.component.topbar.TransparentHeader
import com.lanlania.garlador.common_app.compose.component.topbar.showCoverTopBar
import com.lanlania.garlador.common_app.compose.mediarowitem.MediaRowItem
import com.lanlania.garlador.common_app.compose.utils.asyncImage
import com.lanlania.garlador.common_app.compose.utils.isCompactScreen
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyVerticalGrid
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl
import com.lanlania.garlador.common_app.extension.collectAsStateWithLifecycle
import com.lanlania.garlador.mobile.singlepagesapp.collection.KidsCollectionViewModel
import com.lanlania.garlador.mobile.singlepagesapp.ui.rememberScrollParentOnChildScrolledConnection

@SuppressLint("UnusedMaterialScaffoldPaddingParameter", "RememberReturnType")
@Composable
fun KidsCollectionScreen(
    viewModel: KidsCollectionViewModel,
    screenType: com.microsoft.clarity.am.a,
    gridInfo: com.microsoft.clarity.am.c,
    collectionId: Long?,
    onMenuClicked: () -> Unit,
    onBack: () -> Unit
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Keyed only on the view model, so recompositions do not send the request again. A change of
    // collectionId alone does not restart it; a new view model instance does.
    LaunchedEffect(viewModel) {
        // Inside the block, loadPostGroup runs before refresh. A null collectionId becomes the
        // text "null" through toString().
        viewModel.sendRequest(
            "send_kids_collection_request", {
                viewModel.loadPostGroup(collectionId.toString())
                viewModel.refresh()
            }
        )
    }
    // The padding that Scaffold supplies is ignored, which the lint suppression allows. The
    // content therefore fills the whole area, and the cover can reach under the header.
    Scaffold(
        modifier = Modifier,
        content = {

            val mediaState = viewModel.mediaPager
            KidsCollectionDetailsContent(
                modifier = Modifier,
                mediaGridState = mediaState,
                onBack = onBack,
                logoUrl = uiState.a(),
                coverUrl = com.microsoft.clarity.ar.g.a(uiState, isCompactScreen(screenType)),
                screenType = screenType,
                gridInfo = gridInfo,
                title = uiState.b(),
                onMenuClicked = onMenuClicked,
                onMediaItemClicked = viewModel::navigateToMediaDetail,
                shouldShowFreeBadge = remember { viewModel::shouldShowFreeBadge },
            )
        }
    )
}

/**
 * Lays out the cover, the scrolling body and the header in one constrained box. The modifier
 * parameter is applied to the grid, not to this box.
 */
@Composable
private fun KidsCollectionDetailsContent(
    modifier: Modifier = Modifier,
    mediaGridState: com.microsoft.clarity.dm.b<Int, MediaBaseModel>,
    logoUrl: String?,
    title: String?,
    onBack: () -> Unit,
    coverUrl: String,
    screenType: com.microsoft.clarity.am.a,
    gridInfo: com.microsoft.clarity.am.c,
    onMenuClicked: () -> Unit,
    onMediaItemClicked: ((com.microsoft.clarity.wq.b) -> Unit),
    shouldShowFreeBadge: ((ContentPlayAbleAccessType) -> Boolean),
) {
    // The single scroll position that the cover bar, column, grid connection and header all read.
    val collectionScrollState = rememberScrollState()

    // Children draw in order: the cover bar first (bottom), then the column, then the header on
    // top.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // Receives the box's measured width and height on each recomposition of this scope, before
        // the values below are read.
        com.microsoft.clarity.wq.a.o(maxWidth, maxHeight)
        val coverTopPadding = com.microsoft.clarity.wq.a.m()
        val scrollState = collectionScrollState
        // The box's full height, later used as the grid's maximum height.
        val customHeight = maxHeight
        // The cover gets a colored overlay at 0.2 alpha and a colored fade whose second argument
        // depends on whether the screen is compact.
        showCoverTopBar(
            Modifier
                .coloredOverlay(com.microsoft.clarity.yl.c.q(), 0.2f)
                .coloredFade(
                    com.microsoft.clarity.yl.c.q(),
                    com.microsoft.clarity.wq.a.a(isCompactScreen(screenType))
                ),
            coverTopPadding,
            scrollState,
            coverUrl
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(collectionScrollState)
                .align(Alignment.TopCenter)
                .padding(top = coverTopPadding.a()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CollectionNamedLogo(
                Modifier,
                logoUrl,
                title
            )
            // The grid is placed inside a verticalScroll column, so it needs the bounded height
            // passed here.
            LazyVerticalGridResultBody(
                mediaGridState = mediaGridState,
                onMediaItemClicked = onMediaItemClicked,
                screenType = screenType,
                gridInfo = gridInfo,
                modifier = modifier,
                gridHeight = customHeight,
                collectionScrollState = collectionScrollState,
                shouldShowFreeBadge
            )
        }
        // Declared last so it draws above the scrolling body. It gets the same scroll state as the
        // body.
        TransparentHeader(
            modifier = Modifier
                .fillMaxWidth()
                .height(com.microsoft.clarity.wq.a.c()),
            scrollState = collectionScrollState,
            backgroundColor = com.microsoft.clarity.yl.c.q(),
            topPadding = coverTopPadding.a(),
            isPersonal = isCompactWindow(screenType.b()),
            onBackClicked = onBack,
            onMenuClicked = onMenuClicked,
        )
    }
}

/**
 * Builds the paged media grid and ties its scrolling to the parent column through a nested-scroll
 * connection.
 */
@SuppressLint("RememberReturnType")
@Composable
fun LazyVerticalGridResultBody(
    mediaGridState: com.microsoft.clarity.dm.b<Int, MediaBaseModel>,
    onMediaItemClicked: ((com.microsoft.clarity.wq.b) -> Unit),
    screenType: com.microsoft.clarity.am.a,
    gridInfo: com.microsoft.clarity.am.c,
    modifier: Modifier = Modifier,
    gridHeight: Dp,
    collectionScrollState: ScrollState,
    shouldShowFreeBadge: ((ContentPlayAbleAccessType) -> Boolean)
) {
    val isCompact = isCompactScreen(screenType)
    // The block runs again only when the compact flag changes. Its return value is discarded.
    remember(isCompact) {
        com.microsoft.clarity.wq.a.l(isCompactScreen(screenType))
    }

    // parent-scroll cooperation bridge
    val connection = rememberScrollParentOnChildScrolledConnection(
        scrollState = collectionScrollState
    )
    PagingLazyVerticalGrid(
        lazyPagingListItems = mediaGridState,
        columns = GridCells.Fixed(gridInfo.a().type),
        modifier = modifier
            .fillMaxSize()
            .nestedScroll(connection)
            .heightIn(max = gridHeight)
            .padding(horizontal = com.microsoft.clarity.wq.a.f()),
        contentPadding = PaddingValues(
            bottom = com.microsoft.clarity.wq.a.e(),
        ),
        verticalArrangement = Arrangement.spacedBy(com.microsoft.clarity.wq.a.j()),
        horizontalArrangement = Arrangement.spacedBy(com.microsoft.clarity.wq.a.h()),
        show = {
            lazyVerticalKidsCollectionGrid(
                onMediaItemClicked = onMediaItemClicked,
                mediaGridState = mediaGridState,
                shouldShowFreeBadge
            )
        },
    )
}

/**
 * Shows an optional logo and an optional bold title, with spacing that depends on which of them
 * are present. For example, a null logo and an empty title give only the else-branch spacer.
 */
@Composable
private fun CollectionNamedLogo(
    modifier: Modifier = Modifier,
    logoUrl: String?,
    title: String?,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (!logoUrl.isNullOrEmpty()) {
            // Shown only when logoUrl is non-null and non-empty. It is scaled to fit the full
            // width, and its height is capped.
            asyncImage(
                model = rememberImageUrl(logoUrl, null, 300),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = com.microsoft.clarity.wq.a.d()),
                contentScale = ContentScale.Fit,
            )
            Spacer(modifier = Modifier.height(com.microsoft.clarity.wq.a.b()))
        } else {
            // With no logo, this spacer of a different height keeps the title off the top edge.
            Spacer(modifier = Modifier.height(com.microsoft.clarity.wq.a.g()))
        }

        // An empty or null title produces neither the text nor its trailing spacer.
        if (!title.isNullOrEmpty()) {
            Text(
                text = title,
                modifier = Modifier,
                style = com.microsoft.clarity.yl.m.b().copy(fontWeight = FontWeight.Bold)
            )
            Spacer(modifier = Modifier.height(com.microsoft.clarity.wq.a.i()))
        }
    }
}

/**
 * Adds one grid item for each element in mediaGridState.e(), keyed by that element's toString()
 * text. Compose requires keys to be unique, so two elements with the same text would clash.
 * Elements that are not d0 emit no content.
 */
private fun LazyGridScope.lazyVerticalKidsCollectionGrid(
    onMediaItemClicked: ((com.microsoft.clarity.wq.b) -> Unit),
    mediaGridState: com.microsoft.clarity.dm.b<Int, MediaBaseModel>,
    shouldShowFreeBadge: ((ContentPlayAbleAccessType) -> Boolean)
) {
    val medias = mediaGridState.e()
    items(
        items = medias,
        key = { mediaBaseModel -> mediaBaseModel.toString() },
    ) { item ->
        if (item is d0) {
            // remember(item) keeps one click lambda per item. The lambda wraps the item's id and
            // type in a wq.b value and passes it to onMediaItemClicked.
            val onClick = remember(item) {
                { onMediaItemClicked(com.microsoft.clarity.wq.b.a(item.id, item.type)) }
            }
            // A null caption or a null image URL falls back to an empty string.
            val novelName = item.caption ?: ""
            val novelCoverImageUrl = item.imageURL ?: ""
            MediaRowItem(
                modifier = Modifier,
                showContentLevelOfAge = shouldShowFreeBadge(item.contentPlayAccessType),
                onClick = onClick,
                title = novelName,
                imageUrl = novelCoverImageUrl,
                isTextBigger = false,
                imageHeightDp = 300,
                imageWidthDp = 440,
            )
        }
    }
}
