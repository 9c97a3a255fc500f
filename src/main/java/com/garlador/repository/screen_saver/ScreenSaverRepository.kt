/*
 * Declares the screen saver repository contract that ScreenSaverRepositoryImpl implements.
 */
package com.garlador.repository.screen_saver

interface ScreenSaverRepository {

}
