/*
 * Gets a DownloadOptionsViewModel for a LifecycleOwner through ComposeHelper.getViewModel, passing
 * the optional qualifier and parameters factory.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import evrilin.ComposeHelper
import com.lanlania.garlador.mobile.singlepagesapp.common.DownloadOptionsViewModel
import kotlin.jvm.internal.Lambda

class DownloadOptionsViewModelProvider(
    val owner: LifecycleOwner,
    val qualifier: Tc.a_2?,
    val parameters: (() -> Any?)?
) :
    Lambda<ViewModel>(0), () -> ViewModel {
    override fun invoke(): ViewModel {
        // No separate owner source is passed here, only the LifecycleOwner itself.
        return ComposeHelper.getViewModel(owner, DownloadOptionsViewModel::class, qualifier, parameters)
    }
}
