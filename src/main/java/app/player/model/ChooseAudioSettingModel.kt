/*
 * Bundles a title and a list of setting items into one value that compares by its contents.
 */
package app.player.model

import com.lanlania.garlador.player_common.player_controller.model.MediaPlayerSettingItemModel
import zb.StringResources

data class ChooseAudioSettingModel(
    val title: StringResources,
    val items: List<MediaPlayerSettingItemModel>
)
