/*
 * Supplier returning a fixed string literal, used as searchText by
 * SearchFieldDisabledPreviewLambda.
 */
package com.lanlania.garlador.search_mo.filter.ui

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object SearchFieldDisabledPreviewText : Lambda<String>(arity = 0), Function0<String> {
    override fun invoke(): String = "سرچ"
}
