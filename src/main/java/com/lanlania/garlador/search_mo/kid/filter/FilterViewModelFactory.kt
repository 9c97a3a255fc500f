/*
 * Creates view models by fetching the class given to the constructor from the fragment's Koin
 * container, ignoring the requested modelClass.
 */
package com.lanlania.garlador.search_mo.kid.filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.android.ext.android.getKoin
import kotlin.reflect.KClass

class FilterViewModelFactory(
    private val fragment: FilterFragmentKids,
    private val viewModelClass: KClass<*>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return fragment.getKoin().get(viewModelClass)
    }
}
