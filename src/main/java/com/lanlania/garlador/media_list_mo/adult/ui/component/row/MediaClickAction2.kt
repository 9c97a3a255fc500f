/*
 * Binds one MediaDataModel to a one-argument callback, which gives a no-argument function that
 * passes that media to onClick.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import com.garlador.model.media.MediaDataModel

class MediaClickAction2(
    private val onClick: (MediaDataModel) -> Unit,
    private val media: MediaDataModel
) : () -> Unit {
    override fun invoke() {
        onClick(media)
    }
}
