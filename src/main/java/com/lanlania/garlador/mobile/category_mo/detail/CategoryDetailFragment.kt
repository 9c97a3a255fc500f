/*
 * Hosts the category detail Compose screen in a fragment and connects it to a category view model,
 * a media view model, a drawer view model shared with other screens, and delegations for media
 * rows and slider actions. initData reads the menu and category ids from the arguments and asks
 * the view model to find the menu. Content then renders CategoryDetailScreen with callbacks for
 * closing, opening the drawer and refreshing. The media list delegation is created in onCreate and
 * reached only through safe calls, so any call made before then does nothing.
 */
package com.lanlania.garlador.mobile.category_mo.detail

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.garlador.requestmanager.MediaViewModel
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.media_list_mo.adult.MediaListDelegation
import com.lanlania.garlador.mobile.category_mo.detail.screen.CategoryDetailScreen
import com.lanlania.garlador.mobile.slider_mo.SliderActionsDelegation
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import app.di.analytics.Dismissable
import androidx.fragment.app.setFragmentResultListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController
import app.di.contracts.NavControllerNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.screen.rememberScreenConfiguration

class CategoryDetailFragment : BaseFragmentAppCompose(), Dismissable {
    override fun isAuthRequired(): Boolean {
        return false
    }
    override fun getViewModel(): CategoryDetailViewModel = _viewModel

    override fun bindEvents() {
        // The safe call skips subscribing if the delegation has not been created yet.
        mediaListDelegation?.subscribe(this)
        sliderActions.value.subscribe()
    }

    override fun dismiss() {
        // Leaves this screen the same way close() does.
        close()
    }

    /**
     * A missing "menuId" reads as -1 (no id), so the "catId" slug is looked up; menuId stays null
     * only when there are no arguments at all, and categoryId is null whenever "catId" is missing.
     */
    override fun initData() {
        arguments?.let {
            categoryId = it.getString("catId")
            menuId = it.getLong("menuId", -1L)
        }
        // Runs even without arguments, passing the null or -1 ids through unchanged.
        getViewModel().findMenu(menuId, categoryId)
        // Favorite-list results arrive on this fragment under this key, and the bundle is handed
        // to the delegation unchanged.
        mediaListDelegation?.let { delegation ->
            setFragmentResultListener(
                "GARLADOR_MOBILE_FAVORITE_LIST_STATE_REQUEST"
            ) { _, bundle ->
                delegation.onFavoriteListStateChanged(bundle)
            }
        }
    }


    private val _viewModel: CategoryDetailViewModel by viewModel()
    var categoryId: String? = null
    var menuId: Long? = null
    private val mediaViewModel: MediaViewModel by viewModel()
    private val menuDrawerViewModel: MenuDrawerViewModel by sharedViewModel()
    private val navigator: NavControllerNavigator by inject()
    /**
     * Kept in Compose state so Content recomposes once onCreate assigns the delegation; only this
     * fragment can set it.
     */
    var mediaListDelegation: MediaListDelegation? by mutableStateOf(null)
        private set
    /**
     * Builds the slider delegation from the view model's sliderHelper; the same value is
     * subscribed in bindEvents, passed to the screen and asked to show its dialogs in
     * onViewCreated.
     */
    private val sliderActions = derivedStateOf {
        SliderActionsDelegation(this, getViewModel().sliderHelper, true, { }, null)
    }
    @Composable
    override fun Content() {
        AppAdultTheme(this) {
            // The screen is only shown while the fragment is attached to an activity.
            activity?.let { activity ->
                val screenConfiguration = rememberScreenConfiguration(activity)
                // Function references let the screen trigger fragment and drawer actions without
                // holding the fragment itself.
                val onClose = ::close
                val onOpenDrawer = menuDrawerViewModel::openNavigationDrawer
                val onRefresh = ::refreshContent
                val viewModel = getViewModel()
                CategoryDetailScreen(
                    viewModel,
                    mediaViewModel,
                    viewModel.mediaListHelper,
                    viewModel.sliderHelper,
                    sliderActions.value,
                    mediaListDelegation,
                    screenConfiguration,
                    onRefresh,
                    onClose,
                    onOpenDrawer,
                    false
                )
            }
        }
    }

    private fun close() {
        // navigateUp returns to the previous destination on the navigation back stack.
        findNavController().navigateUp()
    }

    private fun refreshContent() {
        setIsRefreshing()
        // Reloads with the menu the view model currently holds, the one that findMenu looked up
        // from the arguments.
        getViewModel().loadPageContent(getViewModel().menu)
    }

    // Shows the loading state for half a second while the page content is reloaded.
    private fun setIsRefreshing() {
        getViewModel().isLoading.value = true
        // The flag is cleared after a fixed 500 ms, whether or not loadPageContent has finished by
        // then.
        CoroutineScope(Dispatchers.Main).launch {
            delay(500)
            getViewModel().isLoading.value = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shares the view model's mediaListHelper with the screen, so the delegation and the UI
        // work on the same list state.
        mediaListDelegation = MediaListDelegation(this, mediaViewModel, getViewModel().mediaListHelper)
    }
    override fun onPause() {
        // The toast is hidden before the base class handles the pause.
        hideToast()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Rows are refreshed on every resume, not only the first.
        mediaListDelegation?.refreshRows()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dialogs for both delegations are set up once the view exists.
        mediaListDelegation?.setupDialogs()
        sliderActions.value.showAllDialogs()
    }

}
