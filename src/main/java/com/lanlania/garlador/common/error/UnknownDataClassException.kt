/*
 * An exception type offering the same four constructor forms as Exception.
 */
package com.lanlania.garlador.common.error

class UnknownDataClassException : Exception {
    constructor() : super()
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
    constructor(cause: Throwable) : super(cause)
}
