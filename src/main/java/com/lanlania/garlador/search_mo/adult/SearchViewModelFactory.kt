/*
 * Creates view models by fetching an instance of viewModelClass from the fragment's Koin
 * container. The modelClass argument is never read, so the stored class must match the requested
 * one.
 */
package com.lanlania.garlador.search_mo.adult

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.android.ext.android.getKoin
import kotlin.reflect.KClass

class SearchViewModelFactory(
    val fragment: SearchFragment,
    val viewModelClass: KClass<*>
) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val koin = fragment.getKoin()
        return koin.get(viewModelClass, null, null)
    }
}
