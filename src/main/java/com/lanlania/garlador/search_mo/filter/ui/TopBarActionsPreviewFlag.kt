/*
 * Supplier that always returns true, passed as enableSideAction by TopBarActionsPreviewLambda.
 */
package com.lanlania.garlador.search_mo.filter.ui

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object TopBarActionsPreviewFlag : Lambda<Boolean>(arity = 0), Function0<Boolean> {
    override fun invoke(): Boolean = true
}
