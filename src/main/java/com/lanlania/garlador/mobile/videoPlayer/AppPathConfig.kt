/*
 * Holds one app path string, fixed when the object is created.
 */
package com.lanlania.garlador.mobile.videoPlayer

class AppPathConfig(val appPath: String)
