/*
 * Shows a VPN warning bottom sheet with a message and a play button that starts playback anyway.
 * newInstance stores the media id, message, a hide-play flag and the media type's name in the
 * arguments. initViews reads these into fields and views, and the play listener uses mediaId and
 * mediaType to open either the live or the regular player before dismissing.
 */
package com.lanlania.garlador.mobile.mediaDetail

import android.os.Bundle
import android.view.View
import com.lanlania.garlador.common.core.MediaDetailType
import com.lanlania.garlador.common.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.mediaPlayer.videoPlayer.VideoPlayerActivity
import kotlinx.android.synthetic.main.fragment_vpn_bottom_sheet.*

class VpnBottomSheetFragment : BaseBottomSheetFragment() {

    companion object {
        fun newInstance(mediaId: Long?, message: String?, hidePlay: Boolean = false, mediaDetailType: Enum<MediaDetailType> = MediaDetailType.Movie): VpnBottomSheetFragment {
            val fragment = VpnBottomSheetFragment()
            val args = Bundle().apply {
                // A null id is stored as 0L, which is also the value mediaId keeps when there are
                // no arguments.
                putLong("vpnMediaId", mediaId ?: 0L)
                putString("vpnMessage", message)
                putBoolean("vpnHidePlay", hidePlay)
                // The type is passed as its enum name and later compared by string against
                // MediaDetailType names.
                putString("MediaDetailType", mediaDetailType.name)
            }
            fragment.arguments = args

            return fragment
        }
    }

    var mediaId: Long = 0
    var mediaType: String? = MediaDetailType.Movie.name

    override fun setupObservers() {
        btnPlay.setOnClickListener {
            // Only the Live name opens the live player. Movie, Series, any other name and a null
            // type all open the regular player.
            if (mediaType != MediaDetailType.Live.name) {
                context?.let { ctx -> VideoPlayerActivity.persianPlayer(ctx, mediaId) }
            } else {
                context?.let { ctx -> VideoPlayerActivity.persianLivePlayer(ctx, mediaId) }
            }
            dismiss()
        }
    }

    override fun getLayoutId(): Int? = R.layout.fragment_vpn_bottom_sheet

    override fun initViews() {
        arguments?.let {
            mediaId = it.getLong("vpnMediaId")
            mediaType = it.getString("MediaDetailType")
            tvVpnStatus.text = it.getString("vpnMessage")
            val hidePlay = it.getBoolean("vpnHidePlay")
            if (hidePlay) {
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                btnPlay.visibility = View.INVISIBLE
                ivPlay.visibility = View.INVISIBLE
            }
            updatePlayButtonText(mediaType ?: MediaDetailType.Movie.name)
        }
    }

    override fun setupListeners() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initData() {}

    // An unknown type name gets the movie label, as does a null type, because the caller passes
    // the Movie name in that case.
    private fun updatePlayButtonText(mediaType: String) {
        when(mediaType) {
            MediaDetailType.Movie.name -> {btnPlay.text = getString(R.string.play_video)}
            MediaDetailType.Series.name -> {btnPlay.text = getString(R.string.play_series)}
            MediaDetailType.Live.name -> {btnPlay.text = getString(R.string.play_live)}
            else -> {btnPlay.text = getString(R.string.play_video)}
        }
    }
}
