/*
 * Shows the liked-items list as a Compose screen. Each time the fragment resumes, it asks
 * LikedListViewModel to load the page for the current window-size layout. Content then renders
 * either a no-internet screen or LikedListScreen, depending on the view model's connectivity
 * state. LikedListScreen gets callbacks for back (pops the nav back stack), item clicks and the
 * menu button, which opens the drawer through the activity-shared MenuDrawerViewModel. An item
 * click opens its episode and logs a click event, or shows an error toast when the item has no
 * type.
 */
package com.lanlania.garlador.own_list_mo.adult.likedList

import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import app.util2.AnalyticsUtils
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import app.compose.LifecycleStateObserver
import app.counter.windowSizeToLayout
import app.di.contracts.NavControllerNavigator
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.common.constant.PagePaths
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

class LikedListFragment : BaseFragmentAppCompose() {

    private val mediaNavigator: NavControllerNavigator by inject()

    private val viewModel: LikedListViewModel by viewModel()

    // Shared with the host activity; used to open the navigation drawer.
    private val menuDrawerViewModel: MenuDrawerViewModel by sharedViewModel()

    override fun initData() {
        LifecycleStateObserver(viewModel, this)
    }

    override fun getViewModel(): BaseViewModel = viewModel

    override fun isAuthRequired(): Boolean = false

    override fun bindEvents() = Unit

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so coming back from an opened episode reloads
        // the list.
        viewModel.loadPage(windowSizeToLayout(getStateHandler()))
    }

    @Composable
    override fun Content() {
        // If no window size is available yet, nothing is drawn at all, not even the no-internet
        // screen.
        val windowSize = getStateHandler() ?: return
        val noInternetState by viewModel.noInternetManager.state.collectAsStateWithLifecycle()
        AppAdultTheme(this@LikedListFragment, null) {
            if (noInternetState.showNoInternetScreen) {
                NoInternetScreen(state = noInternetState)
            } else {
                LikedListScreen(
                    viewModel,
                    { findNavController().popBackStack() },
                    ::navigateToMedia,
                    windowSizeClass = windowSize,
                    onMenuClick = { menuDrawerViewModel.openNavigationDrawer() },
                )
            }
        }
    }

    private fun navigateToMedia(item: LikedItemUiModel) {
        // The item's type is passed to the navigator as its path, so an item without a type has
        // nowhere to go and falls through to the error toast.
        val urlPath = item.type
        if (urlPath != null) {
            mediaNavigator.openEpisodeWithDefaults(findNavController(), item.id, urlPath)
            // Lazily created shared event logger instance
            val eventLogger = EventLoggerImpl.instance ?: synchronized(EventLoggerImpl::class.java) {
                // Checking again inside the lock keeps two threads that both saw null from each
                // creating a logger.
                EventLoggerImpl.instance ?: EventLoggerImpl().also { EventLoggerImpl.instance = it }
            }
            // The click is logged only after the navigation call, tagged with the item id and the
            // Likes page path.
            eventLogger.logClick(
                ClickEventDetail(
                    item.id,
                    null,
                    null,
                    null,
                    AnalyticsUtils.combinePaths(PagePaths.Likes.string),
                ),
            )
        } else {
            activity?.showErrorToast(getString(R.string.error_unknown_happened))
        }
    }

    companion object {
        /**
         * Creates a fresh fragment with no arguments.
         */
        fun newInstance() = LikedListFragment()
    }
}
