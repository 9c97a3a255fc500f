package com.lanlania.garlador.mobile.core

import com.lanlania.garlador.common.utils.AppBuildConfig

/**
 * Store identity given through AppBuildConfig from the values the app module passes in.
 */
class StoreInfo(private val storeName: String, private val storeKey: String) : AppBuildConfig {
    override fun storeName() = storeName

    override fun storeKey() = storeKey
}
