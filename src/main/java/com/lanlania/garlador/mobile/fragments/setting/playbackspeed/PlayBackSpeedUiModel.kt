/*
 * One playback speed option, holding its multiplier, a string key, a title and whether it is
 * currently selected.
 */
package com.lanlania.garlador.mobile.fragments.setting.playbackspeed

import selection.SelectableItem
import zb.ErrorMessage

data class PlayBackSpeedUiModel(
    val speed: Float,
    val key: String,
    override val title: ErrorMessage,
    override val isSelected: Boolean,
) :
    SelectableItem
