/*
 * Lays out the search screen for larger displays, choosing a permanently shown filter drawer or a
 * modal one by comparing the screen width with the large breakpoint. SearchLargeScreen first ties
 * the menu drawer model to the lifecycle and starts two effects: one seeds the filter view model
 * from the search view model, the other turns each applied filter snapshot into a search.
 * FilterPanel and MenuHeader draw a menu row above the filter screen.
 */
package com.lanlania.garlador.search_mo.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.PermanentNavigationDrawer
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.screen.ScreenConfiguration
import app.screen.ScreenWidthBreakpoint
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme
import app.ui.compose.ResourceTextStyles
import app.ui.model.MenuDrawerModel
import app.util2.AnalyticsUtils
import com.lanlania.garlador.common_app.compose.component.menu.MenuIcon
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.search_mo.R
import com.lanlania.garlador.search_mo.SearchViewModel
import com.lanlania.garlador.search_mo.filter.FilterScreen
import com.lanlania.garlador.search_mo.filter.FilterViewModel
import kotlinx.coroutines.flow.collectLatest
import device.DeviceInfo

/**
 * Keeps one MenuDrawerModel per view model and registers it with the current lifecycle while this
 * stays composed.
 */
@Composable
fun MenuDrawerHost(menuDrawerViewModel: MenuDrawerViewModel) {
    val menuDrawerModel = remember(menuDrawerViewModel) {
        MenuDrawerModel(menuDrawerViewModel)
    }

    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on owner and view model, so a change of either removes the old registration through
    // the returned disposable and adds the model again.
    DisposableEffect(lifecycleOwner, menuDrawerViewModel) {
        val lifecycle = lifecycleOwner.lifecycle
        lifecycle.addObserver(menuDrawerModel)
        LifecycleObserverDisposable(lifecycleOwner, menuDrawerModel)
    }
}

/**
 * Wide variant: the filter drawer stays visible beside the search screen, with no drawer state to
 * open or close.
 */
@Composable
fun SearchScaffoldContent(
    modifier: Modifier = Modifier,
    contentModifier: Modifier,
    filterViewModel: FilterViewModel,
    screenConfiguration: ScreenConfiguration,
    searchViewModel: SearchViewModel,
    content: @Composable () -> Unit,
    onOpenFilter: () -> Unit,
    onClose: () -> Unit
) {
    PermanentNavigationDrawer(
        modifier = modifier,
        drawerContent = {
            FilterDrawerLayout(
                contentModifier,
                filterViewModel,
                onClosed = {
                    onOpenFilter()
                },
                screenConfiguration
            )

        }
    ) {
        SearchScreen(
            searchViewModel,
            screenConfiguration,
            content
        ) {
            onClose()
        }
    }
}

/**
 * Narrow variant: the filter sits in a modal drawer that starts closed, and its state and a
 * composition-bound scope are passed to both the drawer host and the screen content.
 */
@Composable
fun SearchDrawerContent(
    modifier: Modifier = Modifier,
    contentModifier: Modifier,
    filterViewModel: FilterViewModel,
    screenConfiguration: ScreenConfiguration,
    searchViewModel: SearchViewModel,
    content: @Composable () -> Unit,
    onOpenFilter: () -> Unit,
    onClose: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val drawerState = rememberDrawerState(DrawerValue.Closed)

    ModalNavigationDrawer(
        modifier = modifier,
        drawerState = drawerState,
        drawerContent = {
            FilterDrawerHost(
                modifier = contentModifier,
                viewModel = filterViewModel,
                scope = coroutineScope,
                drawerState = drawerState,
                navigationCallback = screenConfiguration
            )
        }
    ) {
        SearchScreenContent(
            searchViewModel,
            screenConfiguration,
            content,
            coroutineScope,
            drawerState,
            onSearchCleared = {
                onOpenFilter()
            }
        ) {
            onClose()
        }
    }
}

@Composable
fun SearchByFilterEffect(
    searchViewModel: SearchViewModel,
    filterViewModel: FilterViewModel
) {
    // The Unit key starts this collector once when the effect enters composition; later
    // recompositions do not restart it.
    LaunchedEffect(Unit) {
        // Runs a search for each applied filter snapshot, then clears the pending one and the change count.
        filterViewModel.appliedSnapshot.collectLatest { snapshot ->
            if (snapshot != null) {
                searchViewModel.applyFilter(snapshot)
                // The applied state is copied into lastSnapshot before it is set to null below;
                // swapping these two steps would lose it.
                filterViewModel.appliedSnapshotState.value?.let {
                    filterViewModel.lastSnapshot = it
                }
                filterViewModel.appliedSnapshotState.value = null
                // The tracker is decremented by its own current count, so a count of 3 leads to
                // decrement(3).
                filterViewModel.changesTracker.let {
                    it.decrement(it.getCount())
                }
                // Feeds the current uiState value back through updateUiState once the snapshot and
                // count have been reset.
                filterViewModel.updateUiState(filterViewModel.uiState.value)
            }
        }
    }
}

@Composable
fun UpdateOrFetchFiltersEffect(
    searchViewModel: SearchViewModel,
    filterViewModel: FilterViewModel
) {
    // Runs once per entry into composition, so a later change of searchViewModel.filterUiState is
    // not pushed here.
    LaunchedEffect(Unit) {
        filterViewModel.updateUiState(searchViewModel.filterUiState)
    }
}

@Composable
fun SearchLargeScreen(
    searchViewModel: SearchViewModel,
    filterViewModel: FilterViewModel,
    menuDrawerViewModel: MenuDrawerViewModel,
    screenConfiguration: ScreenConfiguration,
    onChangeProfileClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // Called before the width check, so these keep their place in composition whichever branch is
    // taken.
    MenuDrawerHost(menuDrawerViewModel)
    UpdateOrFetchFiltersEffect(searchViewModel, filterViewModel)
    SearchByFilterEffect(searchViewModel, filterViewModel)

    // Filter content gets a fixed width of SearchDimens.SheetWidth in dp and the full available
    // height in both layouts.
    val contentModifier = Modifier.width(SearchDimens.SheetWidth.dp).fillMaxHeight(1f)

    // A width equal to the large breakpoint already counts as large and gets the permanent drawer;
    // anything narrower gets the modal one.
    if (screenConfiguration.screenWidth >= ScreenWidthBreakpoint(ScreenWidthBreakpoint.large)) {
        SearchScaffoldContent(
            contentModifier = contentModifier,
            filterViewModel = filterViewModel,
            screenConfiguration = screenConfiguration,
            searchViewModel = searchViewModel,
            content = content,
            onOpenFilter = menuDrawerViewModel::openNavigationDrawer,
            onClose = onChangeProfileClick
        )
    } else {
        // The branches wire onOpenFilter differently: openNavigationDrawer for the permanent
        // layout, closeNavigationDrawer for the modal one.
        SearchDrawerContent(
            contentModifier = contentModifier,
            filterViewModel = filterViewModel,
            screenConfiguration = screenConfiguration,
            searchViewModel = searchViewModel,
            content = content,
            onOpenFilter = menuDrawerViewModel::closeNavigationDrawer,
            onClose = onChangeProfileClick
        )
    }
}

@Composable
fun FilterPanel(
    viewModel: FilterViewModel,
    onMenuButtonClick: () -> Unit,
    screenConfiguration: ScreenConfiguration,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .background(
                color = LocalColorScheme.current.outlineColor,
                shape = RectangleShape
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MenuHeader(modifier = Modifier
            .padding(start = AnalyticsUtils.dimension(R.dimen.margin_default), top = AnalyticsUtils.dimension(R.dimen.margin_default)),
            onMenuButtonClick)

        // DeviceInfo takes the width in dp as an Int, so any fraction is dropped, e.g. 600.7
        // becomes 600.
        FilterScreen(viewModel = viewModel, false, deviceInfo = DeviceInfo(screenConfiguration.screenWidth.widthDp.toInt()))

    }
}

/**
 * Row with a 16 dp menu icon, a small spacer and the search title, icon and title both in the
 * disabled text color.
 */
@Composable
fun MenuHeader(modifier: Modifier, onMenuButtonClick: () -> Unit) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        MenuIcon(size = 16.dp, tint = LocalColorScheme.current.disabledTextColor, onMenuButtonClick = onMenuButtonClick)

        Spacer(modifier = Modifier.width(AnalyticsUtils.dimension(R.dimen.small_padding_default)))

        Text(text = stringResource(R.string.search_big_title),
            color = LocalColorScheme.current.disabledTextColor,
            style = ResourceTextStyles.subtitleTextStyle())
    }
}
