/*
 * Hosts a liked-list screen in a Compose-based fragment. Content waits for a window size, then
 * shows either the no-internet screen or LikedListScreen, depending on the view model's
 * no-internet state. Tapping an item with a type opens its season detail through the injected
 * navigator and logs a click with the Likes page path. An item without a type shows an error toast
 * instead. Each resume asks the view model to load a page sized for the current window.
 */
package com.lanlania.garlador.own_list_mo.kid.likedList

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import app.compose.LifecycleStateObserver
import app.counter.windowSizeToLayout
import app.di.contracts.ScreenNavigator
import app.util2.AnalyticsUtils
import com.garlador.model.base_model.NoInternetScreenState
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.common.constant.PagePaths
import com.lanlania.garlador.common_app.compose.theme.ApplicationTheme
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.extension.showErrorToast
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.own_list_mo.R
import com.lanlania.garlador.own_list_mo.common.liked_list.LikedItemUiModel
import com.lanlania.garlador.own_list_mo.common.liked_list.LikedListScreen
import com.lanlania.garlador.own_list_mo.common.liked_list.LikedListViewModel
import com.lanlania.garlador.userkeeper.ClickEventDetail
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class LikedListKidsFragment : BaseFragmentAppCompose() {

    private val mediaNavigator : ScreenNavigator by inject()
    /**
     * Scoped to this fragment, while the menu drawer view model below is shared with the host
     * activity through sharedViewModel.
     */
    private val viewModel by viewModel<LikedListViewModel>()
    private val menuDrawerViewModel by sharedViewModel<MenuDrawerViewModel>()


    @Composable
    override fun Content() {
        // Content returns with nothing drawn while getStateHandler yields null, so no UI appears
        // until a window size is available.
        val windowSizeClass = getStateHandler() ?: return
        // Collected only while the lifecycle is at least started, so changes made while stopped
        // appear when the screen returns.
        val noInternetState: State<NoInternetScreenState> = viewModel.noInternetManager
            .state.collectAsStateWithLifecycle()
        ApplicationTheme(this, true, null, false) {
            // The two branches never show together: the list is not composed while the no-internet
            // screen is shown.
            if (noInternetState.value.showNoInternetScreen) {
                NoInternetScreen(state = noInternetState.value)

            } else {
                val navController = findNavController()
                // Back pops this fragment's navigation back stack, and the menu button opens the
                // drawer through the activity-shared view model.
                LikedListScreen(
                    viewModel = viewModel,
                    onBack = navController::popBackStack,
                    onItemClick = ::navigateToMedia,
                    Modifier,
                    windowSizeClass = windowSizeClass,
                    onMenuClick = menuDrawerViewModel::openNavigationDrawer
                )
            }
        }
    }


    private fun navigateToMedia(item: LikedItemUiModel) {
        // A null type means the item lacks media info, so the else branch neither navigates nor
        // logs.
        if (item.type != null) {
            mediaNavigator.openSeasonDetail(
                navController = findNavController(),
                id = item.id,
                refId = item.type ?: "Movie"
            )
            // Lazily creates the shared event logger with double-checked locking
            val eventLogger = EventLoggerImpl.instance ?: synchronized(EventLoggerImpl::class.java) {
                EventLoggerImpl.instance ?: EventLoggerImpl().also { EventLoggerImpl.instance = it }
            }
            // Logged only after navigation is requested, with the item id and the Likes page path;
            // the other detail fields are passed as null.
            eventLogger.logClick(
                ClickEventDetail(
                    item.id,
                    null,
                    null,
                    null,
                    AnalyticsUtils.combinePaths(PagePaths.Likes.string)
                )
            )
        }
        else   activity?.showErrorToast(getString(R.string.movie_info_not_available))
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume so the view model gets the page size of the current window each time
        // the screen returns.
        viewModel.loadPage(windowSizeToLayout(getStateHandler()))
    }

     override fun initData() {
        // Builds a LifecycleStateObserver from the view model and this fragment; the instance is
        // not kept in a field.
        LifecycleStateObserver(viewModel, this)
    }

    /**
     * Left empty because clicks reach LikedListScreen as callbacks passed in Content.
     */
    override fun bindEvents() {

    }

    /**
     * Returns the same fragment-scoped instance that Content and onResume use.
     */
    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    /**
     * Tells the base fragment that this screen does not require authentication.
     */
    override fun isAuthRequired(): Boolean {
        return false
    }
}
