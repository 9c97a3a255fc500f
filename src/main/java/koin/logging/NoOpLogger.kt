package koin.logging

import core.logger.LevelLogger

import org.koin.core.logger.Level

/**
 * Drops every message at any level; the level is passed only to satisfy LevelLogger.
 */
class NoOpLogger(level: Level): LevelLogger(level) {
    override fun log(level: Level, msg: String) {
        // This function is intentionally left blank.
        // No operation is performed when logging.
    }
}
