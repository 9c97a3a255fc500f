/*
 * Packages a LifecycleOwner, a nullable qualifier and nullable parameters into a no-argument
 * function that obtains a DownloadOptionsViewModel.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.lanlania.garlador.mobile.singlepagesapp.common.DownloadOptionsViewModel

class DownloadOptionsViewModelProvider(
        private val owner: LifecycleOwner,
        private val qualifier: Tc.a_2?,
        private val parameters: (() -> Any)?
) : () -> ViewModel {
    /**
     * The owner here is a LifecycleOwner rather than a fragment, and no separate owner supplier is
     * passed.
     */
    override fun invoke(): ViewModel = ea.j_2.x(
            owner, DownloadOptionsViewModel::class, qualifier, parameters)
}
