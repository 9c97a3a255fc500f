/*
 * Connection state is either Connected, which always has info, or Disconnected, whose info may be
 * null.
 */
package mqtt2

sealed class ConnectionState2(open val info: ConnectionInfo?) {
  class Connected(override val info: ConnectionInfo):ConnectionState2(info)
  class Disconnected(info: ConnectionInfo?):ConnectionState2(info) {
    companion object{
      val DEFAULT = Disconnected(null)
    }
  }
}
