/*
 * Keeps captions in memory in a LongSparseArray. A put replaces any caption already under the same
 * key, and a get returns null when the key is absent.
 */
package app.caption.store

import androidx.collection.LongSparseArray

class MemoryCaptionStore: CaptionStore {
    @JvmField
    val captions = LongSparseArray<String>()

    override fun putCaption(url: Long, caption: String) {
        captions.put(url, caption)
    }

    override fun getCaption(url: Long): String? {
        return captions.get(url)
    }
}
