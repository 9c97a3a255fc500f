package com.lanlania.garlador.common.repository.config

import com.lanlania.garlador.common.core.data.API_DOBBY_URL

/**
 * The API environments the app can talk to.
 */
enum class DynamicAPI(val url: String) {
    Prod(API_DOBBY_URL)
}
