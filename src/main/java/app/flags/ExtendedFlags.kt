/*
 * Adds four mutable flags, all initially false, to the inherited active flag.
 */
package app.flags

class ExtendedFlags : BaseFlags() {
    var enabled = false
    var selected = false
    var expanded = false
    var visible = false
}
