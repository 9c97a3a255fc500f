/*
 * Each call passes the lifecycle owner, the KidMediaListViewModel class, the optional qualifier
 * and the optional parameters to ea.j_2.x, and returns the ViewModel it yields.
 */
package com.lanlania.garlador.media_list_mo.kid

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

class KidMediaListViewModelProvider(
    private val `$this_viewModel`: LifecycleOwner,
    private val qualifier: Tc.a_2?,
    private val parameters: (() -> Any?)?,
) : () -> ViewModel {
  public override fun `invoke`(): ViewModel = ea.j_2.x(`$this_viewModel`,
      KidMediaListViewModel::class, qualifier, parameters)
}
