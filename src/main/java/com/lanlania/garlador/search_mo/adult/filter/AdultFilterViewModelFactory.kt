/*
 * Factory that ignores the requested class and resolves the view model from Koin by the stored
 * KClass, casting the result to T unchecked.
 */
package com.lanlania.garlador.search_mo.adult.filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlania.garlador.search_mo.adult.AdultSearchViewModel
import kotlin.reflect.KClass
import org.koin.android.ext.android.getKoin

class AdultFilterViewModelFactory(
    val fragment: FilterFragment,
    val kClass: KClass<AdultSearchViewModel>,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return fragment.getKoin().get(kClass, null, null) as T
    }
}
