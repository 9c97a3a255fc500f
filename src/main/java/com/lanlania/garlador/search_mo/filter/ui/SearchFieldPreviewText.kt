/*
 * Supplier returning a fixed string literal, used as searchText by SearchFieldPreviewLambda.
 */
package com.lanlania.garlador.search_mo.filter.ui

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object SearchFieldPreviewText : Lambda<String>(arity = 0), Function0<String> {
    override fun invoke(): String = "سرچ"
}
