/*
 * Hosts the Void Live screen as a fragment. It renders VoidLiveScreen through showInFragment and
 * wires the screen's two callbacks to navigation and to the activity-scoped menu drawer.
 */
package com.lanlania.garlador.mobile.category_mo.detail.void_live

import androidx.compose.runtime.Composable
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import androidx.navigation.fragment.findNavController
import evrilin.showInFragment

/**
 * Fragment for the Void Live screen.
 */
class VoidLiveFragment : BaseFragmentAppCompose() {

    /**
     * Menu drawer view model shared with the host activity.
     */
    private val menuDrawerViewModel: MenuDrawerViewModel by sharedViewModel()

    @Composable
    override fun Content() {
        showInFragment(this, null) {
            // Back pops one destination with navigateUp. openMenu is a bound reference, so the
            // drawer opens on the view model instance shared with the host activity.
            VoidLiveScreen(
                onBack = { onBackPressed() },
                openMenu = menuDrawerViewModel::openNavigationDrawer
            )
        }
    }

    private fun onBackPressed() {
        findNavController().navigateUp()
    }

    override fun initData() {

    }

    override fun bindEvents() {

    }

    override fun isAuthRequired(): Boolean = false
}
