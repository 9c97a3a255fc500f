/*
 * Acts as a no-argument function yielding a RelatedTabViewModel, passing the stored lifecycle
 * owner, optional qualifier and optional parameters supplier to ComposeHelper.getKoinViewModel
 * whenever it is invoked.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import evrilin.ComposeHelper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.related_tab.RelatedTabViewModel
import di.Qualifier

class RelatedTabViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        return ComposeHelper.getKoinViewModel(owner, RelatedTabViewModel::class, qualifier, parameters)
    }
}
