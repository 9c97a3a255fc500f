/*
 * Holds the state of a subtitle style picker: the color and font size options, the selected entry
 * of each, and the choices stored in shared preferences. The screen first calls setColors and
 * setFontSizes to fill the lists and seed defaults, then checks each option with the
 * isColorSelected and isFontSizeSelected methods. Choosing an option writes it to preferences,
 * updates the selected state and emits on a shared flow so observers can restyle subtitles, while
 * displaySubtitle emits a bare signal. Font sizes are identified by their list index, and colors
 * by their colorType value.
 */
package com.lanlania.garlador.mobile.fragments.videoSubtileAndAudio

import subtitle.ColorOption
import subtitle.FontSizeOption
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.local.sharedPreference.SharedPreferenceManager
import com.lanlania.garlador.mobile.videoPlayer.model.SubtitleColorTypes
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import prefs.put

class VideoSubtitleStyleMakerViewModel(private val sharedPreferenceManager: SharedPreferenceManager) :
    BaseViewModel() {

    /**
     * None of the three flows sets replay or a buffer, so emit waits for active collectors, and an
     * emission made while nothing collects is dropped.
     */
    private val displayFlow = MutableSharedFlow<Unit>()
    private val fontSizeFlow = MutableSharedFlow<Int?>()
    private val colorFlow = MutableSharedFlow<SubtitleColorTypes>()
    /**
     * Held as Compose state so composables reading getSelectedFontSize or getSelectedColor
     * recompose on change, and null means nothing is selected.
     */
    private val selectedFontSize = mutableStateOf<Int?>(null)
    private val selectedColor = mutableStateOf<Int?>(null)
    private val _fontSizeItems = mutableStateListOf<FontSizeOption>()
    private val _colorItems = mutableStateListOf<ColorOption>()


    /**
     * The default is written before the option list is rebuilt, and the stored value is then read
     * back as the selection; an empty list leaves the stored value untouched.
     */
    fun setColors(list: List<SubtitleColorTypes>) {
        // -1 means no color has been saved yet; fall back to the first one
        if (sharedPreferenceManager.subtitleColor == -1) {
            list.firstOrNull()?.let {
                sharedPreferenceManager.prefs.put("subtitleColor", it.value)
            }
        }
        _colorItems.clear()
        _colorItems.addAll(list.map { ColorOption(it) })
        setSelectedColor(sharedPreferenceManager.subtitleColor)
    }

    /**
     * Unlike setColors, the default stored here is index 0, not a size, because FontSizeOption ids
     * are list positions; for example, with ["Small","Medium","Large"] the stored 0 selects
     * "Small".
     */
    fun setFontSizes(list: List<String>) {
        // -1 means no font size has been saved yet; fall back to the first one
        if (sharedPreferenceManager.subtitleSize == -1) {
            if (list.isNotEmpty()) sharedPreferenceManager.prefs.put("subtitleSize", 0)
        }
        setSelectedFontSize(sharedPreferenceManager.subtitleSize)
        _fontSizeItems.clear()
        _fontSizeItems.addAll(list.mapIndexed { index, size ->
            FontSizeOption(
                id = index,
                size = size
            )
        })
    }

    /**
     * Only updates Compose state; the preference is written in onChooseFontSize.
     */
    fun setSelectedFontSize(i: Int?) {
        selectedFontSize.value = i
    }

    fun setSelectedColor(i: Int?) {
        selectedColor.value = i
    }

    fun displaySubtitle() {
        viewModelScope.launch {
            getDisplayFlow().emit(Unit)
        }
    }


    fun getSavedFontSize() = sharedPreferenceManager.subtitleSize

    fun getSavedColor() = SubtitleColorTypes.fromValue(sharedPreferenceManager.subtitleColor)

    fun getDisplayFlow() = displayFlow
    fun getFontSizeFlow() = fontSizeFlow
    fun getColorFlow() = colorFlow

    fun getColorItems(): SnapshotStateList<ColorOption> = _colorItems
    fun getFontSizeItems(): SnapshotStateList<FontSizeOption> = _fontSizeItems

    fun getSelectedFontSize() = selectedFontSize.value
    fun getSelectedColor() = selectedColor.value

    /**
     * Compares the option's color value with the selected integer, so a stored value missing from
     * the list leaves every option unselected.
     */
    fun isColorSelected(model: ColorOption): Boolean {
        return model.colorType.value == getSelectedColor()
    }

    fun isFontSizeSelected(model: FontSizeOption): Boolean {
        return model.id == getSelectedFontSize()
    }

    /**
     * Persists first, then updates state, then emits in viewModelScope, so the emission is
     * cancelled if the ViewModel is cleared before a collector receives it.
     */
    fun onChooseFontColor(model: ColorOption) {
        sharedPreferenceManager.prefs.put("subtitleColor", model.colorType.value)
        setSelectedColor(model.colorType.value)
        viewModelScope.launch {
            getColorFlow().emit(model.colorType)
        }
    }

    fun onChooseFontSize(model: FontSizeOption) {
        sharedPreferenceManager.prefs.put("subtitleSize", model.id)
        setSelectedFontSize(model.id)
        viewModelScope.launch {
            getFontSizeFlow().emit(model.id)
        }
    }
}
