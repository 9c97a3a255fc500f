/*
 * Adds user-id tracking to the logger contract; the dispatcher checks isUserIdTracked before
 * calling setUserId.
 */
package com.lanlania.garlador.analytics.eventlogger

interface UserIdEventLogger: EventLogger {
    fun setUserId(userId: String)
    fun isUserIdTracked(): Boolean
}
