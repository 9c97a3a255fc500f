/*
 * Each call hands the lifecycle owner, MediaViewModel's class, the optional qualifier and the
 * parameters to ea.j_2.x. It returns the result typed as the base ViewModel class.
 */
package com.lanlania.garlador.media_list_mo.kid

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.garlador.requestmanager.MediaViewModel

class MediaViewModelProvider(
    private val `$this_viewModel`: LifecycleOwner,
    private val qualifier: Tc.a_2?,
    private val parameters: (() -> Any?)?,
) : () -> ViewModel {
  public override fun `invoke`(): ViewModel = ea.j_2.x(`$this_viewModel`,
      MediaViewModel::class, qualifier, parameters)
}
