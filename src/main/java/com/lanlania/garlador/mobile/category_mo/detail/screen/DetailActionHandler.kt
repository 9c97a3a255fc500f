/*
 * Dispatches a two-argument callback by kind. Kind 0 forwards a slider play click, and any other
 * kind opens the gift-code dialog for a media id. The casts do not check the kind, so a caller
 * must pass the argument types that match it.
 */
package com.lanlania.garlador.mobile.category_mo.detail.screen

import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.mobile.slider_mo.SliderActionsDelegation
import com.lanlania.garlador.mobile.slider_mo.SliderPageItemUIModel
import com.lanlania.garlador.mobile.slider_mo.delegations.SuccessFullGiftCodeArgs

/**
 * Handles slider play clicks (kind 0) and gift-code dialog requests (any other kind).
 * */
internal class DetailActionHandler(
    private val delegation: SliderActionsDelegation,
    private val kind: Int
) : (Any, Any?) -> Unit {

    override fun invoke(item: Any, extra: Any?) {
        when (kind) {
            0 -> {
                // For kind 0, item must be a SliderPageItemUIModel and extra a MediaAction. Any
                // other types throw ClassCastException.
                val slide = item as SliderPageItemUIModel
                val action = extra as MediaAction
                delegation.onPlayClicked(
                    id = slide.id,
                    action = action,
                    nextEpisode = slide.playableEpisode
                )
            }

            else -> {
                // For other kinds, item must be a Long and extra a String, or the cast throws.
                val mediaId = item as Long
                extra as String
                val preview = delegation.sliderHelper.getPreviewData(mediaId)
                // The id is stored as selected before the dialog opens. When there is no preview,
                // the name and image fall back to the elvis defaults.
                delegation.sliderHelper.selectedContentId = mediaId
                val args = SuccessFullGiftCodeArgs(
                    mediaId = mediaId,
                    pardisMovieName = preview?.caption ?: "",
                    pardisMovieImgUrl = preview?.imageURL ?: ""
                )
                delegation.adultDialogDelegation.show(args)
            }
        }
    }
}
