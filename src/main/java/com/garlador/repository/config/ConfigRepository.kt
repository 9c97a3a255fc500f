/*
 * Fetches config and latest-version data through ConfigApi, each response turned into an APIResult
 * by handleResponse, and stores a given config in ConfigDataKeeper.
 */
package com.garlador.repository.config

import com.garlador.model.APIResult
import com.lanlania.garlador.core.base.BaseRepository
import appconfig.ConfigModel
import appconfig.VersionModel

class ConfigRepository(private val api: ConfigApi) : BaseRepository() {
    suspend fun getConfig(): APIResult<ConfigModel> = handleResponse(api.fetchConfig())

    /**
     * Not suspending and makes no api call; the config only goes to ConfigDataKeeper.
     */
    fun saveConfig(config: ConfigModel) {
        ConfigDataKeeper.setConfig(config)
    }

    suspend fun getLastVersion(versionCode: Int): APIResult<VersionModel> =
        handleResponse(api.fetchLastVersion(versionCode))
}
