package com.lanlania.garlador.mobile.videoPlayer.model

/** Values are app resource ids, -1 for none. */
enum class SubtitleColorTypes(val value: Int) {

    NONE(-1),
    WHITE(2132084286),
    YELLOW(2132084305),
    WHITE_WITH_DARK_BORDER(2132084288),
    WHITE_WITH_BACKGROUND(2132084287);

    /**
     * Cached once, because values() allocates a new array on every call.
     */
    companion object {
        @JvmField
        val VALUES = values()

        /** The type saved under value; a value that matches none falls back to NONE. */
        fun fromValue(value: Int): SubtitleColorTypes = VALUES.firstOrNull { it.value == value } ?: NONE
    }
}
