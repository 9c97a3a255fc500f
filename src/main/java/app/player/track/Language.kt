/*
 * Wraps a track label; toString prints it as Language(label=...).
 */
package app.player.track

@JvmInline
value class Language(val label: String) {
    override fun toString(): String {
        return "Language(label=" + this.label + ")"
    }
}
