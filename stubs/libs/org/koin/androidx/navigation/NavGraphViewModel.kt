// Stand-in for Koin's navigation support (io.insert-koin:koin-androidx-navigation:3.5.6): resolves a Koin
// ViewModel scoped to a navigation graph's back-stack entry.
package org.koin.androidx.navigation

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves a Koin ViewModel from the view-model store of the back-stack entry for the given
 * navigation graph, either lazily on first access or at once, using the entry's default creation
 * extras when none are supplied.
 */
@OptIn(KoinInternalApi::class)
inline fun <reified T : ViewModel> Fragment.koinNavGraphViewModel(
    @IdRes navGraphId: Int,
    qualifier: Qualifier? = null,
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline parameters: ParametersDefinition? = null,
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    getKoinNavGraphViewModel(navGraphId, qualifier, extrasProducer, parameters)
}

@OptIn(KoinInternalApi::class)
inline fun <reified T : ViewModel> Fragment.getKoinNavGraphViewModel(
    @IdRes navGraphId: Int,
    qualifier: Qualifier? = null,
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline parameters: ParametersDefinition? = null,
): T {
    val entry = findNavController().getBackStackEntry(navGraphId)
    return resolveViewModel(
        T::class,
        entry.viewModelStore,
        extras = extrasProducer?.invoke() ?: entry.defaultViewModelCreationExtras,
        qualifier = qualifier,
        parameters = parameters,
        scope = getKoinScope(),
    )
}
