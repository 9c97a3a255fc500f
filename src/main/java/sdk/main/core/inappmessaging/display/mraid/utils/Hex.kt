/*
 * Parses hex text into bytes and throws IllegalArgumentException on an odd length or a non-hex
 * character.
 */
package sdk.main.core.inappmessaging.display.mraid.utils

/**
 * Hexadecimal text to bytes, two digits a byte.
 */
object Hex {
    fun hexStringToByteArray(hex: String): ByteArray {
        require(hex.length % 2 == 0) { "odd number of hex digits" }
        return ByteArray(hex.length / 2) { i ->
            val high = Character.digit(hex[2 * i], 16)
            val low = Character.digit(hex[2 * i + 1], 16)
            require(high >= 0 && low >= 0) { "not a hex digit at ${2 * i}" }
            ((high shl 4) + low).toByte()
        }
    }
}
