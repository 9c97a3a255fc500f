/*
 * Produces an AuthNavigator on each call by passing the stored callbacks, qualifier and parameters
 * factory to a lookup keyed by the AuthNavigator class.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import android.content.ComponentCallbacks
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import kotlin.jvm.internal.Lambda

class AuthNavigatorProvider(
    val callbacks: ComponentCallbacks,
    val qualifier: Tc.a_2?,
    val parameters: (() -> Any?)?
) : Lambda<Any?>(0), () -> Any? {
    /**
     * A null qualifier or parameters value is passed through unchanged.
     */
    override fun invoke(): Any? {
        // Looks up the instance from the dependency container
        return Bb.b_2.y(callbacks).b.a(qualifier, parameters, AuthNavigator::class)
    }
}
