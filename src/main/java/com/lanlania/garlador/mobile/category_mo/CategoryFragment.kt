package com.lanlania.garlador.mobile.category_mo

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import compose.ComposeHelper
import com.garlador.repository.menu.model.MenuDataModel
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.compose.utils.LocalAppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.PullToRefreshBox
import com.lanlania.garlador.common_app.compose.utils.isMediumWidthWindow
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.core.base.BaseViewModel
import navigation.CollectionNavigatorContract
import navigation.KidsNavigatorContract
import navigation.MultiProfileNavigatorContract
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Category tab: lists menu entries and routes taps to category, person, kids or multi-profile
 * screens.
 */
class CategoryFragment : BaseFragmentAppCompose() {
    private val categoryViewModel: CategoryViewModel by viewModel()
    private val collectionNavigator: CollectionNavigatorContract by inject()
    private val kidsNavigator: KidsNavigatorContract by inject()
    private val multiProfileNavigator: MultiProfileNavigatorContract by inject()
    private val menuDrawerViewModel: MenuDrawerViewModel by sharedViewModel()
    /**
     * Lazy so that Content, bindEvents and onViewCreated all share one delegation instance for
     * this fragment.
     */
    private val categoryListDelegation: CategoryListDelegation by lazy {
        CategoryListDelegation(
            onCategoryClicked = ::navigateToCategoryDetails,
            onKidsClicked = ::navigateToKids,
            onCategoryArtistClicked = ::navigateToCollection,
            onMultiProfileClicked = ::navigateToMultiProfile,
        )
    }

    @Composable
    override fun Content() {
        val isMediumWidth = isMediumWidthWindow(LocalAppWindowSizeClass.current)
        val noInternetState by categoryViewModel.noInternetManager.state.collectAsStateWithLifecycle()
        ComposeHelper.showInFragment(this, null) {
            // While the no-internet screen shows, the list and its pull-to-refresh are not
            // composed at all.
            if (noInternetState.showNoInternetScreen) {
                NoInternetScreen(
                    modifier = Modifier.padding(horizontal = largeGap),
                    state = noInternetState,
                    showBackButton = false,
                )
            } else {
                PullToRefreshBox(
                    isRefreshing = categoryViewModel.menuOpenState.value,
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

    override val viewModel: BaseViewModel
        get() = categoryViewModel

    override fun initData() {
        categoryViewModel.run(
            key = CATEGORY_MAIN_DATA,
            action = { categoryViewModel.loadMainData() },
        )
    }

    /**
     * The category screen is reachable without signing in.
     */
    override fun isAuthRequired(): Boolean {
        return false
    }

    override fun bindEvents() {
        categoryListDelegation.subscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val delegation = categoryListDelegation
        // The VPN dialog's content is set only after the view exists; confirming passes the
        // package manager on, declining just dismisses.
        delegation.vpnWarningDialog.setContent {
            BaseComposeVPNDialog(
                onPositive = { localPackageManager ->
                    delegation.openVpnConfigureNotice(localPackageManager)
                },
                onNegative = {
                    delegation.vpnWarningDialog.dismiss()
                },
            )
        }
    }

    private fun navigateToCategoryDetails(menu: MenuDataModel) {
        collectionNavigator.openCategory(L.d_2.p(this), menu.menuID)
    }

    private fun navigateToKids() {
        // requireContext throws if the fragment is detached, before the null-safe activity calls
        // below are reached.
        val intent = kidsNavigator.createIntent(requireContext(), null)
        activity?.startActivity(intent)
        // Finishing the host activity drops this screen from the back stack, so backing out of the
        // kids section does not return here.
        activity?.finish()
    }

    private fun navigateToCollection(menu: MenuDataModel) {
        collectionNavigator.openPerson(L.d_2.p(this), menu.entityID)
    }

    private fun navigateToMultiProfile() {
        multiProfileNavigator.openHome(context)
    }

    private companion object {
        /**
         * Key under which the main-data load is run by the view model.
         */
        const val CATEGORY_MAIN_DATA = "loadMainData"
    }
}
