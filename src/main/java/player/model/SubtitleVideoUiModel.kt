/*
 * Value holder for one subtitle track: a file path, a label, a default flag and a language code.
 * Equality, hashing and text form all cover the four fields.
 */
package player.model

class SubtitleVideoUiModel(
    val absolutePath:String,
    val label:String,
    val isDefault:Boolean,
    val languageCode: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubtitleVideoUiModel) return false

        // The default flag is part of equality, so marking a track as default yields a different
        // value.
        if (absolutePath != other.absolutePath) return false
        if (label != other.label) return false
        if (isDefault != other.isDefault) return false
        if (languageCode != other.languageCode) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field hash in with the factor 31. A false isDefault contributes Boolean's
        // hash 1237 before the final multiply, and the arithmetic wraps on Int overflow.
        var result = absolutePath.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + isDefault.hashCode()
        result = 31 * result + languageCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "SubtitleVideoUiModel(absolutePath=$absolutePath, label=$label, isDefault=$isDefault, languageCode=$languageCode)"
    }

}
