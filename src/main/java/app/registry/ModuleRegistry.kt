package app.registry

import com.lanlania.garlador.utils.extension.toPersianDigits

/**
 * Display formatting of episode texts for the episode list.
 */
object ModuleRegistry {

    /** The episode caption as shown in the list: its digits in Persian. */
    fun formatTitle(caption: String): String = caption.toPersianDigits()
}
