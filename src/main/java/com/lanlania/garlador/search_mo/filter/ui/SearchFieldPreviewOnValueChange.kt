/*
 * Change handler that discards each string; SearchFieldPreviewLambda passes it as onValueChange.
 */
package com.lanlania.garlador.search_mo.filter.ui

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object SearchFieldPreviewOnValueChange : Lambda<Unit>(arity = 1), Function1<String, Unit> {
    override fun invoke(value: String) = Unit
}
