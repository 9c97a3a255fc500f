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
import compose.ComposeHelper
import app.di.analytics.Dismissable
import fragmentresult.FragmentResults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navhost.NavHostFinder
import app.di.contracts.NavControllerNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import screen.rememberScreenConfiguration

class CategoryDetailFragment : BaseFragmentAppCompose(), Dismissable {
    override fun isAuthRequired(): Boolean {
        return false
    }
    override val viewModel: CategoryDetailViewModel
        get() = _viewModel

    override fun bindEvents() {
        mediaListDelegation?.subscribe(this)
        sliderActions.value.subscribe()
        // Every caption emission closes this screen.
        viewModel.caption.observe(this) {
            close()
        }
    }

    override fun dismiss() {
        val navController = NavHostFinder.findNavController(this)
        // Leaves this screen the same way close() does before favorites are opened on the same
        // controller.
        navController.s()
        navigator.openFavorites(navController)
    }

    /**
     * Bundle.getLong gives 0 when "menuId" is absent, so menuId stays null only when there are no
     * arguments at all; categoryId is null whenever "catId" is missing.
     */
    override fun initData() {
        arguments?.let {
            categoryId = it.getString("catId")
            menuId = it.getLong("menuId")
        }
        // Runs even without arguments, passing the null or zero ids through unchanged.
        viewModel.findMenu(menuId, categoryId)
        // Favorite-list results arrive on the delegation's fragment under this key, and the bundle
        // is handed to the delegation unchanged.
        mediaListDelegation?.let { delegation ->
            FragmentResults.setResultListener(
                delegation.fragment,
                "GARLADOR_MOBILE_FAVORITE_LIST_STATE_REQUEST"
            ) { _, bundle ->
                delegation.onFavoriteListStateResult(bundle)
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
     * Kept in Compose state so Content recomposes once onCreate assigns the delegation.
     */
    var mediaListDelegation: MediaListDelegation? by mutableStateOf(null)
        private set
    /**
     * Reads no state, so the first SliderActionsDelegation is kept and reused by bindEvents,
     * Content and onViewCreated.
     */
    private val sliderActions = derivedStateOf { SliderActionsDelegation(this) }
    @Composable
    override fun Content() {
        ComposeHelper.showInFragment(this, null) {
            // The screen is only shown while the fragment is attached to an activity.
            activity?.let { activity ->
                val screenConfiguration = rememberScreenConfiguration(activity)
                val onClose = ::close
                val onOpenDrawer = menuDrawerViewModel::openNavigationDrawer
                val onRefresh = ::refreshContent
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
                    viewModel.isRefreshing.value
                )
            }
        }
    }

    private fun close() {
        NavHostFinder.findNavController(this).s()
    }

    private fun refreshContent() {
        setIsRefreshing()
        viewModel.loadPageContent(viewModel.menu)
    }

    // Shows the loading state for half a second while the page content is reloaded.
    private fun setIsRefreshing() {
        viewModel.isLoading.value = true
        // The flag clears after 500 ms whether or not loadPageContent has finished.
        CoroutineScope(Dispatchers.Main).launch {
            delay(500)
            viewModel.isLoading.value = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate because it needs viewModel.mediaListHelper, and Content reads it
        // from state.
        mediaListDelegation = MediaListDelegation(this, mediaViewModel, viewModel.mediaListHelper)
    }
    override fun onPause() {
        // Hides the toast before the fragment pauses.
        mediaListDelegation?.let { it.fragment.toastHandler.visibleState.value = false }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mediaListDelegation?.refreshRows()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dialogs are set up only once the view exists.
        mediaListDelegation?.setupDialogs()
        sliderActions.value.setupDialogs()
    }

}
