package app.player.model

import resources.StringResources

/**
 * Data class equality compares the title and every item in list order.
 */
data class ChooseAudioSettingModel(
    val title: StringResources.DownloadQuality,
    val items: List<PlayerSettingItems>
)
