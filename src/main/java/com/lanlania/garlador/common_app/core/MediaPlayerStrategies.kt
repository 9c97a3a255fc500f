/*
 * Enumerates five media player strategies, NONE among them, for callers.
 */
package com.lanlania.garlador.common_app.core

enum class MediaPlayerStrategies {
    NONE, MOVIE, Live, TRAILER, LOCAL
}
