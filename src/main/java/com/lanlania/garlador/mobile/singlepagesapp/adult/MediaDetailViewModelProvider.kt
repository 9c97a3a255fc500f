/*
 * Resolves the MediaDetailViewModel for a fragment when invoked, by passing the fragment, the
 * class, the qualifier, the from function and the parameters to one helper.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import kotlin.jvm.internal.Lambda

class MediaDetailViewModelProvider(
    val fragment: Fragment,
    val qualifier: Tc.a_2?,
    val from: (() -> Any?)?,
    val parameters: (() -> Any?)?
) : Lambda<ViewModel>(0), () -> ViewModel {
    /**
     * Nullable inputs are forwarded unchanged.
     */
    override fun invoke(): ViewModel {
        return kotlinx.coroutines.flow.internal.e_2.b(
            fragment,
            MediaDetailViewModel::class,
            qualifier,
            from,
            parameters
        )
    }
}
