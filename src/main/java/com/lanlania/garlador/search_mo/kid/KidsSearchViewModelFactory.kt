/*
 * Creates KidsSearchViewModel for a ViewModelProvider by looking up the given class in the
 * fragment's Koin container, with no qualifier or parameters.
 */
package com.lanlania.garlador.search_mo.kid

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.android.ext.android.getKoin
import kotlin.reflect.KClass

class KidsSearchViewModelFactory(
    private val fragment: KidsSearchFragment,
    private val modelKClass: KClass<*>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The class passed to create is ignored; the result is whatever Koin returns for
        // modelKClass.
        return fragment.getKoin().get(modelKClass, null, null)
    }
}
