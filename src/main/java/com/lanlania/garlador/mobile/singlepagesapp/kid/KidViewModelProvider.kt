/*
 * Packages a LifecycleOwner, a nullable qualifier and nullable parameters into a no-argument
 * function that obtains a MediaDetailKidViewModel with them.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

class KidViewModelProvider(
        private val owner: LifecycleOwner,
        private val qualifier: Tc.a_2?,
        private val parameters: (() -> Any)?
) : () -> ViewModel {
    override fun invoke(): ViewModel = ea.j_2.x(
            owner, MediaDetailKidViewModel::class, qualifier, parameters)
}
