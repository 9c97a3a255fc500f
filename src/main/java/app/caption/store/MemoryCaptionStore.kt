package app.caption.store

import androidx.collection.w_2

/**
 * Captions live only in memory, so they are lost with this instance.
 */
class MemoryCaptionStore: CaptionStore {
    @JvmField
    val captions = w_2<String>()

    override fun putCaption(url: Long, caption: String) {
        captions.k(url, caption)
    }

    override fun getCaption(url: Long): String? {
        return captions.f(url)
    }
}
