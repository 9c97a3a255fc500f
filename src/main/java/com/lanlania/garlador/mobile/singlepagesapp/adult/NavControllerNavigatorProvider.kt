/*
 * Produces a NavControllerNavigator on every call by passing the stored callbacks, qualifier and
 * parameters to a lookup keyed by that class.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import android.content.ComponentCallbacks
import app.di.contracts.NavControllerNavigator
import kotlin.jvm.internal.Lambda

class NavControllerNavigatorProvider(
    val callbacks: ComponentCallbacks,
    val qualifier: Tc.a_2?,
    val parameters: (() -> Any?)?
) : Lambda<Any?>(0), () -> Any? {
    /**
     * The result is typed Any?, so callers must cast it.
     */
    override fun invoke(): Any? {
        // Looks up the instance from the dependency container
        return Bb.b_2.y(callbacks).b.a(qualifier, parameters, NavControllerNavigator::class)
    }
}
