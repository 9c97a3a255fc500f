/*
 * Each call hands the fragment, MenuDrawerViewModel's class, the optional qualifier, the optional
 * store-owner supplier and the optional parameters to e_2.b, and returns its ViewModel.
 * ActivityStoreOwnerProvider has the type that the from argument takes.
 */
package com.lanlania.garlador.media_list_mo.kid

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel

class MenuDrawerSharedViewModelProvider(
    private val `$this_sharedViewModel`: Fragment,
    private val qualifier: Tc.a_2?,
    private val from: (() -> ViewModelStoreOwner)?,
    private val parameters: (() -> Any?)?,
) : () -> ViewModel {
  public override fun `invoke`(): ViewModel = kotlinx.coroutines.flow.internal.e_2.b(`$this_sharedViewModel`,
      MenuDrawerViewModel::class, qualifier, from, parameters)
}
