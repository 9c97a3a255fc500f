/*
 * Describes a selected media item; only mediaId and clickType lack defaults, so callers must
 * always pass clickType, even though it may be null.
 */
package app.mediarow

import com.garlador.model.MediaBaseModel
import com.garlador.model.media.enums.MediaRowType
import com.lanlania.garlador.common.constant.MediaClickType

data class SelectedMediaItem(
    val mediaId: Long,
    val requestCode: Long? = null,
    val recommendId: String? = null,
    val mediaType: String? = null,
    val rowType: MediaRowType? = null,
    val clickType: MediaClickType?,
    val data: MediaBaseModel? = null,
)
