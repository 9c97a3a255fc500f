/*
 * Do-nothing callback, passed as onClearClicked by SearchFieldPreviewLambda.
 */
package com.lanlania.garlador.search_mo.filter.ui

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object SearchFieldPreviewNoop : Lambda<Unit>(arity = 0), Function0<Unit> {
    override fun invoke() = Unit
}
