/*
 * Single-method callback that hands one String value to its implementer.
 */
package app.remote.config

interface StringCallback {
    fun accept(value: String)
}
