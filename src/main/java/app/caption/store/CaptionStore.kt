/*
 * Defines storage of caption text keyed by a Long, where a lookup may return null.
 */
package app.caption.store

interface CaptionStore {
    fun putCaption(url: Long, caption: String)
    fun getCaption(url: Long): String?
}
