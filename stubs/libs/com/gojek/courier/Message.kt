// Stand-in for Courier (com.gojek.courier:courier:0.4.3) message payload.
package com.gojek.courier

sealed class Message {
    class Bytes(val value: ByteArray) : Message()
}
