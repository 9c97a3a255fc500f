/*
 * Declares one check that reports readiness as a Boolean.
 */
package com.lanlania.garlador.mobile.videoPlayer

interface ReadyCheck {
    fun isReady(): Boolean
}
