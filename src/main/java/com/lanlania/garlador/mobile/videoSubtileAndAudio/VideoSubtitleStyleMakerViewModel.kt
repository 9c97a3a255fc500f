/*
 * Builds the selectable font and color lists for a subtitle style screen and passes the user's
 * picks to the injected sharedPreferenceManager. Both update methods first write a default when
 * the manager reports -1, then mark each item selected by comparing it with the manager's current
 * value. A new pick therefore shows as selected only after the list is rebuilt. displaySubtitle
 * emits a one-shot Unit on displayEvents, while indexEvents and colorEvents are exposed but not
 * emitted by this class.
 */
package com.lanlania.garlador.mobile.videoSubtileAndAudio

import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.cm.b
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.mobile.common.MediaPlayerSettingItemModel
import com.lanlania.garlador.mobile.videoPlayer.model.SubtitleColorTypes
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class VideoSubtitleStyleMakerViewModel(
    private val sharedPreferenceManager: b
) : BaseViewModel() {

    val fontItems = MutableStateFlow<List<MediaPlayerSettingItemModel>>(listOf())
    val colorItems = MutableStateFlow<List<MediaPlayerSettingItemModel>>(listOf())

    /**
     * These flows have no replay, so a collector that subscribes late misses events emitted before
     * it started.
     */
    val displayEvents = MutableSharedFlow<Unit>()
    val indexEvents = MutableSharedFlow<Int>()
    val colorEvents = MutableSharedFlow<SubtitleColorTypes>()

    /**
     * Recomputed on every access, so it always reflects the manager's latest value instead of a
     * cached one.
     */
    val subtitleColor: SubtitleColorTypes get() = SubtitleColorTypes.fromValue(sharedPreferenceManager.y())

    val fontIndex: Int get() = sharedPreferenceManager.A()


    fun displaySubtitle() {
        viewModelScope.launch {
            displayEvents.emit(Unit)
        }
    }

    fun updateColorItems(list: List<SubtitleColorTypes>) {
        val items = mutableListOf<MediaPlayerSettingItemModel>()

        // No color stored yet: fall back to the first one in the list
        if (sharedPreferenceManager.y() == -1) {
            // An empty list skips the write and leaves the -1 in place.
            list.firstOrNull()?.let {
                val firstItem = it.value
                sharedPreferenceManager.x0(firstItem)
            }
        }

        list.forEach {
            items.add(
                MediaPlayerSettingItemModel(
                    it.name,
                    it.value.toString(),
                    sharedPreferenceManager.y() == it.value,
                    it.value.toString()
                )
            )
        }
        // The whole list is replaced at once, so collectors receive one finished list rather than
        // partial additions.
        colorItems.update { items }
    }

    fun updateFontItems(list: List<String>) {
        val items = mutableListOf<MediaPlayerSettingItemModel>()

        // No font stored yet: fall back to the first one in the list
        if (sharedPreferenceManager.A() == -1 && list.isNotEmpty()) {
            sharedPreferenceManager.y0(0)
        }

        // The position index is both the item id and the value compared with A(), so the order of
        // the font list must match the indices passed to setFontIndex.
        list.forEachIndexed { index, item ->
            items.add(
                MediaPlayerSettingItemModel(
                    index.toString(),
                    item,
                    sharedPreferenceManager.A() == index
                )
            )
        }
        fontItems.value = items
    }


    fun setSubtitleColor(color: Int) {
        sharedPreferenceManager.x0(color)
    }

    fun setFontIndex(index: Int) {
        sharedPreferenceManager.y0(index)
    }

}
