/*
 * Packages everything needed to obtain a MenuDrawerViewModel into a no-argument function returning
 * a ViewModel, so nothing is looked up until it is invoked.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel

// Resolves the view model shared with the owner supplied by [from].
class MenuDrawerViewModelProvider(
        private val fragment: Fragment,
        private val qualifier: Tc.a_2?,
        private val from: () -> ViewModelStoreOwner,
        private val parameters: (() -> Any)?
) : () -> ViewModel {
    /**
     * Each call forwards the fragment, the view model class, the nullable qualifier, the owner
     * supplier and the nullable parameters unchanged, and returns that result as is.
     */
    override fun invoke(): ViewModel = kotlinx.coroutines.flow.internal.e_2.b(
            fragment, MenuDrawerViewModel::class, qualifier, from, parameters)
}
