/*
 * Holds the app version, platform and version name, each with a fixed default.
 */
package app.player.info

data class MediaPlayerAppInfo(val version:String = "239",
                              val platform:String = "AndroidMobile",
                              val versionName:String = "2.24.0(8mh1)")
