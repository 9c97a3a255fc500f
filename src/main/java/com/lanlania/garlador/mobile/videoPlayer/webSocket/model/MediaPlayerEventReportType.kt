/*
 * Lists player event kinds, each carrying a capitalised string label.
 */
package com.lanlania.garlador.mobile.videoPlayer.webSocket.model

enum class MediaPlayerEventReportType(val value: String) {
    SEEK("Seek"), PLAY("Play"), PAUSE("Pause"), BUFFER("Buffer"), UNLOAD("Unload"), COMPLETE("Complete"), POSITION("Position"),NOME("Nome")
}
