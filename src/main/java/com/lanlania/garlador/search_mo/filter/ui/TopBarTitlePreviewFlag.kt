/*
 * Supplier that always returns true, passed as enableSideAction by TopBarTitlePreviewLambda.
 */
package com.lanlania.garlador.search_mo.filter.ui

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object TopBarTitlePreviewFlag : Lambda<Boolean>(arity = 0), Function0<Boolean> {
    override fun invoke(): Boolean = true
}
