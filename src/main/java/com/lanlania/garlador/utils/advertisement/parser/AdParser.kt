package com.lanlania.garlador.utils.advertisement.parser

/** Parses one kind of ad document from its XML text. */
interface AdParser<T> {
    suspend fun parse(xmlString: String): T
}
