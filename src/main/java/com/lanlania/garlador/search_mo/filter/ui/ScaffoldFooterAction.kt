/*
 * Do-nothing click callback, passed as onClick to filterApplyButton by ScaffoldFooterLambda.
 */
package com.lanlania.garlador.search_mo.filter.ui

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object ScaffoldFooterAction : Lambda<Unit>(arity = 0), Function0<Unit> {
    override fun invoke() = Unit
}
