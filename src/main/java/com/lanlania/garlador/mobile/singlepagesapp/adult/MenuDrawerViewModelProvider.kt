/*
 * Returns a MenuDrawerViewModel for the given fragment when invoked, by forwarding the fragment,
 * the class, the optional qualifier, the from function and the parameters factory to one helper.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import kotlin.jvm.internal.Lambda

class MenuDrawerViewModelProvider(
    val fragment: Fragment,
    val qualifier: Tc.a_2?,
    val from: (() -> Any?)?,
    val parameters: (() -> Any?)?
) :
    Lambda<ViewModel>(0), () -> ViewModel {
    /**
     * The result type is ViewModel, so callers cast it to MenuDrawerViewModel.
     */
    override fun invoke(): ViewModel {
        return kotlinx.coroutines.flow.internal.e_2.b(
            fragment,
            MenuDrawerViewModel::class,
            qualifier,
            from,
            parameters
        )
    }
}
