/*
 * Wraps a Koin lookup of CommentViewModel for a given lifecycle owner in a no-argument function,
 * so the lookup runs only when the function is invoked.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import androidx.lifecycle.LifecycleOwner
import com.lanlania.garlador.mobile.appcomment.CommentViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class CommentViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> CommentViewModel {
    override fun invoke(): CommentViewModel =
        owner.getViewModel(CommentViewModel::class, qualifier, parameters)
}
