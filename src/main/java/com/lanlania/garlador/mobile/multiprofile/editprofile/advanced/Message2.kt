/*
 * Wraps a message key with value equality, so instances with equal keys compare and hash alike.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced

class Message2(val key: String) {
    override fun equals(other: Any?): Boolean = other is Message2 && key == other.key
    override fun hashCode(): Int = key.hashCode()
    override fun toString(): String = "Message.$key"
}
