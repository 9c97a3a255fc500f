/*
 * Acts as a no-argument function yielding a CountriesViewModel, passing the stored lifecycle
 * owner, optional qualifier and optional parameters supplier to ComposeHelper.getKoinViewModel
 * whenever it is invoked.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import evrilin.ComposeHelper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.lanlania.garlador.mobile.appcomment.countries.CountriesViewModel
import di.Qualifier

class CountriesViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        return ComposeHelper.getKoinViewModel(owner, CountriesViewModel::class, qualifier, parameters)
    }
}
