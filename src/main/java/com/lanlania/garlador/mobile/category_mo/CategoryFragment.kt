/*
 * Shows a category list inside a pull-to-refresh box, or a no-internet screen in its place when
 * the view model's no-internet state asks for it. A lazily built CategoryListDelegation owns the
 * list UI, its item loading, its event subscriptions and a VPN warning dialog, and the fragment
 * gives it the navigation callbacks to call. The first load goes through the view model's
 * runOrQueue in initData, events are bound through the delegation's subscribe in bindEvents, and
 * the dialog's content is set in onViewCreated after the superclass call.
 */
package com.lanlania.garlador.mobile.category_mo

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garlador.repository.menu.model.MenuDataModel
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import androidx.navigation.fragment.findNavController
import com.lanlania.garlador.common_app.compose.utils.PullToRefreshBox
import com.lanlania.garlador.common_app.compose.utils.isMediumWidth
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.core.base.BaseViewModel
import app.di.contracts.HomeNavigator
import app.di.contracts.NavControllerNavigator
import app.di.contracts.ScreenNavigator
import com.lanlania.garlador.mobile.home.VpnWarningDialogLambda
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CategoryFragment : BaseFragmentAppCompose() {
    private val categoryViewModel: CategoryViewModel by viewModel()
    private val collectionNavigator: NavControllerNavigator by inject()
    private val kidsNavigator: ScreenNavigator by inject()
    private val multiProfileNavigator: HomeNavigator by inject()
    private val menuDrawerViewModel: MenuDrawerViewModel by sharedViewModel()
    /**
     * Built on first use, so Content, initData, bindEvents and onViewCreated all share one
     * instance holding this fragment. The two VPN callbacks split the outcome: allowed opens the
     * multi-profile home, denied opens the kids screen.
     */
    private val categoryListDelegation: CategoryListDelegation by lazy {
        CategoryListDelegation(
            fragment = this,
            onPostGroupClick = ::navigateToCollection,
            onItemClick = ::navigateToCategoryDetails,
            onKidsVpnAllowed = ::navigateToMultiProfile,
            onKidsVpnDenied = ::navigateToKids,
        )
    }

    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        // Read once per composition and passed to the list, which picks its layout from it.
        val isMediumWidth = WindowSizeClassLocal.current.isMediumWidth()
        val noInternetState by categoryViewModel.noInternetManager.state.collectAsStateWithLifecycle()
        val isRefreshing by categoryViewModel.refreshingFlow.collectAsStateWithLifecycle()
        AppAdultTheme(this) {
            // When true, the whole pull-to-refresh list is swapped out, so the user cannot pull to
            // refresh from this screen.
            if (noInternetState.showNoInternetScreen) {
                NoInternetScreen(
                    modifier = Modifier.padding(horizontal = CategoryDimens.largeGap),
                    state = noInternetState,
                    showBackButton = false,
                )
            } else {
                // The refreshing flag and the refresh action both come from the view model, so the
                // spinner shows whatever state the view model reports.
                PullToRefreshBox(
                    isRefreshing = isRefreshing,
                    onRefresh = categoryViewModel::pullToRefresh,
                    content = {
                        categoryListDelegation.CategoryList(
                            isMediumWidth = isMediumWidth,
                            onOpenMenu = menuDrawerViewModel::openNavigationDrawer,
                        )
                    },
                )
            }
        }
    }

    override fun getViewModel(): BaseViewModel = categoryViewModel

    override fun initData() {
        // The load is keyed by CATEGORY_MAIN_DATA, and the block passes false to
        // loadCategoryItems.
        categoryViewModel.runOrQueue(
            key = CATEGORY_MAIN_DATA,
            block = { categoryListDelegation.loadCategoryItems(false) },
        )
    }

    override fun isAuthRequired(): Boolean {
        return false
    }

    override fun bindEvents() {
        categoryListDelegation.subscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val delegation = categoryListDelegation
        // The VPN dialog's content is set only after the view exists, as the home page's
        // category list sets it.
        delegation.vpnWarningDialog.setContent {
            // VpnWarningDialogLambda(this) returns a composable function, which the trailing call
            // invokes inside setContent.
            VpnWarningDialogLambda(this)()
        }
    }

    private fun navigateToCategoryDetails(menu: MenuDataModel) {
        // Categories are opened by the menu's menuID, while navigateToCollection uses its entityID
        // instead.
        collectionNavigator.openCategory(findNavController(), menu.menuID)
    }

    private fun navigateToKids() {
        // The kids screen is started as a new activity, and the current activity is then finished
        // so it does not stay behind it in the task.
        val intent = kidsNavigator.createIntent(requireContext(), null)
        activity?.startActivity(intent)
        activity?.finish()
    }

    private fun navigateToCollection(menu: MenuDataModel) {
        collectionNavigator.openPerson(findNavController(), menu.entityID)
    }

    private fun navigateToMultiProfile() {
        // Passes the fragment's nullable context as it stands, with no requireContext check.
        multiProfileNavigator.openHome(context)
    }

    private companion object {
        /**
         * The key that initData passes to runOrQueue to name the main category load.
         */
        const val CATEGORY_MAIN_DATA = "loadMainData"
    }
}
