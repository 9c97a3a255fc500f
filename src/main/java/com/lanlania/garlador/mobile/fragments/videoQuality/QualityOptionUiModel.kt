/*
 * Immutable row model for one video quality choice; its title and selection state fulfil the
 * SelectableOption contract.
 */
package com.lanlania.garlador.mobile.fragments.videoQuality

import xa.SelectableOption
import zb.ErrorMessage

data class QualityOptionUiModel(
    val id:String,
    val quality:String,
    val tag:String?,
    val key: String,
    override val title: ErrorMessage,
    override val isSelected: Boolean
) : SelectableOption
