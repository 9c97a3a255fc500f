/*
 * Holds a fixed list of four type names under liveTypes.
 */
package com.lanlania.garlador.media_list_mo

object MediaListConstants {
    val liveTypes = listOf(
        "LivePlaying",
        "LivePostGroup",
        "LatestLivePost",
        "Channel",
    )
}
