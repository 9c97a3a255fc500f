package com.lanlania.garlador.common.utils

/**
 * The store this build is published for: storeName is sent as the store type, storeKey is the
 * flavor name the store checks compare against.
 */
interface AppBuildConfig {
    fun storeName(): String

    fun storeKey(): String
}
