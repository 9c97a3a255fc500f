/*
 * Wraps a Koin lookup of CountriesViewModel for a lifecycle owner in a no-argument function;
 * qualifier and parameters are passed through unchanged, null values included.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import androidx.lifecycle.LifecycleOwner
import com.lanlania.garlador.mobile.appcomment.countries.CountriesViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class CountriesViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> CountriesViewModel {
    override fun invoke(): CountriesViewModel =
        owner.getViewModel(CountriesViewModel::class, qualifier, parameters)
}
