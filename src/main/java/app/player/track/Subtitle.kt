/*
 * Wraps a subtitle label; toString prints it as Subtitle(label=...).
 */
package app.player.track

@JvmInline
value class Subtitle(val label: String) {
    override fun toString(): String {
        return "Subtitle(label=" + this.label + ")"
    }
}
