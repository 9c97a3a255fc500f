/*
 * Supplies an ActivityNavigator2 on demand: each invoke repeats the lookup with the same stored
 * callbacks, qualifier and parameters factory.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import android.content.ComponentCallbacks
import app.di.contracts.ActivityNavigator2
import kotlin.jvm.internal.Lambda

class ActivityNavigatorProvider(
    val callbacks: ComponentCallbacks,
    val qualifier: Tc.a_2?,
    val parameters: (() -> Any?)?
) : Lambda<Any?>(0), () -> Any? {
    /**
     * The return type is Any?, so callers must cast the result themselves.
     */
    override fun invoke(): Any? {
        // Looks up the instance from the dependency container
        return Bb.b_2.y(callbacks).b.a(qualifier, parameters, ActivityNavigator2::class)
    }
}
