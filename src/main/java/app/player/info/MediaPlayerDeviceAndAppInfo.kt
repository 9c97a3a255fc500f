/*
 * Pairs app info and device info, defaulting each to a new instance.
 */
package app.player.info

data class MediaPlayerDeviceAndAppInfo(val appInfo: MediaPlayerAppInfo = MediaPlayerAppInfo(),
                                       val deviceInfo: MediaPlayerDeviceInfo = MediaPlayerDeviceInfo())
