/*
 * Do-nothing callback, passed as onTopBarActionClicked by ScaffoldPreviewLambda.
 */
package com.lanlania.garlador.search_mo.filter.ui

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object ScaffoldPreviewAction2 : Lambda<Unit>(arity = 0), Function0<Unit> {
    override fun invoke() = Unit
}
