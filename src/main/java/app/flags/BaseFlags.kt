/*
 * Open holder of a mutable active flag, initially false.
 */
package app.flags

open class BaseFlags {
    var active = false
}
