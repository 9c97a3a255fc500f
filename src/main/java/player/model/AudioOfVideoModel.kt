/*
 * Value holder for one audio track of a video: a file path, a label, a default flag and a language
 * code. Equals, hashCode and toString are written out over all four fields.
 */
package player.model

class AudioOfVideoModel(
    val absolutePath: String,
    val label: String,
    val isDefault:Boolean,
    val languageCode: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioOfVideoModel) return false

        // All four fields must match, so two tracks at the same path with different labels are
        // unequal.
        if (absolutePath != other.absolutePath) return false
        if (label != other.label) return false
        if (isDefault != other.isDefault) return false
        if (languageCode != other.languageCode) return false

        return true
    }

    override fun hashCode(): Int {
        // With field hashes p, l and c and isDefault true (Boolean hash 1231), the result is
        // 29791p + 961l + 38161 + c, wrapping on Int overflow.
        var result = absolutePath.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + isDefault.hashCode()
        result = 31 * result + languageCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "AudioOfVideoModel(absolutePath=$absolutePath, label=$label, isDefault=$isDefault, languageCode=$languageCode)"
    }


}
