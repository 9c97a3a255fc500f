/*
 * Declares a single predicate deciding whether a given string is accepted.
 */
package com.lanlania.garlador.common.core

interface StringFilter {
    fun accepts(resource: String): Boolean
}
