/*
 * Returns the CommentViewModel for a fragment when invoked, by handing the fragment, the
 * CommentViewModel class, the optional qualifier, the from function and the parameters factory to
 * one helper.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.lanlania.garlador.mobile.appcomment.CommentViewModel
import kotlin.jvm.internal.Lambda

class CommentViewModelProvider(
    val fragment: Fragment,
    val qualifier: Tc.a_2?,
    val from: (() -> Any?)?,
    val parameters: (() -> Any?)?
) : Lambda<ViewModel>(0), () -> ViewModel {
    /**
     * The from function is forwarded as given, so this class does not choose the owner itself.
     */
    override fun invoke(): ViewModel {
        return kotlinx.coroutines.flow.internal.e_2.b(
            fragment,
            CommentViewModel::class,
            qualifier,
            from,
            parameters
        )
    }
}
