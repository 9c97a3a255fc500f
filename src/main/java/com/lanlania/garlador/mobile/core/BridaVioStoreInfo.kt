/*
 * Returns a fixed store name and store key for AppBuildConfig.
 */
package com.lanlania.garlador.mobile.core

import com.lanlania.garlador.common.utils.AppBuildConfig

class BridaVioStoreInfo : AppBuildConfig {
    override fun storeName() = "Bridavio"

    override fun storeKey() = "bridaVio"
}
