/*
 * Exception for parser failures, carrying a numeric code that defaults to -1.
 */
package com.lanlania.garlador.utils.advertisement.parser.exception

class ParserException(
        message: String,
        val errorCode: Int = -1
) : Exception(message)
