package com.garlador.model.config

import s7.b_2

/**
 * The property url is tagged "apiBaseUrl" and is nullable, so it may be absent.
 */
data class DynamicBaseUrlDataModel
    (
    @b_2("apiBaseUrl")
    val url: String?
)
