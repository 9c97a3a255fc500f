/*
 * Holds one mutable value of any type, which starts as null.
 */
package com.lanlania.garlador.common.core

class ValueHolder {
    var value: Any? = null
}
