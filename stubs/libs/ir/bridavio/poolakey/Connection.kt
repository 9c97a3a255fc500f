// Stand-in for Poolakey's Connection (see ir.bridavio.poolakey.Payment): the handle connect
// returns; the stand-in never holds a live connection.
package ir.bridavio.poolakey

class Connection internal constructor(private val onDisconnect: () -> Unit) {

    fun disconnect() {
        onDisconnect()
    }
}
