/*
 * Do-nothing click callback, passed as onClick by ScaffoldPanelLambda.
 */
package com.lanlania.garlador.search_mo.filter.ui

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object ScaffoldPanelNoop : Lambda<Unit>(arity = 0), Function0<Unit> {
    override fun invoke() = Unit
}
