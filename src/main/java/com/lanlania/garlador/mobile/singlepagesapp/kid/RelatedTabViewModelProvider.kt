/*
 * Defers a Koin getViewModel lookup of RelatedTabViewModel for the given owner until the function
 * is invoked; the object stores no result, so each call repeats the lookup.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import androidx.lifecycle.LifecycleOwner
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.related_tab.RelatedTabViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class RelatedTabViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> RelatedTabViewModel {
    override fun invoke(): RelatedTabViewModel =
        owner.getViewModel(RelatedTabViewModel::class, qualifier, parameters)
}
