/*
 * Declares listener registration, the keep-alive interval, binding a session to a user, and start
 * and stop.
 */
package app.keepalive2

import sentry.adapter.HeaderAndExceptionAdapter
import user.UserId

interface KeepAliveService {
  fun registerListener(listener: KeepAliveListener)
  fun setKeepAliveMinutes(minutes: Long)
  fun bindSession(userId: UserId, platform: HeaderAndExceptionAdapter)
  fun start()
  fun stop()
}
