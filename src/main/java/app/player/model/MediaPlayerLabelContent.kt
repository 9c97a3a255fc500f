/*
 * Holds two Int resource ids, a name and a background, and each has a default value.
 */
package app.player.model

import com.lanlania.garlador.mobile.R

data class MediaPlayerLabelContent(
    val name: Int = R.string.get_next_title_label,
    val background: Int = R.drawable.ic_title_label_background,
)
