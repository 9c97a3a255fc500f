/*
 * Joins ScreenSaverApi to BaseRepository and ScreenSaverRepository, adding no members of its own.
 */
package com.garlador.repository.screen_saver

import com.lanlania.garlador.core.base.BaseRepository

class ScreenSaverRepositoryImpl(private val api: ScreenSaverApi) : BaseRepository(),
    ScreenSaverRepository {

}
